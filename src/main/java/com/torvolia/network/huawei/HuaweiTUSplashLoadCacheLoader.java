/*
 * Loads and shows a Huawei splash ad for the mediation layer. Loading checks the ad id and an
 * Activity context, initialises the SDK, then builds a SplashAd whose load and show callbacks the
 * two listener classes route back here. Showing attaches the ad's view to the caller's container
 * and reports show, click, dismiss and failure to the listener given to show. Dismissal and show
 * failure are each reported at most once per instance.
 */
package com.torvolia.network.huawei;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.hms.ads.splash.SplashAd;
import com.huawei.hms.ads.splash.SplashAdDisplayListener;
import com.huawei.hms.ads.splash.SplashView;
import com.huawei.hms.ads.splash.listener.SplashLoadListener;
import com.huawei.openalliance.ad.views.PPSSplashView;
import com.torvolia.core.api.ErrorCode;
import com.torvolia.core.api.MediationInitCallback;
import com.torvolia.core.api.TUCustomLoadListener;
import com.torvolia.core.api.TUInitMediation;
import com.torvolia.core.api.TUSDK;
import com.torvolia.splashad.unitgroup.api.CustomSplashEventListener;

import java.util.Map;

public class HuaweiTUSplashLoadCacheLoader extends HuaweiTUSplashBaseLoader {

    private static final String TAG = HuaweiTUSplashLoadCacheLoader.class.getSimpleName();
    private String placementId;
    /**
     * Set by whichever dismissal path runs first, either the SDK dismiss callback or the delayed
     * click handler, and never cleared, so at most one dismiss is reported.
     */
    private boolean dismissed = false;
    /**
     * Never cleared, so only the first show failure reaches the event listener.
     */
    private boolean showFailed = false;
    private SplashAd splashAd;
    private SplashLoadListener loadListener2;
    private SplashView splashView;
    private SplashAdDisplayListener displayListener;

    public HuaweiTUSplashLoadCacheLoader(TUCustomLoadListener customLoadListener) {
        super(customLoadListener);
    }

    /**
     * Static accessor letting the listener classes in this package read the current ad, which is
     * null before loading and after destory.
     */
    public static SplashAd getSplashAd(HuaweiTUSplashLoadCacheLoader loader) {
        return loader.splashAd;
    }

    @Override
    public void destory() {
        // Listeners are nulled first so the null-checked event callbacks report nothing once
        // teardown has begun.
        loadListener2 = null;
        displayListener = null;
        eventListener = null;
        loadListener = null;

        // SDK errors while detaching are swallowed so teardown still reaches the view.
        try {
            if (splashAd != null) {
                splashAd.setSplashListener(null);
                splashAd = null;
            }
        } catch (Throwable ignored) {

        }

        if (splashView != null) {
            // Any failure here, including a failed cast to PPSSplashView, is only logged, and only
            // when network debug logging is on.
            try {

                ((PPSSplashView) splashView).setAdListener(null);
                splashView.setSplashLoadListener(null);
                splashView.setAdDisplayListener(null);
            } catch (Throwable ex) {
                if (TUSDK.isNetworkLogDebug()) {
                    Log.e(getClass().getSimpleName(), "destroy() >>> splashView error: " + ex.getMessage());
                }
            }
        }
    }

    @Override
    public String getNetworkPlacementId() {
        return placementId;
    }

    @Override
    public boolean isAdReady() {
        return splashAd != null && splashAd.isLoaded();
    }

