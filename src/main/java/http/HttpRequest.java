/*
 * Builds a network request through chained setters, then sends it either directly with execute or
 * from a background task with executeInBackground. The background path first asks the cache, keyed
 * by url plus body and optionally the locale, and enqueues the request with its body only when
 * loadFromCache reports that nothing fresh was delivered. Results whose error code is 10000 are
 * written back to the cache when cacheOnly is set or cacheDuration is positive. The direct path
 * uses an inner callback that posts the raw stream or an error to the main thread and then calls
 * logResponse.
 */
package http;

import android.text.TextUtils;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;
import cn.lanlelin.quicklibrary.ormlite.mydb.model.TCacheDto;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.Response;

import executor.TaskExecutor;
import app.AppContext;
import cookie.CookieManager;
import cache.CacheManager;
import utils.CrashFileWriter;
import util.JsonUtil;
import logging.Logger;

public class HttpRequest {

    public Type responseType;
    public boolean showErrorToast;
    public String requestTag;
    public boolean cookieEnabled;
    public callback.ResponseCallback listener;
    public String url;
    public String body;

    /**
     * Only the factory branch of createCallback receives this flag. The default ResponseHandler
     * branch does not get it.
     */
    public boolean enableCallbacks = true;

    /**
     * Every enqueue call sends these headers. The constructor, addHeaders and addParams all write
     * into this map, and a repeated key replaces the earlier value.
     */
    public Map<String, String> headers = new HashMap<>();
    /**
     * Only logResponse reads this map, logging it as JSON when no params string is given. No
     * method here writes to it.
     */
    public Map<String, String> params = new HashMap<>();
    /**
     * Caching is off only when this is false and cacheDuration is zero or negative. loadFromCache
     * and saveToCache both apply that same test.
     */
    public boolean cacheOnly;
    /**
     * This is the maximum entry age in milliseconds, compared against System.currentTimeMillis
     * minus the entry's updateTime.
     */
    public long cacheDuration;
    public boolean appendLocale;

    /**
     * 快捷构造方法
     */
    public static HttpRequest create() {
        return new HttpRequest();
    }

    public HttpRequest() {
        // The header is set at construction, so addHeaders can still override it with its own
        // Accept-Language value.
        String locale = AppContext.getAcceptLanguage();
        if (!TextUtils.isEmpty(locale)) {
            headers.put("Accept-Language", locale);
        }
    }

