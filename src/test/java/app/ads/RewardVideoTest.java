/*
 * Drives rewarded videos from the test screen, through the confirm dialog and the watched ad, to
 * the reward toast and AppStore's video count. It also checks what stops or replaces the video:
 * Cancel, the incentive cooling time, the daily maximum and a placement with no fill. The static
 * helpers freshAds, dialogTexts and watch are shared with the package's other ad tests. The
 * no-fill case is set through the standin.ad.nofill system property, which names the placement;
 * tearDown clears it so that later tests load normally.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.quavonex.playstar.R;
import com.quavonex.playstar.ui.activity.TestActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.core.AppStore;
import server.StubServer;
import support.AppRun;

/**
 * J30 rewarded video: confirm dialog, the mediation stand-in's ad, the reward reaching the caller,
 * and the daily limit, cooldown and no-fill fallbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest {

    private StubServer mServer;

    @After
    public void tearDown() {
        System.clearProperty("standin.ad.nofill");
        mServer.stop();
    }

    /** The ads a new app process starts with (the tests of one class share one process). */
    public static void freshAds() {
        // Replacing each ad object and clearing the AdCountManager singleton drops any loaded ad
        // or count that an earlier test left in the shared process.
        AdSdkUtil.rewardAd = new com.ixritia.library.topon.ad.TopOnRewardAd();
        AdSdkUtil.splashAd = new com.ixritia.library.topon.ad.TopOnSplashAd();
        AdSdkUtil.interstitialAd = new com.ixritia.library.topon.ad.TopOnInterstitialAd();
        AdSdkUtil.nativeAd = new com.ixritia.library.topon.ad.TopOnNativeAd();
        AdCountManager.instance = null;
    }

    /**
     * The ads are reset before the server and screen start, so the screen picks up the fresh
     * objects.
     */
    private TestActivity openTestScreen() throws Exception {
        freshAds();
        mServer = AppRun.startServer();
        return AppRun.startOnTestScreen();
    }

    static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return AppRun.texts(dialog.getWindow().getDecorView());
    }

    /** Confirms the video, waits for the ad and closes it. */
    static void watch(Activity activity) {
        // Fails at once if there is no Watch video button, that is, if the confirm dialog is not
        // open.
        assertTrue(AppRun.click(activity, "Watch video"));
        // The result of waitFor is not used; the next line makes the check.
        AppRun.waitFor(() -> dialogTexts().contains("Rewarded video ad"), 3000);
        assertTrue(dialogTexts().contains("Rewarded video ad"));
        AppRun.click(activity, "Close");
        // The idle lets the close and reward callbacks run before callers check toasts and counts.
        AppRun.idle(300);
    }

    @Test
    public void videoWithConfirmPaysTheCaller() throws Exception {
        TestActivity test = openTestScreen();
        AppRun.click(test, "Reward video with confirm");
        // The confirm dialog has three texts; the retry at the end of the class expects the same
        // count.
        assertEquals(3, dialogTexts().size());
        watch(test);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, AppStore.getInstance().getVideoCount());
        assertEquals(1, AppRun.count(mServer, "\"adKey\":\"reward_video_default_ad\",\"action\":30002"));
        // The second way in shows the ad without the confirm dialog.
        ShadowToast.reset();
        AppRun.click(test, "Reward video ad");
        AppRun.waitFor(() -> dialogTexts().contains("Rewarded video ad"), 3000);
        AppRun.click(test, "Close");
        AppRun.idle(300);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, AppStore.getInstance().getVideoCount());
    }

    @Test
    public void dailyLimitAndCooldownStopTheVideo() throws Exception {
        TestActivity test = openTestScreen();
        // Cancel is the harmless mistake: no video, no reward.
        AppRun.click(test, "Reward video with confirm");
        AppRun.click(test, "Cancel");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, AppStore.getInstance().getVideoCount());

        // With a 60 cooling time, a second Watch video right after the first shows nothing: the
        // dialog closes and the count stays at 1.
        AppStore.getInstance().getAppGlobalInfo().setIncentiveVideoCoolingTime(60);
        AppRun.click(test, "Reward video with confirm");
        watch(test);
        assertEquals(1, AppStore.getInstance().getVideoCount());
        AppRun.click(test, "Reward video with confirm");
        AppRun.click(test, "Watch video");
        AppRun.idle(1500);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, AppStore.getInstance().getVideoCount());

        AppStore.getInstance().getAppGlobalInfo().setIncentiveVideoCoolingTime(0);
        AppStore.getInstance().getAppGlobalInfo().getCfgGlobalDtoList().stream()
                .filter(c -> c.isDailyVideoMax()).forEach(c -> c.setIntVal(1));
        AppRun.click(test, "Reward video with confirm");
        AppRun.click(test, "Watch video");
        assertEquals(test.getString(R.string.today_video_num_limited), ShadowToast.getTextOfLatestToast());
        assertEquals(1, AppStore.getInstance().getVideoCount());
    }

    @Test
    public void noFillOffersTheWebPageOrARetry() throws Exception {
        // The property names the placement that gets no fill, here the rewarded one.
        System.setProperty("standin.ad.nofill", "stub-topon-reward");
        TestActivity test = openTestScreen();
        AppRun.click(test, "Reward video with confirm");
        AppRun.click(test, "Watch video");
        AppRun.waitFor(() -> dialogTexts().contains("Read 3 different articles."), 3000);
        assertTrue(dialogTexts().contains("Read 3 different articles."));
        assertEquals("失败", ShadowToast.getTextOfLatestToast());
        AppRun.click(test, "Watch video");
        // The second Watch video sends a view intent for the server's read page and sets
        // AdSdkUtil.rewardFlag; ActivityTrackerTest follows the rest of this path.
        Intent intent = shadowOf(test.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(mServer.getUrl() + "/read", intent.getDataString());
        assertTrue(AdSdkUtil.rewardFlag);
        assertEquals(1, AppRun.count(mServer, "\"action\":30601"));
        ShadowDialog.getLatestDialog().dismiss();

        // Without a page to read, the failure dialog offers a retry through the confirm dialog.
        AppStore.getInstance().getAppGlobalInfo().getCfgGlobalDtoList().removeIf(c -> c.getId() == 50);
        AppRun.click(test, "Reward video with confirm");
        AppRun.click(test, "Watch video");
        AppRun.idle(500);
        assertTrue(dialogTexts().contains("The video could not be loaded."));
        AppRun.click(test, "Try again");
        // Try again reopens the three-text confirm dialog rather than loading at once, and neither
        // no-fill run sent a video report.
        assertEquals(3, dialogTexts().size());
        assertTrue(dialogTexts().contains("Watch video"));
        assertEquals(0, AppRun.count(mServer, "\"adKey\":\"reward_video_default_ad\",\"action\":30002"));
    }
}
