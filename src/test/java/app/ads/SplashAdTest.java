/*
 * Follows a cold start from WelcomeActivity, through the agree button, to MainActivity, where the
 * splash ad is placed into fl_content_ad. One test lets the splash run out on the main looper's
 * clock, then checks that the container is emptied and hidden and that the reports reached the
 * StubServer. The other names the splash placement in standin.ad.nofill and checks that the main
 * screen is left usable.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.quavonex.playstar.R;
import com.quavonex.playstar.ui.activity.MainActivity;
import com.quavonex.playstar.ui.activity.WelcomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import server.StubServer;
import support.AppRun;

/**
 * J33: the splash that the main screen puts into fl_content_ad after the start.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {

    private StubServer mServer;

    @After
    public void tearDown() {
        System.clearProperty("standin.ad.nofill");
        mServer.stop();
    }

    private MainActivity startToMain() throws Exception {
        RewardVideoTest.freshAds();
        mServer = AppRun.startServer();
        // setup takes the welcome screen through create, start and resume; the idle lets its
        // agreement prompt appear.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        AppRun.idle(500);
        AppRun.click(welcome, welcome.getString(R.string.agree));
        // Allows up to 15000 ms for the main screen to start after agreeing.
        MainActivity main = AppRun.next(MainActivity.class, 15000);
        // The idle gives the splash time to load into fl_content_ad before the tests look at it.
        AppRun.idle(1000);
        return main;
    }

    @Test
    public void splashShowsOnTheMainScreenUntilItEnds() throws Exception {
        MainActivity main = startToMain();
        ViewGroup container = main.findViewById(R.id.fl_content_ad);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertTrue(AppRun.texts(container).contains("Splash ad"));
        // A tap on the ad body is an ad click; the splash stays.
        AppRun.click(main, "Splash ad");
        assertEquals(1, AppRun.count(mServer, "\"adType\":4,\"amount\":1.0,\"action\":30301"));
        // Left alone it closes by itself after five seconds (Skip, which every other test uses,
        // closes it at once).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());
        assertEquals(1, AppRun.count(mServer, "advert/revenue_log {\"adType\":4,\"placementId\":\"stub-topon-splash\""));
        assertEquals(1, AppRun.count(mServer, "\"adType\":4,\"amount\":1.0,\"action\":30002"));
    }

    @Test
    public void noFillLeavesTheMainScreenFree() throws Exception {
        System.setProperty("standin.ad.nofill", "stub-topon-splash");
        MainActivity main = startToMain();
        ViewGroup container = main.findViewById(R.id.fl_content_ad);
        // An empty container and a readable Mall tab show that nothing covers the main screen.
        assertEquals(0, container.getChildCount());
        assertTrue(AppRun.texts(main.getWindow().getDecorView()).contains("Mall"));
        // The failed load is expected to send a report with action 30202 whose remark starts with
        // 4001:.
        assertTrue(AppRun.count(mServer, "\"adType\":4,\"action\":30202,\"remark\":\"4001:") > 0);
    }
}
