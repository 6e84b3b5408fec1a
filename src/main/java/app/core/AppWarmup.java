/*
 * Startup and environment helpers. They schedule reading of a pending link, report the time zone,
 * country and locale, start services in a fixed order, restore cached state, free memory and
 * pre-create a WebView. initAppServices and initCaches group the state objects. clearMemory is
 * what ActivityTracker calls when the app goes to the background.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.graphics.Bitmap;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.AppContext;
import cn.lanlelin.quicklibrary.custom.http.ResponseBean;
import app.device.DeviceInfo;
import hash.HashUtil;
import callback.ResponseCallback;
import startup.StartupInitializer;
import state.BindPhoneState;
import state.SessionState;
import logging.Logger;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AppWarmup {


    public static boolean preWarmed;

    public static void checkWelcomeDelayed(final Activity activity, Handler handler) {
        // 延迟 300ms 读取待处理的链接并交给 handleScheme
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The link read by HashUtil is cast to a String and passed to
                // AppUtils.handleScheme, which returns early for empty input.
                HashUtil.read(activity, new ResponseCallback() {
                    @Override
                    public void onFailure(ResponseBean httpReq) {
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        String response = (String) obj;
                        AppUtils.handleScheme(activity, response);
                    }
                });
            }
        }, 300L);
    }





    /**
     * Adds the raw zone offset and the daylight-saving offset in milliseconds, then converts to
     * whole hours by integer division, which truncates toward zero. Example: UTC+5:30 gives
     * 19800000 ms, 19800000/60/60/1000 = 5, returned as "5". UTC-3 gives "-3".
     */
    public static String getTimeZoneOffset() {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        int zoneOffset = calendar.get(Calendar.ZONE_OFFSET);
        int dstOffset = calendar.get(Calendar.DST_OFFSET);
        int offset = zoneOffset + dstOffset;
        return String.valueOf(offset / 60 / 60 / 1000);
    }


    /**
     * Uses the SIM country upper-cased, falling back to the upper-cased country of the default
     * locale.
     */
    public static String getSimCountry(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String simCountryIso = tm.getSimCountryIso();
        simCountryIso = simCountryIso.toUpperCase();
        // sim 优先，其次是系统区域
        if (TextUtils.isEmpty(simCountryIso)) {
            simCountryIso = Locale.getDefault().getCountry().toUpperCase();
        }
        return simCountryIso;
    }

    /**
     * Joins language and country with an underscore, e.g. "en_US". A locale without a country
     * yields "en_".
     */
    public static String getLocaleTag() {
        Locale locale = AppContext.getContext().getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        String country = locale.getCountry();
        return language + "_" + country;
    }


    public static void initSdks(Context context) {
        DeviceInfo.initDeviceIds(context);
    }




    /**
     * Runs the startup initializer on AppContext's application, then device ids, then bind-phone
     * state, then session state, in that order.
     */
    public static void initAppServices(Application application) {
        StartupInitializer.init((Application) AppContext.getContext());

        initSdks(application);

        BindPhoneState.start(application);

        SessionState.start(application);
    }

    public static void onNoop(Context context, String platformName) {
    }


    /**
     * Clears Glide's memory cache, then asks the runtime to collect garbage and run finalizers.
     * The JVM may treat these requests only as hints.
     */
    public static void clearMemory(Context context) {
        com.bumptech.glide.Glide.get(context).clearMemory();
        System.gc();
        System.runFinalization();
        Runtime.getRuntime().gc();
    }


    /**
     * Passes the system trim level to Glide so it can shrink its caches.
     */
    public static void trimMemory(Context context,int level) {
        com.bumptech.glide.Glide.get(context).onTrimMemory(level);
    }

    /**
     * Restores session state before bind-phone state.
     */
    public static void initCaches(Application application) {
        SessionState.restore(application);
        BindPhoneState.restore(application);
    }

    /**
     * 预先创建 WebView，页面加载完成 3 秒后销毁
     */
    public static void preInitWebView(Context context) {

        try {
            final Map<String, Long> map = new HashMap<>();
            // The WebView is built on a MutableContextWrapper around the application context, so
            // it refers to no Activity. Any exception during creation is swallowed, and
            // pre-initialisation then simply does not happen.
            final WebView webView = new WebView(new MutableContextWrapper(context.getApplicationContext()), null);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // Start times are keyed by URL in onPageStarted. A finished page with no
                    // recorded start is not timed.
                    if (map.containsKey(url)) {
                        long startTime = map.get(url);
                        Logger.debug(url + " ,preInitWebView onPageFinished Times: " + (System.currentTimeMillis() - startTime));
                    }
                    super.onPageFinished(webView, url);
                    // Every finished page posts the destroy 3000 ms later on the main handler.
                    AppContext.getMainHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            webView.destroy();
                        }
                    }, 3000L);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    map.put(url, System.currentTimeMillis());
                    super.onPageStarted(view, url, favicon);
                }
            });
            webView.loadUrl("about:blank");
        } catch (Exception ignored) {
        }
    }
}
