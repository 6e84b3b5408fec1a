/*
 * Initializes the Kwai ad SDK once per process and shares that state with every ad adapter through
 * a lazily created singleton. Concurrent initSDK calls are merged: the first accepted call marks
 * initialization as in progress and starts the SDK, and later calls only queue their callbacks
 * under a lock. notifyCallbacks then answers the whole queue once the SDK reports success or
 * failure. App name, domain, store URL and a custom controller can be set beforehand and are read
 * when the SDK config is built. The class also turns a loaded full-screen ad into a bidding or
 * plain load result, and adds mediation fields to ad requests.
 */
package com.torvolia.network.kwai;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.kwai.network.sdk.KwaiAdSDK;
import com.kwai.network.sdk.api.KwaiInitCallback;
import com.kwai.network.sdk.api.SdkConfig;
import com.kwai.network.sdk.core.KwaiCustomController;
import com.kwai.network.sdk.loader.common.full.KwaiFullScreenAd;
import com.torvolia.core.api.MediationInitCallback;
import com.torvolia.core.api.TUBiddingListener;
import com.torvolia.core.api.TUBiddingResult;
import com.torvolia.core.api.TUCustomLoadListener;
import com.torvolia.core.api.TUInitMediation;
import com.torvolia.core.api.TUSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class KwaiTUInitManager extends TUInitMediation {

    private static final String TAG = "KwaiTUInitManager";

    private static final String APP_ID_KEY = "app_id";
    private static final String APP_TOKEN_KEY = "app_token";

    public static final String TAG_ID_KEY = "tagid";

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile KwaiTUInitManager instance;

    /**
     * Set only from the SDK success callback; once true, initSDK answers at once without taking
     * the lock.
     */
    private volatile boolean initialized = false;
    /**
     * True from the first accepted initSDK call until notifyCallbacks runs, and guarded by lock
     * together with callbacks.
     */
    private volatile boolean initializing = false;
    private final Object lock = new Object();
    /**
     * Callbacks waiting on the current initialization. The list is created lazily and emptied
     * after each outcome, so a later call can retry a failed init.
     */
    private List<MediationInitCallback> callbacks;

    /**
     * Optional controller from setCustomController; when it is null, getCustomController builds a
     * default one.
     */
    private KwaiCustomController customController;

    public static KwaiTUInitManager getInstance() {
        if (instance == null) {
            synchronized (KwaiTUInitManager.class) {
                if (instance == null) {
                    instance = new KwaiTUInitManager();
                }
            }
        }
        return instance;
    }

    private KwaiTUInitManager() {

    }

    @Override
    public String getNetworkName() {
        return "Kwai";
    }

    @Override
    public String getNetworkVersion() {
        return KwaiAdSDK.getSDKVersion();
    }

    @Override
    public String getAdapterVersion() {
        return "UA_6.4.87";
    }

    /**
     * Reports each listed dependency as present. Every entry is fixed at true, and no class lookup
     * is made.
     */
    @Override
    public Map<String, Boolean> getPluginClassStatus() {
        Map<String, Boolean> stringBooleanMap = new HashMap<>();
        stringBooleanMap.put("androidx.media3:media3-exoplayer", true);
        stringBooleanMap.put("androidx.appcompat:appcompat", true);
        stringBooleanMap.put("com.google.android.material:material", true);
        stringBooleanMap.put("androidx.annotation:annotation", true);
        stringBooleanMap.put("com.google.android.gms:play-services-ads-identifier", true);
        stringBooleanMap.put("org.jetbrains.kotlin:kotlin-stdlib-jdk7", true);
        return stringBooleanMap;
    }

    @Override
    public String getNetworkSDKClass() {
        return "com.kwai.network.sdk.KwaiAdSDK";
    }

    @Override
    public void initSDK(Context context, Map<String, Object> serviceExtras, final MediationInitCallback callback) {
        // Fast path: once initialization has succeeded, no lock is needed.
        if (initialized) {
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }
        if (context == null) {
            if (callback != null) {
                callback.onFail("The context can not be null.");
            }
            return;
        }
        // The check of initializing and the queueing of the callback happen under one lock, so a
        // caller arriving mid-init cannot miss notifyCallbacks.
        synchronized (lock) {
            if (initializing) {
                if (callbacks != null && callback != null) {
                    callbacks.add(callback);
                }
                // A later caller only waits, and its callback fires with the first caller's
                // outcome.
                return;
            }
            if (callbacks == null) {
                callbacks = new ArrayList();
            }
            initializing = true;
            if (callback != null) {
                callbacks.add(callback);
            }
        }
        // Credentials come only from the serviceExtras of the call that started initialization;
        // queued callers' extras are not read.
        String app_id = TUInitMediation.getStringFromMap(serviceExtras, APP_ID_KEY);
        String app_token = TUInitMediation.getStringFromMap(serviceExtras, APP_TOKEN_KEY);
        if (TextUtils.isEmpty(app_id) || TextUtils.isEmpty(app_token)) {
            // notifyCallbacks also clears initializing, so the next call starts over.
            notifyCallbacks(false, "The app_id or app_token is empty.");
            return;
        }

        try {
            // The config reads appName, appDomain and appStoreUrl as they are at this moment, so
            // their setters must run before the first init.
            SdkConfig config = new SdkConfig.Builder().appId(app_id).token(app_token).customController(getCustomController()).debug(TUSDK.isNetworkLogDebug()).appName(appName).appDomain(appDomain).appStoreUrl(appStoreUrl).setInitCallback(new KwaiInitCallback() {
                @Override
                public void onSuccess() {
                    // Marked before notifying, so a callback that re-enters initSDK takes the fast
                    // path.
                    initialized = true;
                    notifyCallbacks(true, "");
                }

                @Override
                public void onFail(int code, String errorMsg) {
                    notifyCallbacks(false, String.format("code: %s, errorMsg: %s", code, errorMsg));
                }
            }).build();
            // An Activity is swapped for its application context, so the SDK does not hold on to
            // the Activity.
            KwaiAdSDK.init(context instanceof Activity ? context.getApplicationContext() : context, config);
        } catch (Throwable e) {
            // A throw while building the config or starting the SDK is reported like an SDK
            // failure and also resets the in-progress flag.
            notifyCallbacks(false, "init failed: " + e.getMessage());
        }
    }

    public void setCustomController(KwaiCustomController kwaiCustomController) {
        this.customController = kwaiCustomController;
    }

    private String appName = "";
    private String appDomain = "";
    private String appStoreUrl = "";

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppDomain(String appDomain) {
        this.appDomain = appDomain;
    }

    public void setAppStoreUrl(String appStoreUrl) {
        this.appStoreUrl = appStoreUrl;
    }

    /**
     * Default controller: privacy agreement, phone state, wifi, notifications, external writes and
     * programmatic recommendation are all reported as allowed. Location, OAID, IMEI and MAC follow
     * the consent checks in TUSDK.
     */
    private KwaiCustomController getCustomController() {
        if (customController != null) {
            return customController;
        }
        return new KwaiCustomController() {

            @Override
            public boolean isAgreePrivacyStrategy() {
                return true;
            }

            @Override
            public boolean isCanUseLocation() {
                return TUSDK.isLocationConsent();
            }

            @Override
            public boolean isCanUsePhoneState() {
                return true;
            }

            @Override
            public boolean isCanUseWifiState() {
                return true;
            }

            @Override
            public boolean isAllowUseNotification() {
                return true;
            }

            @Override
            public boolean isCanUseWriteExternal() {
                return true;
            }

            @Override
            public String getOAID() {
                // Returns an empty string when OAID use is not permitted.
                if (TUSDK.isCanUseOAID()) {
                    return TUSDK.getOaid();
                }
                return "";
            }

            @Override
            public boolean isProgrammaticRecommend() {
                return true;
            }

            @Override
            public String getDevImei() {
                if (TUSDK.isCanUsePhoneState()) {
                    String imei = TUSDK.getIMEI();
                    return imei;
                }
                return "";
            }

            @Override
            public String getDevMac() {
                if (TUSDK.isCanUseWifiState()) {
                    String mac = TUSDK.getMacAddress();
                    return mac;
                }
                // Without wifi-state permission, a fixed MAC-format string is returned instead of
                // the device value.
                return "02:00:00:00:00:00";
            }
        };
    }

    /**
     * Shared by full-screen adapters. In bidding mode the result goes to biddingListener,
     * otherwise to loadListener. A null ad becomes a failure on whichever listener the mode
     * selects.
     */
    public void notifyAdLoadSuccess(boolean isBidding, KwaiFullScreenAd kwaiFullScreenAd, TUCustomLoadListener loadListener, TUBiddingListener biddingListener) {
        if (kwaiFullScreenAd != null) {
            if (isBidding) {
                String cpm = kwaiFullScreenAd.getPrice();
                double price;
                try {
                    // The price is parsed from the ad's string; for example "1.25" gives 1.25. A
                    // null or non-numeric value falls back to 0.0 instead of failing the bid.
                    price = Double.parseDouble(cpm);
                } catch (Throwable throwable) {
                    throwable.getMessage();
                    price = 0.0;
                }
                // The second argument is the current time in milliseconds as a string. The notice
                // wraps the ad's bid controller, so later win or loss reports reach Kwai.
                TUBiddingResult successResult = TUBiddingResult.success(price, System.currentTimeMillis() + "", new KwaiTUBiddingNotice(kwaiFullScreenAd.getBidController()));
                if (biddingListener != null) {
                    biddingListener.onC2SBiddingResultWithCache(successResult, null);
                }
            } else {
                if (loadListener != null) {
                    loadListener.onAdCacheLoaded();
                }
            }
        } else {
            if (!isBidding) {
                if (loadListener != null) {
                    loadListener.onAdLoadError("", "kwaiFullScreenAd is null.");
                }
            }
            if (isBidding) {
                if (biddingListener != null) {
                    biddingListener.onC2SBiddingResultWithCache(TUBiddingResult.fail("kwaiFullScreenAd is null."), null);
                }
            }
        }
    }

    /**
     * Fires every queued callback with the same outcome, then empties the queue and clears
     * initializing. Callbacks run while the lock is held, and on success errorMsg is not used.
     */
    private void notifyCallbacks(boolean success, String errorMsg) {
        synchronized (lock) {
            if (callbacks != null && callbacks.size() > 0) {
                for (int i = 0; i < callbacks.size(); i++) {
                    MediationInitCallback callback = callbacks.get(i);
                    if (callback != null) {
                        if (success) {
                            callback.onSuccess();
                        } else {
                            callback.onFail(errorMsg);
                        }
                    }
                }
                callbacks.clear();
            }
            initializing = false;
        }
    }

    /**
     * Marks the request as mediated. When serverExtraMap has a non-empty mediation_request_id, it
     * is added as JSON; for example, id abc yields knMediationExtInfo {"request_id":"abc"}. Null
     * maps leave the request untouched.
     */
    public static void addMediationExtras(Map<String, String> map, Map<String, Object> serverExtraMap) {
        if (map == null || serverExtraMap == null) {
            return;
        }
        map.put("knMediationType", "2");
        String requestId = TUInitMediation.getStringFromMap(serverExtraMap, "mediation_request_id");
        if (!TextUtils.isEmpty(requestId)) {
            JSONObject objectExt = new JSONObject();
            try {
                objectExt.put("request_id", requestId);
            } catch (Throwable e) {
            }
            map.put("knMediationExtInfo", objectExt.toString());
        }
    }
}
