/*
 * Checks AdCountManager's daily totals and its video-to-interstitial ratio cycle while the app
 * runs. One test plays two rewarded videos from the test screen, then reads the counters, the
 * saved daily total and the reports the StubServer received. The other sets the advert type rate
 * in AppStore and steps the cycle by hand with recordAdShown. Both tests call freshAds first, so
 * neither the singleton nor the ad objects keep anything from an earlier test in the same process.
 * Each test starts its own server, and tearDown stops it.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quavonex.playstar.ui.activity.TestActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.AppContext;
import app.core.AppStore;
import server.StubServer;
import support.AppRun;
import util.PackageUtils;

/**
 * J36: the ad counts kept per day and by ratio, and the operate and revenue reports that reach
 * the server.
 */
@RunWith(RobolectricTestRunner.class)
public class AdCountManagerTest {

    private StubServer mServer;

    @After
    public void tearDown() {
        // Each test assigns mServer at its start, so the server is stopped here even when an
        // assertion fails.
        mServer.stop();
    }

    @Test
    public void watchedVideosAreCountedAndReported() throws Exception {
        RewardVideoTest.freshAds();
        mServer = AppRun.startServer();
        TestActivity test = AppRun.startOnTestScreen();
        for (int i = 0; i < 2; i++) {
            AppRun.click(test, "Reward video with confirm");
            RewardVideoTest.watch(test);
        }
        AdCountManager counts = AdCountManager.getInstance();
        assertEquals(2, counts.todayVideoCount);
        assertEquals(2, PackageUtils.getInt(AppContext.getContext(), "video_ad_today_total_count"));
        // The server's empty ratio means video only: the cycle restarts after each video.
        assertEquals(1, counts.videoRate);
        assertEquals(0, counts.videoCount);
        // Common prefix of the rewarded-video reports; the action code added below picks which
        // report is counted.
        String key = "\"adType\":1,\"adKey\":\"reward_video_default_ad\",\"action\":";
        assertTrue(AppRun.count(mServer, key + "30101") >= 1);
        assertEquals(2, AppRun.count(mServer, key + "30001"));
        assertEquals(2, AppRun.count(mServer, "\"adType\":1,\"amount\":1.0,\"adKey\":\"reward_video_default_ad\",\"action\":30002"));
        // The count of action 30501 reports with remark USD also includes the reports matching
        // adType 4 with amount 0.001, so those are subtracted to leave the two from the videos.
        assertEquals(2, AppRun.count(mServer, "\"action\":30501,\"remark\":\"USD\"") - AppRun.count(mServer, "\"adType\":4,\"amount\":0.001"));
        assertEquals(2, AppRun.count(mServer, "advert/revenue_log {\"adType\":1,\"placementId\":\"stub-topon-reward\",\"ecpm\":1.0,\"event\":\"show\""));
    }

    @Test
    public void ratioPicksTheAdTypeAndANewDayResets() throws Exception {
        RewardVideoTest.freshAds();
        mServer = AppRun.startServer();
        AppRun.startMain();
        AdCountManager counts = AdCountManager.getInstance();
        // With rate 2:1 a cycle is two videos, then one interstitial. getAdType gives 1 before
        // each of the two videos and 2 once both are recorded; after the interstitial, videoCount
        // is back at 0 and type 1 comes again.
        AppStore.getInstance().getAppGlobalInfo().setAdvertTypeRate("2:1");
        // reload reads the rate again, so the change made on the line above takes effect.
        counts.reload();
        assertEquals(1, counts.getAdType());
        counts.recordAdShown(1);
        assertEquals(1, counts.getAdType());
        counts.recordAdShown(1);
        assertEquals(2, counts.getAdType());
        counts.recordAdShown(2);
        assertEquals(1, counts.getAdType());
        assertEquals(0, counts.videoCount);
        assertEquals(2, counts.todayVideoCount);
        assertEquals(1, counts.todayInterstitialCount);

        // A rate without its second half counts as video only (the mistake the parser allows).
        AppStore.getInstance().getAppGlobalInfo().setAdvertTypeRate("3:");
        counts.reload();
        assertEquals(3, counts.videoRate);
        assertEquals(0, counts.interstitialRate);
        assertEquals(2, counts.todayVideoCount);

        // Counts saved on another day start again at zero.
        PackageUtils.putLong(AppContext.getContext(), "ad_count_cache_time", System.currentTimeMillis() - 2 * 86400000L);
        counts.reload();
        assertEquals(0, counts.todayVideoCount);
        assertEquals(0, counts.todayInterstitialCount);
    }
}
