// Stand-in for Reyun SolarEngine's manager (no registry serves SolarEngine; an attribution
// service is not rebuilt). Initialization gives the install a random distinct id kept in the
// app's preferences, reports success on the main thread, and then attributes the install as
// organic, since nothing here brings it campaign data. Without preInit it fails with code -1.
package com.reyun.solar.engine;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * initialize succeeds only when preInit was called earlier with an equal app key; otherwise the
 * init callback and the attribution listener's failure both receive -1. getDistinctId stays null
 * until a successful initialize, and because the id is kept in preferences, later inits reuse it.
 */
public class SolarEngineManager {
    private static final SolarEngineManager INSTANCE = new SolarEngineManager();
    private static final String PREFS = "solar_engine";
    private static final String KEY_DISTINCT_ID = "distinct_id";

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private String mAppKey;
    private String mDistinctId;

    public static SolarEngineManager getInstance() {
        return INSTANCE;
    }

    public void preInit(Context context, String appKey) {
        mAppKey = appKey;
    }

    public void initialize(Context context, String appKey, final SolarEngineConfig config,
                           final OnInitializationCallback callback) {
        if (mAppKey == null || !mAppKey.equals(appKey)) {
            post(callback, -1, config, null);
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String distinctId = prefs.getString(KEY_DISTINCT_ID, null);
        if (distinctId == null) {
            distinctId = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_DISTINCT_ID, distinctId).apply();
        }
        mDistinctId = distinctId;
        if (config.debugModel) {
            Log.d("SolarEngine", "initialized, distinct_id " + distinctId);
        }
        JSONObject attribution = new JSONObject();
        try {
            attribution.put("distinct_id", distinctId);
            attribution.put("attribution_type", "organic");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(callback, 0, config, attribution);
    }

    private void post(final OnInitializationCallback callback, final int code, final SolarEngineConfig config,
                      final JSONObject attribution) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onInitializationCompleted(code);
                }
                if (config != null && config.attributionListener != null) {
                    if (attribution != null) {
                        config.attributionListener.onAttributionSuccess(attribution);
                    } else {
                        config.attributionListener.onAttributionFail(code);
                    }
                }
            }
        });
    }

    public String getDistinctId() {
        return mDistinctId;
    }
}
