/*
 * Tests the app's lifecycle handling and crash capture by driving MainActivity's pause, stop,
 * start and resume through Instrumentation and by moving the system clock. BgmProbe is registered
 * on the default EventBus to record the BGM event types posted. The first test follows a no-fill
 * rewarded video to the reading page and checks that only a long enough absence pays for the
 * video. The second installs a platform-level handler, feeds a crash through the app's handler and
 * reads the crash log, then closes the last screen and expects BgmService to be stopped.
 * freshProcess resets ActivityTracker's counters before each test.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;

import androidx.test.platform.app.InstrumentationRegistry;

import com.ixritia.library.topon.ad.TopOnRewardAd;
import com.quavonex.playstar.data.event.BgmEvent;
import com.quavonex.playstar.service.BgmService;
import com.quavonex.playstar.ui.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ads.AdSdkUtil;
import server.StubServer;
import support.AppRun;

/**
 * J41: the app's lifecycle through ActivityTracker (background / foreground, BGM pause and stop, the
 * web-reward fallback) and crash capture (CrashHandler -> CrashSaver -> CrashFileWriter).
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityTrackerTest {

    /** Records the BGM events the app posts. */
    public static class BgmProbe {
        /**
         * Types are kept in the order they were posted; the tests only check membership.
         */
        final List<String> types = new ArrayList<>();

        @Subscribe
        public void onEvent(BgmEvent event) {
            types.add(event.getType());
        }
    }

    private final BgmProbe mProbe = new BgmProbe();

    @Before
    public void freshProcess() {
        // Robolectric keeps static state between tests; a new process starts with no screens.
        ActivityTracker.INSTANCE.createdCount = 0;
        ActivityTracker.INSTANCE.startedCount = 0;
        ActivityTracker.INSTANCE.pendingResume = false;
        // Nor a rewarded ad that an earlier test's app loaded.
        AdSdkUtil.rewardAd = new TopOnRewardAd();
    }

    @After
    public void tearDown() {
        System.clearProperty("standin.ad.nofill");
        // Unregistering keeps this test's probe from receiving events in later tests.
        EventBus.getDefault().unregister(mProbe);
    }

    @Test
    public void webRewardPaysWhenUserComesBackAfterReading() throws Exception {
        System.setProperty("standin.ad.nofill", "stub-topon-reward");
        StubServer server = AppRun.startServer();
        MainActivity main = AppRun.startMain();
        // Registered after the start, so only events from the steps below are recorded.
        EventBus.getDefault().register(mProbe);
        AppRun.click(main, "Not now");
        AppRun.click(main, "Games");
        AppRun.idle(1000);
        // The button text carries the count 0/3, which the end of the test checks has become 1/3.
        assertTrue(AppRun.click(main, "Watch 3 videos(0/3)"));
        assertTrue(AppRun.click(main, "Watch video"));
        // No ad to be had: the fallback offers the reading page instead.
        Dialog web = ShadowDialog.getLatestDialog();
        assertTrue(AppRun.texts(web.getWindow().getDecorView()).contains("Read 3 different articles."));
        assertTrue(AppRun.click(main, "Watch video"));
        Intent browse = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals(server.getUrl() + "/read", browse.getDataString());

        // Back too soon (5 s): nothing is paid.
        leaveAndReturn(main, 5);
        assertTrue(web.isShowing());
        assertTrue(mProbe.types.contains("pause"));
        // Back after reading (25 s more): the video counts, the dialog closes, the music plays on.
        leaveAndReturn(main, 25);
        assertFalse(web.isShowing());
        // The message is the screen's text, so a failed wait shows what was on screen.
        assertTrue(AppRun.texts(main.getWindow().getDecorView()).toString(),
                AppRun.waitFor(() -> AppRun.texts(main.getWindow().getDecorView()).contains("Watch 3 videos(1/3)"), 5000));
        assertTrue(mProbe.types.contains("play"));
        server.stop();
    }

    @Test
    public void lastScreenClosedStopsMusicAndCrashIsWrittenToFile() throws Exception {
        List<Throwable> platform = new ArrayList<>();
        // The handler installed first collects what reaches the platform level. Clearing
        // CrashHandler.instance lets startMain install a new CrashHandler on top of it, which
        // passes the crash on.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> platform.add(e));
        CrashHandler.instance = null;
        StubServer server = AppRun.startServer();
        MainActivity main = AppRun.startMain();
        // A crash is written to the app's crash log, then handed to the platform's handler.
        RuntimeException crash = new RuntimeException("boom", new IllegalStateException("root cause"));
        // Calls the installed handler directly on this thread, so the test continues after the
        // crash.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        assertEquals(crash, platform.get(0));
        Application app = RuntimeEnvironment.getApplication();
        // The log is files/log/crash.log under the app's files dir; it holds both the exception
        // and its cause.
        String log = new String(Files.readAllBytes(new File(app.getFilesDir(), "log/crash.log").toPath()));
        assertTrue(log.contains("java.lang.RuntimeException: boom"));
        assertTrue(log.contains("java.lang.IllegalStateException: root cause"));
        // Closing the last screen stops the background music service.
        main.finish();
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnStop(main);
        instrumentation.callActivityOnDestroy(main);
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertNotNull(stopped);
        assertEquals(BgmService.class.getName(), stopped.getComponent().getClassName());
        server.stop();
    }

    /**
     * Sends the screen to the background, moves the clock on by the given seconds and brings the
     * screen back, with idles so that posted work runs. The first test relies on this moved clock
     * to tell a short absence from a long one.
     */
    private static void leaveAndReturn(MainActivity main, int seconds) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnStop(main);
        AppRun.idle(100);
        // Across the two calls in the first test, 5 s and then 25 s give an absence of 30 s in
        // all.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(seconds));
        instrumentation.callActivityOnStart(main);
        instrumentation.callActivityOnResume(main);
        AppRun.idle(500);
    }
}