    /**
     * 结果回调的接口
     *
     * @param listener ResponseCallback
     * @return HttpRequest
     */
    public HttpRequest setListener(callback.ResponseCallback listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Set whether to enable callbacks (enabled by default).
     *
     * @param enable set to true to enable, false to disable it.
     */
    public HttpRequest setEnableCallbacks(boolean enable) {
        this.enableCallbacks = enable;
        return this;
    }

    /**
     * 设置接口地址
     *
     * @param url String
     * @return HttpRequest
     */
    public HttpRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * 添加请求头
     *
     * @param headers Map
     * @return HttpRequest
     */
    public HttpRequest addHeaders(Map<String, Object> headers) {
        if (headers != null) {
            for (String key : headers.keySet()) {
                Object obj = headers.get(key);
                // String.valueOf turns a null value into the text "null" instead of skipping the
                // entry.
                this.headers.put(key, String.valueOf(obj));
            }
        }
        return this;
    }

    /**
     * 参数同样作为请求头添加
     *
     * @param params Map
     * @return HttpRequest
     */
    public HttpRequest addParams(Map<String, Object> params) {
        // The entries end up in the headers map, exactly as addHeaders would place them.
        addHeaders(params);
        return this;
    }

    /**
     * 是否需要在请求出错时弹窗提示
     *
     * @param showErrorToast boolean
     * @return HttpRequest
     */
    public HttpRequest setShowErrorToast(boolean showErrorToast) {
        this.showErrorToast = showErrorToast;
        return this;
    }

    /**
     * The JSON body, which is POSTed; without one the request is a GET.
     *
     * @param body String
     * @return HttpRequest
     */
    public HttpRequest setBody(String body) {
        this.body = body;
        return this;
    }

    /**
     * 是否读取并保存缓存数据
     */
    public HttpRequest setCacheOnly(boolean cacheOnly) {
        this.cacheOnly = cacheOnly;
        return this;
    }

    /**
     * 设置requestTag
     */
    public HttpRequest setRequestTag(String requestTag) {
        this.requestTag = requestTag;
        return this;
    }

    /**
     * 请求结果解析的类型
     */
    public HttpRequest setResponseType(Type responseType) {
        this.responseType = responseType;
        return this;
    }

    /**
     * 从缓存取数据
     *
     * @return true为从缓存取走数据了
     */
    public final boolean loadFromCache() {
        // With caching off, the cache is never read.
        if (!cacheOnly && cacheDuration <= 0L) {
            return false;
        }
        TCacheDto cache = CacheManager.get(getCacheKey());
        if (cache != null && !TextUtils.isEmpty(cache.json)) {
            if (cacheDuration > 0) {
                // For example, with cacheDuration 60000 and an entry written 30000 ms ago, 30000 <
                // 60000, so the entry is delivered and true stops the network call. If the entry
                // was written 90000 ms ago, false is returned and the request goes ahead.
                if (System.currentTimeMillis() - cache.updateTime < cacheDuration) {
                    deliverCache(listener, cache);
                    return true;
                }
            } else {
                // 无有效期时回调缓存后仍继续请求
                deliverCache(listener, cache);
            }
        }
        return false;
    }

    public final void deliverCache(final callback.ResponseCallback callback, final TCacheDto cacheDto) {
        AppContext.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // CachedResponseCallback listeners can tell cached data apart by the 10007 code.
                // Other listeners get the cached bean through onSuccess, as if it were a fresh
                // answer.
                if (callback instanceof api.CachedResponseCallback) {
                    ((api.CachedResponseCallback) callback).onCached(10007, CacheManager.toResponseBean(cacheDto, responseType));
                } else {
                    callback.onSuccess(CacheManager.toResponseBean(cacheDto, responseType));
                }
            }
        });
    }

    public void execute() {
        // The start time and the cookie string are captured before enqueueing, so that logResponse
        // can report the elapsed time and compare cookies before and after the call. The body
        // field is not sent on this path.
        long time = System.currentTimeMillis();
        String cooke = getCookies(url);
        ResponseCallback callback = new ResponseCallback(time, cooke);
        HttpClient.getInstance().enqueue(url, callback, requestTag, headers, null);
    }

    public final Callback createCallback() {
        // A factory registered on HttpClient takes precedence. Both branches hook saveToCache
        // through ResultCallback, which ResponseHandler calls before delivering to the listener.
        if (HttpClient.getInstance().getFactory() != null) {
            ResponseHandler.ResultCallback resultCallback = new ResponseHandler.ResultCallback() {
                @Override
                public void onResult(ResponseBean response) {
                    saveToCache(response);
                }
            };
            return HttpClient.getInstance()
                    .getFactory()
                    .create(requestTag, listener, responseType, resultCallback, showErrorToast, enableCallbacks);
        }
        return new ResponseHandler(requestTag, listener, responseType, new ResponseHandler.ResultCallback() {
            @Override
            public void onResult(ResponseBean response) {
                saveToCache(response);
            }
        }, showErrorToast);
    }

    public void executeInBackground() {
        long startTime = System.currentTimeMillis();
        final String cookie = getCookies(url);
        // The cache check and the enqueue run on TaskExecutor, so the cache read happens off the
        // calling thread.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // When a fresh cache entry was delivered, the listener must not also get a network
                // result.
                if (loadFromCache()) {
                    return;
                }
                final Callback callback = createCallback();
                HttpClient.getInstance().enqueueWithBody(url, body, callback, requestTag, headers);
            }
        });
    }

    public final void saveToCache(ResponseBean response) {
        // ResponseHandler sets 10000 for usable 2xx bodies, so error beans such as 401 or 10003
        // are never cached.
        if (response.getErrorCode() == 10000) {
            if (!cacheOnly && cacheDuration <= 0L) {
                return;
            }
            CacheManager.put(getCacheKey(), response.getResultData());
        }
    }

    public String getCacheKey() {
        // A null body counts as "". The locale is appended only when the key does not already
        // contain it. For example, url "a/b", body "{\"p\":1}" and locale "en" give the key
        // "a/b{\"p\":1}_en".
        String key = url + (body == null ? "" : body);
        if (appendLocale && !key.contains(AppContext.getLocale())) {
            key += "_" + AppContext.getLocale();
        }
        return key;
    }

    public final String getCookies(String url) {
        if (cookieEnabled) {
            // This returns an empty string when cookies are disabled or the manager returns null.
            // Otherwise each cookie is followed by ";", so two cookies give "c1;c2;".
            List<Cookie> allCookies = CookieManager.getInstance().getCookies(url);
            if (allCookies != null) {
                StringBuilder sb = new StringBuilder();
                for (Cookie cookie : allCookies) {
                    sb.append(cookie.toString()).append(";");
                }
                return sb.toString();
            }
        }
        return "";
    }

    /**
     * Used only by execute. It keeps the start time and the cookie snapshot for logging, and hands
     * every result to the main thread.
     */
    private class ResponseCallback implements Callback {

        private final long startTime;
        private final String cookie;

        public ResponseCallback(long startTime, String cookie) {
            this.startTime = startTime;
            this.cookie = cookie;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            ResponseBean bean = new ResponseBean();
            // On this path a transport failure is reported as 10005, whereas ResponseHandler uses
            // 10003.
            bean.setErrorCode(10005);
            bean.setErrorDesc(e.toString());
            AppContext.getMainHandler().post(new ErrorRunnable(bean));
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // The unread body stream passes to the listener, which consumes it on the main thread.
            InputStream is = response.body().byteStream();
            AppContext.getMainHandler().post(new StreamRunnable(is));
        }

        /**
         * 请求失败时通知回调
         */
        class ErrorRunnable implements Runnable {
            private final ResponseBean bean;

            public ErrorRunnable(ResponseBean bean) {
                this.bean = bean;
            }

            @Override
            public void run() {
                // The listener is notified first and the log is written afterwards, on the same
                // main-thread pass.
                listener.onError(bean);
                logResponse(url, "", requestTag, bean, startTime, cookie);
            }
        }

        /**
         * 返回数据流时通知回调
         */
        class StreamRunnable implements Runnable {
            private final InputStream is;

            public StreamRunnable(InputStream is) {
                this.is = is;
            }

            @Override
            public void run() {
                listener.onStream(is);
                // 日志记录需要一个ResponseBean
                ResponseBean resultBean = new ResponseBean();
                logResponse(url, "", requestTag, resultBean, startTime, cookie);
            }
        }
    }

    /**
     * 记录请求与响应日志
     */
    public final synchronized void logResponse(String url,
                                               String params,
                                               String requestTag,
                                               ResponseBean resultBean,
                                               long startTime,
                                               String cookie) {
        // This is synchronized on this request, so log lines from several callbacks of one request
        // do not interleave.
        StringBuilder logLine = new StringBuilder();
        StringBuilder urlBuilder = new StringBuilder(url);
        if (!TextUtils.isEmpty(requestTag)) {
            urlBuilder.append(" ,requestTagKey: ").append(requestTag);
        }
        // Cookies before and after the call, and the request and response headers, are logged only
        // when cookies are enabled.
        if (cookieEnabled) {
            if (!TextUtils.isEmpty(cookie)) {
                Logger.log("cookie bef: " + cookie);
            }
            String cookieAfter = getCookies(url);
            if (!TextUtils.isEmpty(cookieAfter)) {
                Logger.log("cookie aft: " + cookieAfter);
            }
            if (!TextUtils.isEmpty(resultBean.getRequestHeader())) {
                Logger.log("Header req: " + resultBean.getRequestHeader());
            }
            if (!TextUtils.isEmpty(resultBean.getResponseHeader())) {
                Logger.log("Header res: " + resultBean.getResponseHeader());
            }
        }
        // 参数
        if (!TextUtils.isEmpty(params)) {
            // An explicit params string takes precedence over the params map.
            urlBuilder.append("\nparameter: ").append(params);
        } else if (this.params != null && !this.params.isEmpty()) {
            urlBuilder.append("\nparameter: ").append(JsonUtil.toJson(this.params, Map.class));
        }
        logLine.append(urlBuilder);
        Logger.log(urlBuilder.toString());
        // 结果
        StringBuilder resultBuilder = new StringBuilder();
        // The size is the byte length of the result JSON divided by 1024, printed to three
        // decimals. For example, 2048 bytes gives "2.000kb", and an empty result gives "0.000kb".
        resultBuilder.append("\nresponse: ").append("code=").append(resultBean.getServerErrorCode()).append(",time=")
                .append(System.currentTimeMillis() - startTime).append(",size=")
                .append(String.format("%.3f",
                        (TextUtils.isEmpty(resultBean.getResultJson()) ? 0 : resultBean.getResultJson().getBytes().length) / 1024.0))
                .append("kb").append(",data=").append(resultBean.getResultJson());
        Logger.log(resultBuilder.toString());
        logLine.append(resultBuilder);
        resultBean.getErrorCode();
        // Only non-debug builds append the combined log line to the crash file.
        if (!AppContext.isDebug()) {
            CrashFileWriter.write(logLine.toString());
        }
        // saveToCache stores the bean only when its code is 10000 and caching is on.
        saveToCache(resultBean);
        // Lines for 401 answers are also written to the auth-error file.
        if (resultBean.getErrorCode() == 401) {
            CrashFileWriter.writeAuthError(logLine.toString());
        }
    }
}
