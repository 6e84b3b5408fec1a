// Stand-in for the Adjust SDK (the registry refuses adjust-android; an attribution service is not
// rebuilt). onCreate starts the SDK: a session is tracked and the install is attributed to the
// utm_source of its install referrer (kept in the app's preferences), or to "Organic" without
// one; a later referrer or an opened link with an adjust_tracker parameter re-attributes it.
// Events are answered on the main thread: refused before onCreate or without a token, dropped
// when their order id was tracked before, else tracked.
package com.adjust.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public final class Adjust {
    private static final String TAG = "Adjust";
    private static final String PREFS = "adjust_stand_in";
    private static final String KEY_REFERRER_SOURCE = "referrer_source";
    private static final String ORGANIC = "Organic";

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    private static final Set<String> sOrderIds = new HashSet<>();
    private static AdjustConfig sConfig;
    private static AdjustAttribution sAttribution;
    private static boolean sPaused = true;

    public static synchronized void onCreate(final AdjustConfig config) {
        if (sConfig != null) {
            return;
        }
        if (config == null || TextUtils.isEmpty(config.appToken)) {
            Log.e(TAG, "Missing app token, the SDK is not started");
            if (config != null && config.sessionFailedListener != null) {
                sMainHandler.post(() -> config.sessionFailedListener.onFinishedSessionTrackingFailed(
                        new AdjustSessionFailure("Missing app token")));
            }
            return;
        }
        sConfig = config;
        onResume();
        String source = prefs(config.context).getString(KEY_REFERRER_SOURCE, null);
        attribute(source == null ? ORGANIC : source);
    }

    public static synchronized void onResume() {
        if (sConfig == null || !sPaused) {
            return;
        }
        sPaused = false;
        final AdjustConfig config = sConfig;
        if (config.sessionSucceededListener != null) {
            sMainHandler.post(() -> config.sessionSucceededListener.onFinishedSessionTrackingSucceeded(
                    new AdjustSessionSuccess("Session tracked")));
        }
    }

    public static synchronized void onPause() {
        sPaused = true;
    }

    public static synchronized AdjustAttribution getAttribution() {
        return sAttribution;
    }

    public static void appWillOpenUrl(Uri url, Context context) {
        String tracker = url == null || url.isOpaque() ? null : url.getQueryParameter("adjust_tracker");
        if (!TextUtils.isEmpty(tracker)) {
            synchronized (Adjust.class) {
                if (sConfig != null) {
                    attribute(tracker);
                }
            }
        }
    }

    static synchronized void onReferrer(Context context, String referrer) {
        if (context == null || TextUtils.isEmpty(referrer)) {
            return;
        }
        String source = Uri.parse("https://referrer/?" + referrer).getQueryParameter("utm_source");
        if (TextUtils.isEmpty(source)) {
            return;
        }
        prefs(context).edit().putString(KEY_REFERRER_SOURCE, source).apply();
        if (sConfig != null) {
            attribute(source);
        }
    }

    public static synchronized void trackEvent(AdjustEvent event) {
        final AdjustConfig config = sConfig;
        if (config == null) {
            Log.e(TAG, "Adjust not initialized, event " + (event == null ? null : event.eventToken) + " dropped");
            return;
        }
        if (event == null || TextUtils.isEmpty(event.eventToken)) {
            if (config.eventFailedListener != null) {
                sMainHandler.post(() -> config.eventFailedListener.onFinishedEventTrackingFailed(
                        new AdjustEventFailure(null, "Missing event token")));
            }
            return;
        }
        if (event.orderId != null && !sOrderIds.add(event.orderId)) {
            Log.i(TAG, "Skipping duplicated order ID " + event.orderId);
            return;
        }
        final String message = event.revenue == null ? "Event tracked" : "Event tracked, revenue " + event.revenue + " " + event.currency;
        if (config.eventSucceededListener != null) {
            sMainHandler.post(() -> config.eventSucceededListener.onFinishedEventTrackingSucceeded(
                    new AdjustEventSuccess(event.eventToken, message)));
        }
    }

    /**
     * In this stub the revenue is only logged. The Adjust SDK instead sends it to its servers.
     */
    public static synchronized void trackAdRevenue(AdjustAdRevenue adRevenue) {
        if (sConfig == null || adRevenue == null) {
            return;
        }
        Log.i(TAG, "Ad revenue from " + adRevenue.source + ": " + adRevenue.revenue + " " + adRevenue.currency);
    }

    /**
     * In this stub the attribution is built locally from this one string with no network call. The
     * Adjust SDK gets attribution from its servers.
     */
    private static void attribute(String tracker) {
        if (sAttribution != null && tracker.equals(sAttribution.trackerName)) {
            return;
        }
        final AdjustAttribution attribution = new AdjustAttribution(tracker, tracker);
        sAttribution = attribution;
        final AdjustConfig config = sConfig;
        if (config.attributionChangedListener != null) {
            sMainHandler.post(() -> config.attributionChangedListener.onAttributionChanged(attribution));
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
