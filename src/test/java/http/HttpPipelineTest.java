/*
 * Checks the app's HTTP path against the stub server. It covers a screen load and the toast once
 * the server is gone, the server's error envelope and 401 handling. It also covers the cache's
 * freshness window and raw stream requests. The Result collector records each success or error, so
 * every test waits on done and then inspects what arrived. Tests that stop the server repeat the
 * same URL afterwards, so a reply can come only from the cache, and anything else fails with a
 * transport error code.
 */
package http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.reflect.TypeToken;
import com.quavonex.playstar.data.model.AppResponseDto;
import com.quavonex.playstar.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import api.ErrorMessages;
import app.AppContext;
import app.api.PlayStarApi;
import callback.ResponseCallback;
import cn.lanlelin.quicklibrary.custom.http.ResponseBean;
import server.StubServer;
import support.AppRun;

/**
 * J42: the app's requests go through HttpRequest / ResponseHandler / HttpClient to the stand-in
 * server; the cache (tb_cache_datas), the error envelope, 401 and transport failures.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpPipelineTest {

    /** Collects what a request delivers. */
    static class Result implements ResponseCallback<Object> {
        /**
         * Successes and errors are kept apart so a test can check that only one kind arrived.
         */
        final List<Object> data = new ArrayList<>();
        final List<ResponseBean> errors = new ArrayList<>();

        @Override
        public void onSuccess(Object o) {
            data.add(o);
        }

        @Override
        public void onError(ResponseBean bean) {
            errors.add(bean);
        }

        /**
         * True once either callback has fired at least once.
         */
        boolean done() {
            return data.size() + errors.size() > 0;
        }
    }

    @Test
    public void mallLoadsThroughPipelineAndShowsNetworkErrorWhenServerIsGone() throws Exception {
        StubServer server = AppRun.startServer();
        MainActivity main = AppRun.startMain();
        List<String> shown = AppRun.texts(main.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Gift card 5"));
        AppRun.click(main, "Digital");
        AppRun.idle(1500);
        shown = AppRun.texts(main.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Wireless earbuds"));
        // With the server gone, a category not loaded yet must fail with the network toast and
        // show none of its goods.
        server.stop();
        AppRun.click(main, "Daily");
        assertTrue(AppRun.waitFor(() -> ErrorMessages.NETWORK_ERROR.equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(!AppRun.texts(main.getWindow().getDecorView()).contains("Water bottle"));
    }

    @Test
    public void errorEnvelopeAndAuthExpired() throws Exception {
        StubServer server = AppRun.startServer();
        // The server's refusal in the envelope: its code and msg reach the caller and a toast.
        Result refused = new Result();
        // A blank nickname is refused by the server with 400; the code reaches the callback and
        // the message becomes the toast.
        PlayStarApi.editNickname(null, " ", refused);
        assertTrue(AppRun.waitFor(refused::done, 5000));
        assertEquals(400, refused.errors.get(0).getErrorCode());
        assertEquals("Nickname is required", ShadowToast.getTextOfLatestToast());
        // Logged out, the next call is answered 401: auth listeners are told, the fixed text shown.
        int[] told = new int[1];
        // The count sits in an array because the lambda can only capture effectively final locals.
        AppContext.addAuthListener(() -> told[0]++);
        Result out = new Result();
        // Logout is awaited first, so the next call goes out with the session already ended.
        PlayStarApi.logout(null, out);
        assertTrue(AppRun.waitFor(out::done, 5000));
        Result expired = new Result();
        PlayStarApi.fetchWelfareLabels(null, expired);
        // Waits until both the callback has fired and the auth listener ran exactly once.
        assertTrue(AppRun.waitFor(() -> expired.done() && told[0] == 1, 5000));
        assertEquals(401, expired.errors.get(0).getErrorCode());
        assertEquals(ErrorMessages.AUTH_EXPIRED, ShadowToast.getTextOfLatestToast());
        server.stop();
    }

    @Test
    public void cacheIsUsedWhileFreshOnly() throws Exception {
        StubServer server = AppRun.startServer();
        String url = server.getUrl() + "/mapi/home/recommended";
        Result first = new Result();
        request(url, 60000, first).executeInBackground();
        assertTrue(AppRun.waitFor(first::done, 5000));
        // The body asks for page 1 with page size 10, so 10 items arrive.
        assertEquals(10, ((List<?>) ((AppResponseDto<?>) first.data.get(0)).data).size());
        server.stop();
        // Fresh: served from tb_cache_datas without the server.
        Result fresh = new Result();
        request(url, 60000, fresh).executeInBackground();
        assertTrue(AppRun.waitFor(fresh::done, 5000));
        // A single delivery shows the cached copy was used and nothing else was sent.
        assertEquals(1, fresh.data.size());
        assertTrue(fresh.data.get(0) instanceof AppResponseDto);
        // Stale: the request goes out and fails (10003).
        Thread.sleep(5);
        Result stale = new Result();
        request(url, 1, stale).executeInBackground();
        assertTrue(AppRun.waitFor(stale::done, 5000));
        assertEquals(0, stale.data.size());
        assertEquals(10003, stale.errors.get(0).getErrorCode());
    }

    @Test
    public void streamRequestHandsOnBodyOrTransportFailure() throws Exception {
        StubServer server = AppRun.startServer();
        String url = server.getUrl() + "/img/a.png";
        Result image = new Result();
        // No response type is set, and the listener is expected to receive the body as an
        // InputStream.
        HttpRequest.create().setUrl(url).setListener(image).execute();
        assertTrue(AppRun.waitFor(image::done, 5000));
        assertTrue(image.data.get(0) instanceof InputStream);
        server.stop();
        Result failed = new Result();
        HttpRequest.create().setUrl(url).setListener(failed).execute();
        assertTrue(AppRun.waitFor(failed::done, 5000));
        assertEquals(10005, failed.errors.get(0).getErrorCode());
    }

    /**
     * Builds a request for the recommended list with a fixed first-page body and a typed response.
     * The cache window is set directly on the field: 60000 in the fresh case, 1 in the stale one.
     */
    private static HttpRequest request(String url, long cacheDuration, Result result) {
        HttpRequest request = HttpRequest.create().setUrl(url).setBody("{\"pageQueryReq\":{\"page\":1,\"pageSize\":10}}")
                .setResponseType(new TypeToken<AppResponseDto<List<Object>>>() {
                }.getType()).setListener(result);
        request.cacheDuration = cacheDuration;
        return request;
    }
}
