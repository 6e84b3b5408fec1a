/*
 * Registers a Play Store referrer service with Robolectric's package manager and bind shadows,
 * then starts the app. It polls the StubServer for the app/report_info call made under this
 * device's id and checks the JSON it carries. playStore runs before startAndReport so that the
 * binding already exists when the app asks for its referrer. The expected strings are escaped
 * twice because the google field holds the referrer's query parameters as a JSON string inside the
 * report's JSON.
 */
package referrer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import http.HttpClient;
import server.StubServer;
import support.AppRun;

/**
 * J38: the install referrer the Play Store hands over is cached and reaches the server with the
 * attribution (reportInfo) when the main screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallReferrerTest {

    @Test
    public void campaignReferrerIsCachedAndReported() throws Exception {
        playStore("utm_source=promo&utm_medium=cpc");
        String report = startAndReport();
        // For utm_source=promo&utm_medium=cpc, the google field must hold
        // {"utm_source":"promo","utm_medium":"cpc"}. The adjust field must hold tn:promo
        // net:promo, built from the utm_source value.
        assertTrue(report, report.contains("\"google\":\"{\\\"utm_source\\\":\\\"promo\\\",\\\"utm_medium\\\":\\\"cpc\\\"}\""));
        assertTrue(report, report.contains("\"adjust\":\"tn:promo net:promo\""));
    }

    @Test
    public void referrerWithoutCampaignIsStillCached() throws Exception {
        playStore("gclid=abc");
        String report = startAndReport();
        // A referrer with no utm_source still reaches the report: gclid=abc arrives in the google
        // field as {"gclid":"abc"}.
        assertTrue(report, report.contains("\"google\":\"{\\\"gclid\\\":\\\"abc\\\"}\""));
    }

    private static String startAndReport() throws Exception {
        StubServer server = AppRun.startServer();
        AppRun.startMain();
        // Advances the app's clock by 4 s so that posts delayed by up to that long run before
        // polling starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        String device = HttpClient.getDeviceId();
        String[] found = new String[1];
        // Each try scans every report for this device and keeps the last app/report_info one.
        // waitFor turns the main looper between tries and gives up after 5 s, which fails the
        // assert.
        assertTrue(AppRun.waitFor(() -> {
            for (String r : server.getReports(device)) {
                if (r.startsWith("app/report_info")) {
                    found[0] = r;
                }
            }
            return found[0] != null;
        }, 5000));
        server.stop();
        return found[0];
    }

    /** The device's part: a Play Store whose referrer service answers with this referrer. */
    private static void playStore(String referrer) {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        store.versionCode = 90000000;
        shadowOf(app.getPackageManager()).installPackage(store);
        ComponentName component = new ComponentName("com.android.vending",
                "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        Intent intent = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setComponent(component);
        ResolveInfo resolve = new ResolveInfo();
        resolve.serviceInfo = new ServiceInfo();
        resolve.serviceInfo.packageName = component.getPackageName();
        resolve.serviceInfo.name = component.getClassName();
        // The intent must resolve to the service before the bind shadow can hand the Stub below to
        // the app when it binds to that component.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, resolve);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, component,
                new IGetInstallReferrerService.Stub() {
                    @Override
                    public Bundle c(Bundle request) {
                        // Answers every request, whatever its bundle holds, with the given
                        // referrer and fixed click and install-begin timestamps of 1 and 2
                        // seconds.
                        Bundle answer = new Bundle();
                        answer.putString("install_referrer", referrer);
                        answer.putLong("referrer_click_timestamp_seconds", 1L);
                        answer.putLong("install_begin_timestamp_seconds", 2L);
                        return answer;
                    }
                });
    }
}