    @Override
    public void loadCustomNetworkAd(final Context context, final Map<String, Object> serviceExtras, final Map<String, Object> localExtras) {

        placementId = TUInitMediation.getStringFromMap(serviceExtras, "ad_id");
        // A null context decides the message, so with both missing the failure reads "context is
        // null."
        if (TextUtils.isEmpty(placementId) || context == null) {
            notifyLoadFailed("", context == null ? "context is null." : "AdId is empty.");
            return;
        }

        if (!(context instanceof Activity)) {
            notifyLoadFailed("", "context must be activity.");
            return;
        }

        // Loading starts only after SDK init succeeds; an init failure is reported as a load
        // failure carrying its message.
        HuaweiTUInitManager.getInstance().initSDK(context, serviceExtras, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                loadSplashAd(context, serviceExtras, localExtras);
            }

            @Override
            public void onFail(final String error) {
                notifyLoadFailed("", error);
            }
        });
    }

    @Override
    public void show(Activity activity, ViewGroup container, CustomSplashEventListener listener) {
        // Stored before the checks so the show failures below reach this listener.
        eventListener = listener;
        if (splashAd == null || container == null) {
            notifyShowFailed("splashAd or container is null.");
            return;
        }
        splashView = splashAd.getSplashView();
        if (splashView == null) {
            notifyShowFailed("splashView is null.");
            return;
        }
        // When the container loses the view, it is destroyed and the field cleared; the null check
        // stops a second detach from repeating this.
        splashView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {

            public void onViewAttachedToWindow(View view) {
            }

            public void onViewDetachedFromWindow(View view) {
                if (splashView != null) {
                    splashView.removeOnAttachStateChangeListener(this);
                    splashView.destroyView();
                    splashView.removeAllViews();
                    splashView = null;
                }
            }
        });

        displayListener = new SplashAdDisplayListener() {
            @Override
            public void onAdShowed() {
                if (eventListener != null) {
                    eventListener.onSplashAdShow();
                }
            }

            @Override
            public void onAdClick() {
                if (eventListener != null) {
                    eventListener.onSplashAdClicked();
                }
                // After a click, dismissal is reported 500 ms later on the main thread unless the
                // SDK dismiss callback has already done it.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissOnce();
                    }
                }, 500);
            }
        };
        splashView.setAdDisplayListener(displayListener);

        container.setVisibility(View.VISIBLE);
        container.addView(splashView);

        splashAd.showAd(false);
    }

    private void loadSplashAd(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras) {
        // Each call creates a new ad, replacing any earlier one held by this loader.
        splashAd = new SplashAd(context);
        // Configured value 1 maps to 1 (portrait), 2 to 0 (landscape), anything else to 14
        int adOrientation = getScreenOrientation(context);
        if (localExtras.containsKey("huawei_splash_orientation")) {
            adOrientation = TUInitMediation.getIntFromMap(localExtras, "huawei_splash_orientation");
            if (adOrientation == 1) {
                adOrientation = 1;
            } else if (adOrientation == 2) {
                adOrientation = 0;
            } else {
                adOrientation = 14;
            }
        } else if (localExtras.containsKey("ad_orientation")) {
            adOrientation = TUInitMediation.getIntFromMap(localExtras, "ad_orientation");
            if (adOrientation == 1) {
                adOrientation = 1;
            } else if (adOrientation == 2) {
                adOrientation = 0;
            } else {
                adOrientation = 14;
            }
        } else if (serverExtras.containsKey("orientation")) {
            adOrientation = TUInitMediation.getIntFromMap(serverExtras, "orientation");
            if (adOrientation == 1) {
                adOrientation = 1;
            } else if (adOrientation == 2) {
                adOrientation = 0;
            } else {
                adOrientation = 14;
            }
        } else if (context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            adOrientation = 1;
        }
        splashAd.setAudioFocusType(1);
        splashAd.setAdParam(placementId, adOrientation, HuaweiTUInitManager.getInstance().createAdParam(biddingStarted, placementId, localExtras, serverExtras));
        // The show listener is set before loadAd, and it routes SDK errors and dismissals back
        // through this loader's once-only flags.
        splashAd.setSplashListener(new HuaweiSplashListener(this));
        loadListener2 = new HuaweiSplashLoadListener(this);
        splashAd.loadAd(loadListener2);
    }

    /**
     * Used by the click path; shares the dismissed flag with notifyAdDismissed so only the first
     * of the two reports.
     */
    private void dismissOnce() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        if (eventListener != null) {
            eventListener.onSplashAdDismiss();
        }
    }

    /**
     * Show failures found here use error code 4006 with an empty platform code, unlike SDK show
     * errors, which carry the SDK's numeric code.
     */
    private void notifyShowFailed(String msg) {
        if (showFailed) {
            return;
        }
        showFailed = true;
        if (eventListener != null) {
            eventListener.onSplashAdShowFail(ErrorCode.getErrorCode("4006", "", msg));
        }
    }

    private static int getScreenOrientation(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 0 : 1;
    }

    /**
     * Static so HuaweiSplashListener can trigger it; same once-only logic as dismissOnce.
     */
    public static void notifyAdDismissed(HuaweiTUSplashLoadCacheLoader loader) {
        if (loader.dismissed) {
            return;
        }
        loader.dismissed = true;
        if (loader.eventListener != null) {
            loader.eventListener.onSplashAdDismiss();
        }
    }
}
