/*
 * Drives TestAdActivity's ad buttons under Robolectric, then checks the dialogs shown and the
 * advert/operate_policy_log calls the StubServer received. openAdTestScreen resets the shared ad
 * state, starts the server and opens the screen. shown, showing and close find full-screen ads by
 * their text, and policy counts logged calls that contain a JSON fragment. tearDown stops mServer,
 * so every test must call openAdTestScreen first.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.quavonex.playstar.ui.activity.TestActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.ixritia.adlibrary.activity.TestAdActivity;
import server.StubServer;
import support.AppRun;

/**
 * J34: the AdMob stack reached from TestAdActivity, its next-price fallback on no-fill and the
 * policy reports it posts to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class AdMobStackTest {

    private StubServer mServer;

    @After
    public void tearDown() {
        // The property lives in the same JVM as the next test, so it is cleared first to keep its
        // no-fill list from leaking into that test.
        System.clearProperty("standin.ad.nofill");
        mServer.stop();
    }

    private TestAdActivity openAdTestScreen() throws Exception {
        app.ads.RewardVideoTest.freshAds();
        // Static state survives between tests, so the singletons are nulled to make each test
        // build fresh managers.
        RewardedAdManager.instance = null;
        RewardedInterstitialManager.instance = null;
        mServer = AppRun.startServer();
        TestActivity test = AppRun.startOnTestScreen();
        AppRun.click(test, "Ad test screen");
        return AppRun.next(TestAdActivity.class, 3000);
    }

    private static Dialog shown(String label) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // isShowing drops dialogs that were already dismissed but can still be in the
            // shown-dialogs list.
            if (dialog.isShowing() && AppRun.texts(dialog.getWindow().getDecorView()).contains(label)) {
                return dialog;
            }
        }
        return null;
    }

    private static boolean showing(String label) {
        return shown(label) != null;
    }

    /** The user closes the full-screen ad. */
    private static void close(String label) {
        Dialog dialog = shown(label);
        if (dialog != null) {
            AppRun.find(dialog.getWindow().getDecorView(), "Close").performClick();
            AppRun.idle(200);
        }
    }

    private long policy(String part) {
        // Matching is by substring, so a fragment such as "\"action\":5," counts every logged call
        // with that action, whatever its ad key.
        return mServer.calls().stream().filter(c -> c.startsWith("advert/operate_policy_log") && c.contains(part)).count();
    }

    @Test
    public void rewardedAndInterstitialShowAndReport() throws Exception {
        TestAdActivity screen = openAdTestScreen();
        AppRun.click(screen, "Rewarded video");
        AppRun.waitFor(() -> showing("Rewarded ad"), 3000);
        assertTrue(showing("Rewarded ad"));
        close("Rewarded ad");
        assertFalse(showing("Rewarded ad"));
        // Exactly one action-1 log for the default rewarded key, and at least one action-6 log
        // naming the first unit.
        assertEquals(1, policy("\"adKey\":\"reward_video_default_ad\",\"action\":1,"));
        assertTrue(policy("\"action\":6,\"remark\":\"stub-admob-reward\"") > 0);

        AppRun.click(screen, "Interstitial");
        AppRun.waitFor(() -> showing("Interstitial ad"), 3000);
        assertTrue(showing("Interstitial ad"));
        close("Interstitial ad");
        assertTrue(policy("\"adType\":2") > 0);

        AppRun.click(screen, "Rewarded interstitial");
        AppRun.waitFor(() -> showing("Rewarded interstitial ad"), 3000);
        close("Rewarded interstitial ad");
        assertTrue(policy("\"adType\":6,\"leagueType\":2") > 0);
        // App open loads on the first press and shows on the next one, once loaded.
        AppRun.click(screen, "App open");
        AppRun.click(screen, "App open");
        AppRun.waitFor(() -> showing("App open ad"), 3000);
        assertTrue(showing("App open ad"));
        close("App open ad");
        assertTrue(policy("\"adType\":4,\"leagueType\":2") > 0);
    }

    @Test
    public void noFillFallsBackToTheNextPriceUnit() throws Exception {
        // Both the top unit and the -min unit answer no fill, so the ad has to come from the lower
        // unit.
        System.setProperty("standin.ad.nofill", "stub-admob-reward,stub-admob-reward-min");
        TestAdActivity screen = openAdTestScreen();
        AppRun.click(screen, "Rewarded video");
        AppRun.waitFor(() -> showing("Rewarded ad"), 3000);
        assertTrue(showing("Rewarded ad"));
        close("Rewarded ad");
        // Two action-5 logs, one for each unit that gave no fill, and the action-6 log names the
        // lower unit instead of the first.
        assertEquals(2, policy("\"action\":5,"));
        assertEquals(0, policy("\"action\":6,\"remark\":\"stub-admob-reward\""));
        assertTrue(policy("\"action\":6,\"remark\":\"stub-admob-reward-lower\"") > 0);
        // Every unit answering no fill is the last price failing: nothing shows.
        System.setProperty("standin.ad.nofill", "stub-admob-reward-lower");
        AppRun.click(screen, "Rewarded video");
        // close does nothing when no matching dialog is showing, so this step holds whether or not
        // the press showed an ad.
        close("Rewarded ad");
        AppRun.click(screen, "Rewarded video");
        AppRun.idle(1000);
        assertFalse(showing("Rewarded ad"));
    }
}
