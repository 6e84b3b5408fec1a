package adjust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import com.quavonex.playstar.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import app.ads.RewardVideoTest;
import http.HttpClient;
import server.StubServer;
import support.AppRun;

/**
 * J37: Adjust starts with the app's services, its attribution reaches the server (reportInfo), the
 * server's event config is fetched and ad revenue reports each configured event once.
 */
@RunWith(RobolectricTestRunner.class)
public class AdjustTest {

    @Test
    public void organicAttributionIsReportedAndEventConfigFetched() throws Exception {
        StubServer server = AppRun.startServer();
        AppRun.startMain();
        String device = HttpClient.getDeviceId();
        // The main screen reports the attribution 3.5 s after it opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(AppRun.waitFor(() -> reportInfo(server.getReports(device)) != null, 5000));
        // Organic on a fresh install; whatever Adjust attributed the install to is what is reported.
        String attribution = AdjustSdkHelper.getAttribution();
        assertTrue(attribution, attribution.startsWith("tn:"));
        assertTrue(reportInfo(server.getReports(device)).contains("\"adjust\":\"" + attribution + "\""));
        assertEquals(3, AdjustEventStore.getInstance().getEventConfigs().size());
        // Accepted once, the attribution is not sent again when the main screen opens anew.
        AppRun.startMain();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        AppRun.idle(1000);
        assertEquals(1, AppRun.count(server, "app/report_info"));
        server.stop();
    }

    @Test
    public void revenueReportsEachConfiguredEventOnce() throws Exception {
        // Robolectric keeps static state between tests; a new process has no store loaded yet.
        AdjustEventStore.instance = null;
        StubServer server = AppRun.startServer();
        MainActivity main = AppRun.startMain();
        assertTrue(AppRun.waitFor(() -> AdjustEventStore.getInstance().getEventConfigs().size() == 3, 5000));
        // No price: nothing is counted.
        AdjustEventReporter.reportEcpm(null);
        assertEquals(0, AdjustEventStore.getInstance().getStatistics("ev_video_5").getNum());
        // The first priced ad, an interstitial closed on the main screen (the stand-in's eCPM 1.0),
        // passes the server's eCPM floor; the video event waits for five ads.
        RewardVideoTest.freshAds();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(AppRun.waitFor(() -> AppRun.click(main, "Close"), 3000));
        assertTrue(AdjustEventStore.getInstance().getStatistics("ev_ecpm").isReported());
        assertFalse(AdjustEventStore.getInstance().getStatistics("ev_video_5").isReported());
        for (int i = 0; i < 4; i++) {
            AdjustEventReporter.reportEcpm(1L);
        }
        assertTrue(AdjustEventStore.getInstance().getStatistics("ev_video_5").isReported());
        // The lifetime-value event has nothing that feeds it.
        assertFalse(AdjustEventStore.getInstance().getStatistics("ev_ltv").isReported());
        server.stop();
    }

    static String reportInfo(List<String> reports) {
        for (String report : reports) {
            if (report.startsWith("app/report_info")) {
                return report;
            }
        }
        return null;
    }
}
