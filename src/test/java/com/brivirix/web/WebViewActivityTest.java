/*
 * Drives the in-app web screen under Robolectric, starting from the debug test screen. The first
 * test plays the page's side of the JavaScript bridge: it invokes the registered "_dsbridge"
 * object directly and reads the app's reply from the last script the WebView evaluated. The second
 * test checks the WebViewClient's link routing and its interception of files written under the
 * LocalWeb storage directory, then the plain system web screen. Each test begins with
 * openTestScreen, which starts the stub server that tearDown stops.
 */
package com.brivirix.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quavonex.playstar.R;
import com.quavonex.playstar.ui.activity.SystemWebviewActivity;
import com.quavonex.playstar.ui.activity.TestActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.core.AppStore;
import server.StubServer;
import support.AppRun;
import util.StorageUtils;

/**
 * J29: the in-app web page on DWebView, its JsApi calls as a page makes them through the bridge,
 * link handling and the offline interceptor; SystemWebviewActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /**
     * Set only in openTestScreen; tearDown dereferences it, so every test has to open the test
     * screen first.
     */
    private StubServer mServer;

    @After
    public void tearDown() {
        mServer.stop();
    }

    private TestActivity openTestScreen() throws Exception {
        app.ads.RewardVideoTest.freshAds();
        mServer = AppRun.startServer();
        // The debug TestActivity is the entry point for both tests; its buttons open the web
        // screens.
        return AppRun.startOnTestScreen();
    }

    private static WebView webView(WebViewActivity activity) {
        // The WebView has no id of its own, so it is taken as the first child of webViewParent;
        // another view placed first would break this cast.
        return (WebView) ((ViewGroup) activity.findViewById(R.id.webViewParent)).getChildAt(0);
    }

    /** What the page does: window._dsbridge.call(method, {data, _dscbstub: "cb"}). */
    private static String call(WebView webView, String method, String data) throws Exception {
        // Robolectric's shadow keeps the objects added as JavaScript interfaces; "_dsbridge" is
        // the name the page sees as window._dsbridge.
        Object bridge = shadowOf(webView).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        String result = (String) call.invoke(bridge, method, "{\"data\":" + data + ",\"_dscbstub\":\"cb\"}");
        // Lets posted handlers run so that an asynchronous reply is evaluated before the caller
        // reads it; the tests ignore the synchronous result.
        AppRun.idle(200);
        return result;
    }

    private static JSONObject answer(WebView webView) throws Exception {
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("cb("));
        // For cb({"data":{"code":200}}), substring(3, length-1) strips "cb(" and the closing ")"
        // and the "data" object {"code":200} is returned. Only the last evaluated script is seen,
        // so each call must be read before the next one.
        return new JSONObject(js.substring(3, js.length() - 1)).getJSONObject("data");
    }

    @Test
    public void pageCallsTheAppThroughTheBridge() throws Exception {
        TestActivity test = openTestScreen();
        AppRun.click(test, "JS bridge test page");
        WebViewActivity web = AppRun.next(WebViewActivity.class, 3000);
        WebView webView = webView(web);
        assertEquals("file:///android_asset/js-call-native.html", shadowOf(webView).getLastLoadedUrl());
        // Confirms that the page loaded above is actually packaged in the assets.
        assertNotNull(web.getAssets().open("js-call-native.html"));

        call(webView, "getUserInfo", "{}");
        JSONObject info = answer(webView);
        assertEquals(200, info.getInt("code"));
        JSONObject user = info.getJSONObject("data").getJSONObject("user");
        // Compared with the stored gold rather than a fixed amount, so earlier rewards do not
        // change the outcome.
        assertEquals(AppStore.getInstance().getGold(), user.getInt("gold"));

        call(webView, "watchAdVideo", "{\"adKey\":\"sp_web\"}");
        // The ad shows as a dialog; the bridge answers only after it is closed.
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 3000);
        AppRun.click(web, "Close");
        AppRun.idle(300);
        assertEquals(200, answer(webView).getInt("code"));
        // Counts the requests recorded by the stub server that contain this adKey and action, so
        // exactly one report is sent per watched ad.
        assertEquals(1, AppRun.count(mServer, "\"adKey\":\"sp_web\",\"action\":30002"));

        call(webView, "push", "{\"url\":\"" + mServer.getUrl() + "/read\"}");
        assertEquals(200, answer(webView).getInt("code"));
        Intent pushed = shadowOf(web.getApplication()).getNextStartedActivity();
        assertEquals(mServer.getUrl() + "/read", pushed.getStringExtra("weburl"));
        // A push without a url is the page's mistake: it fails and opens nothing.
        call(webView, "push", "{}");
        assertEquals(-1, answer(webView).getInt("code"));
        assertNull(shadowOf(web.getApplication()).getNextStartedActivity());

        call(webView, "pop", "{}");
        assertTrue(web.isFinishing());
    }

    @Test
    public void linksAndOfflineFiles() throws Exception {
        TestActivity test = openTestScreen();
        AppRun.click(test, "JS bridge test page");
        WebViewActivity web = AppRun.next(WebViewActivity.class, 3000);
        WebView webView = webView(web);
        WebViewClient client = shadowOf(webView).getWebViewClient();

        String page = mServer.getUrl() + "/web/index.html";
        // An http page on the stub server is handled by loading it into the same WebView, which is
        // why the override returns true.
        assertTrue(client.shouldOverrideUrlLoading(webView, page));
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());
        assertTrue(client.shouldOverrideUrlLoading(webView, "weixin://dl/chat"));
        // With no app to take the weixin scheme, the client consumes the link and shows the
        // not-installed toast.
        assertEquals(web.getString(R.string.not_installed_wechat), ShadowToast.getTextOfLatestToast());
        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:support@example.com"));
        Intent external = shadowOf(web.getApplication()).getNextStartedActivity();
        // Other schemes go to an external activity with the link as its data.
        assertEquals("mailto:support@example.com", external.getDataString());

        // Files under LocalWeb answer for the app's own host; others and paths outside go to the network.
        File dir = new File(StorageUtils.getDirPath(web, "LocalWeb"), "web");
        dir.mkdirs();
        Files.write(new File(dir, "index.html").toPath(), "<p>offline</p>".getBytes(StandardCharsets.UTF_8));
        // The "?v=2" query does not stop the request from matching LocalWeb/web/index.html.
        WebResourceResponse local = client.shouldInterceptRequest(webView, page + "?v=2");
        assertEquals("text/html", local.getMimeType());
        assertEquals("<p>offline</p>", new String(local.getData().readAllBytes(), StandardCharsets.UTF_8));
        // Null means no local answer, so the WebView loads from the network; this covers a missing
        // file, a path leaving the directory, and a foreign host.
        assertNull(client.shouldInterceptRequest(webView, mServer.getUrl() + "/web/other.html"));
        assertNull(client.shouldInterceptRequest(webView, mServer.getUrl() + "/../secret.html"));
        assertNull(client.shouldInterceptRequest(webView, "http://other.test/web/index.html"));

        // The plain web page: the turntable link opens SystemWebviewActivity.
        web.finish();
        AppRun.click(test, "Web page");
        SystemWebviewActivity system = AppRun.next(SystemWebviewActivity.class, 3000);
        WebView plain = system.findViewById(R.id.webview);
        assertTrue(shadowOf(plain).getLastLoadedUrl().endsWith("/test/index.html"));
        // Simulates the page reporting its title; the screen must show it in its own views.
        shadowOf(plain).getWebChromeClient().onReceivedTitle(plain, "Test page");
        assertTrue(AppRun.texts(system.getWindow().getDecorView()).contains("Test page"));
    }
}
