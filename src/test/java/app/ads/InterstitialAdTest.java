/*
 * Exercises interstitial ads on the main screen and the test screen. The adShowing helper looks
 * for the ad's label in the latest dialog, and the tests wait for it, close it and count the
 * StubServer reports for each ad key. The first test covers the back key on the main screen and
 * the cp101 scenario. The second changes the per-page switch, the cooling time and the local audit
 * switch in AppStore, and checks that each one stops the ad without sending a new report.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;

import com.quavonex.playstar.data.model.PlaqueAdvertisingVo;
import com.quavonex.playstar.ui.activity.MainActivity;
import com.quavonex.playstar.ui.activity.TestActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.AppContext;
import app.core.AppStore;
import server.StubServer;
import support.AppRun;

/**
 * J31: interstitials by scenario, with the server's switch and probability per page key, the
 * cooldown and the audit switch.
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialAdTest {

    private StubServer mServer;

    @After
    public void tearDown() {
        mServer.stop();
    }

    /**
     * True only while the newest dialog is showing and its view tree holds the ad's label; a
     * dismissed or unrelated dialog gives false.
     */
    private static boolean adShowing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && AppRun.texts(dialog.getWindow().getDecorView()).contains("Interstitial ad");
    }

    @Test
    public void interstitialShowsForItsScenario() throws Exception {
        RewardVideoTest.freshAds();
        mServer = AppRun.startServer();
        // Set before startMain, so the main screen is created with the test environment already in
        // place.
        AppContext.setEnv("test");
        MainActivity main = AppRun.startMain();
        // Back on the main screen shows the default interstitial (no entry in the server's list).
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppRun.waitFor(InterstitialAdTest::adShowing, 3000);
        assertTrue(adShowing());
        AppRun.click(main, "Close");
        assertEquals(1, AppRun.count(mServer, "\"adKey\":\"interstitial_default_ad\",\"action\":30002"));
        // cp101 is switched on with probability 10000 by the server.
        AppRun.click(main, "Test");
        TestActivity test = AppRun.next(TestActivity.class, 3000);
        AppRun.click(test, "Interstitial ad");
        AppRun.waitFor(InterstitialAdTest::adShowing, 3000);
        assertTrue(adShowing());
        AppRun.click(test, "Close");
        assertFalse(adShowing());
        assertEquals(1, AppRun.count(mServer, "\"adKey\":\"cp101\",\"action\":30002"));
        // Two revenue logs with adType 2: one for the back-key ad and one for cp101.
        assertEquals(2, AppRun.count(mServer, "advert/revenue_log {\"adType\":2"));
    }

    @Test
    public void switchCooldownAndAuditStopTheInterstitial() throws Exception {
        RewardVideoTest.freshAds();
        mServer = AppRun.startServer();
        TestActivity test = AppRun.startOnTestScreen();
        // Every entry is switched on except cp101, so only the scenario behind the test screen's
        // button is off.
        for (PlaqueAdvertisingVo vo : AppStore.getInstance().getPlaqueAdvertisingList()) {
            vo.setSwitchOn(!"cp101".equals(vo.getPageKey()));
        }
        AppRun.click(test, "Interstitial ad");
        AppRun.idle(1000);
        assertFalse(adShowing());
        assertEquals(0, AppRun.count(mServer, "\"adKey\":\"cp101\",\"action\":30001"));

        // The test expects entry 0 to be cp101. With it back on, the ad shows once; the 60 cooling
        // time then blocks the second try, which leaves the report count at one.
        AppStore.getInstance().getPlaqueAdvertisingList().get(0).setSwitchOn(true);
        AppStore.getInstance().getAppGlobalInfo().setAdvertCoolingTime(60);
        AppRun.click(test, "Interstitial ad");
        AppRun.waitFor(InterstitialAdTest::adShowing, 3000);
        AppRun.click(test, "Close");
        AppRun.click(test, "Interstitial ad");
        AppRun.idle(1000);
        assertFalse(adShowing());
        assertEquals(1, AppRun.count(mServer, "\"adKey\":\"cp101\",\"action\":30001"));

        // The local audit switch puts the app in review mode, where no interstitial shows.
        AppStore.getInstance().getAppGlobalInfo().setAdvertCoolingTime(0);
        AppRun.click(test, "本地审核开关：关");
        AppRun.click(test, "Interstitial ad");
        AppRun.idle(1000);
        assertFalse(adShowing());
        // Still one report, so this refusal comes from the audit switch alone, since the cooling
        // time was set back to 0.
        assertEquals(1, AppRun.count(mServer, "\"adKey\":\"cp101\",\"action\":30001"));
    }
}
