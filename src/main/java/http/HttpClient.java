package http;

import android.provider.Settings;
import android.text.TextUtils;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import app.AppContext;
import callback.ResponseCallback;
import cookie.CookieManager;

/**
 * The one OkHttp client of the app. Sends a request to its URL, with the ParameterDto JSON as a
 * POST body when there is one, and hands the response to the given OkHttp callback. A URL on a
 * placeholder host (*.example) or without a host goes to the base URL.
 */
public class HttpClient {

    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private static final HttpClient sInstance = new HttpClient();

    private final OkHttpClient mClient;
    private String mBaseUrl;
    private CallbackFactory mFactory;

    public static HttpClient getInstance() {
        return sInstance;
    }

    private HttpClient() {
        mClient = new OkHttpClient.Builder()
                .cookieJar(CookieManager.getInstance())
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
    }

    public void setBaseUrl(String baseUrl) {
        mBaseUrl = baseUrl;
    }

    /**
     * The base URL set here, else the app's base URL setting.
     */
    public String getBaseUrl() {
        return TextUtils.isEmpty(mBaseUrl) || isPlaceholder(mBaseUrl) ? AppContext.getBaseUrl() : mBaseUrl;
    }

    public CallbackFactory getFactory() {
        return mFactory;
    }

    public void setFactory(CallbackFactory factory) {
        mFactory = factory;
    }

    public void enqueueWithBody(String url, String body, Callback callback, String requestTag,
                                Map<String, String> headers) {
        enqueue(url, callback, requestTag, headers, body);
    }

    /**
     * A null or empty body sends a GET, otherwise the body is POSTed as JSON.
     */
    public void enqueue(String url, Callback callback, String requestTag, Map<String, String> headers, String body) {
        Request.Builder builder = new Request.Builder().url(resolveUrl(url)).tag(requestTag);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        String deviceId = getDeviceId();
        if (!TextUtils.isEmpty(deviceId)) {
            builder.header("deviceId", deviceId);
        }
        if (!TextUtils.isEmpty(body)) {
            builder.post(RequestBody.create(body, JSON));
        }
        mClient.newCall(builder.build()).enqueue(callback);
    }

    /**
     * A placeholder host is replaced by the base URL, and a URL without scheme and host is put
     * under it; any other URL is kept.
     */
    public String resolveUrl(String url) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl != null && !isPlaceholder(url)) {
            return url;
        }
        String path = url == null ? "" : url;
        if (httpUrl != null) {
            path = httpUrl.encodedPath() + (httpUrl.encodedQuery() == null ? "" : "?" + httpUrl.encodedQuery());
        } else if (path.indexOf('/') > 0) {
            path = path.substring(path.indexOf('/'));
        }
        String base = getBaseUrl();
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + (path.startsWith("/") ? path : "/" + path);
    }

    public static boolean isPlaceholder(String url) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        return httpUrl != null && httpUrl.host().endsWith(".example");
    }

    /**
     * The server keeps one account per device.
     */
    public static String getDeviceId() {
        if (AppContext.getContext() == null) {
            return null;
        }
        return Settings.Secure.getString(AppContext.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Builds the OkHttp callback of a request in place of the default ResponseHandler.
     */
    public interface CallbackFactory {
        Callback create(String requestTag, ResponseCallback listener, Type responseType,
                        ResponseHandler.ResultCallback resultCallback, boolean showErrorToast, boolean enableCallbacks);
    }
}
