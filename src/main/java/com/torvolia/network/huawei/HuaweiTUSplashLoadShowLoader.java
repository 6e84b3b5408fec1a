/*
 * Loads a Huawei splash ad into a SplashView and shows it by adding that view to a caller's
 * container. loadCustomNetworkAd checks the ad id and the Activity context, then starts SDK init.
 * The init success callback runs loadSplashAd, which builds the listeners, picks an orientation
 * and starts the load; the result goes to the mediation load listener. show does nothing until
 * loadSplashAd has created splashView. Once shown, the show event fires on the first pre-draw,
 * dismiss is reported at most once (also 500 ms after a click), and the view is destroyed when it
 * detaches or in destory.
 */
package com.torvolia.network.huawei;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BiddingInfo;
import com.huawei.hms.ads.splash.SplashAdDisplayListener;
import com.huawei.hms.ads.splash.SplashView;
import com.torvolia.core.api.MediationInitCallback;
import com.torvolia.core.api.TUCustomLoadListener;
import com.torvolia.core.api.TUInitMediation;
import com.torvolia.core.api.TUSDK;
import com.torvolia.splashad.unitgroup.api.CustomSplashEventListener;

import java.util.Map;

public class HuaweiTUSplashLoadShowLoader extends HuaweiTUSplashBaseLoader {

    private static final String LOG_TAG = "HuaweiTUSplashLoadShowLoader";
    /**
     * Guards onSplashAdDismiss so it fires at most once, because both the SDK's dismiss callback
     * and the post-click timer call onAdDismissed.
     */
    private boolean dismissed;
    private SplashView splashView;
    /**
     * Kept as a field so the click timer can call its onAdDismissed; destory nulls it, which turns
     * a pending timer into a no-op.
     */
    private SplashView.SplashAdLoadListener loadListener3;
    private SplashAdDisplayListener adDisplayListener;
    /**
     * Set on the first pre-draw so onSplashAdShow is reported a single time.
     */
    private boolean showed = false;
    /**
     * Read from serverExtra under "ad_id" and returned as the network placement id.
     */
    private String adId;

    public HuaweiTUSplashLoadShowLoader(TUCustomLoadListener loadListener) {
        super(loadListener);
    }

    @Override
    public boolean isAdReady() {
        // False before loadSplashAd has created the view, and again after a teardown sets
        // splashView to null.
        return (splashView != null && splashView.isLoaded());
    }

    @Override
    public void destory() {
        // Clearing the listeners turns any later SDK callbacks, and a pending click timer, into
        // no-ops. A view that was never added to a container is torn down here; otherwise it is
        // torn down when it detaches.
        eventListener = null;
        loadListener = null;
        loadListener3 = null;
        adDisplayListener = null;
        if (splashView != null) {
            try {
                splashView.setAdListener(null);
                splashView.setSplashLoadListener(null);
                splashView.setAdDisplayListener(null);
                if (splashView.getParent() == null) {
                    splashView.destroyView();
                    splashView.removeAllViews();
                    splashView = null;
                }
            }catch (Throwable e){
                if(TUSDK.isNetworkLogDebug()) {
                    Log.e(getClass().getSimpleName(), "destroy() >>> error: " + e.getMessage());
                }
            }
        }
    }

    @Override
    public String getNetworkPlacementId() {
        return adId;
    }

    @Override
    public void loadCustomNetworkAd(final Context context, final Map<String, Object> serverExtra, final Map<String, Object> localServerExtra) {
        this.adId = TUInitMediation.getStringFromMap(serverExtra, "ad_id");
        // Both failures use an empty error code; a null context is reported before an empty id.
        if (TextUtils.isEmpty(adId) || context == null) {
            notifyLoadFailed("", context == null ? "context is null." : "AdId is empty.");
            return;
        }
        // SplashView is built from this context, and the loader rejects any context that is not an
        // Activity.
        if (!(context instanceof Activity)) {
            notifyLoadFailed("","context must be activity.");
            return;
        }
        // The ad request is sent only from onSuccess; an init failure is forwarded as a load
        // failure with an empty code.
        HuaweiTUInitManager.getInstance().initSDK(context, serverExtra, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                loadSplashAd(context, serverExtra, localServerExtra);
            }

            @Override
            public void onFail(String errorMsg) {
                notifyLoadFailed("", errorMsg);
            }
        });
    }

    @Override
    public void show(Activity activity, final ViewGroup container, CustomSplashEventListener eventListener) {
        // Stored even when nothing is added, so later dismiss and click callbacks still reach this
        // listener.
        this.eventListener = eventListener;
        // With no loaded view or a null container, nothing is attached and no show event is
        // reported.
        if (splashView != null && container != null) {
            splashView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {

                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    try {
                        if (splashView != null) {
                            splashView.removeOnAttachStateChangeListener(this);
                            splashView.destroyView();
                            splashView.removeAllViews();
                            splashView = null;
                        }
                    } catch (Throwable throwable) {

                    }
                }
            });

            // Registered before addView so the first frame drawn after attaching triggers the show
            // event.
            registerPreDrawListener();

            container.setVisibility(View.VISIBLE);
            container.addView(splashView);
        }
    }

    private void loadSplashAd(final Context context, Map<String, Object> serverExtra, Map<String, Object> localServerExtra) {
        loadListener3 = new SplashView.SplashAdLoadListener() {
            @Override
            public void onAdLoaded() {
                BiddingInfo biddingInfo = null;
                // Bidding info is fetched only while bidding is running and the view reports
                // loaded; otherwise null is passed on.
                if (biddingStarted && splashView != null && splashView.isLoaded()) {
                    biddingInfo = splashView.getBiddingInfo();
                }
                HuaweiTUInitManager.getInstance().notifyLoadSucceed(biddingStarted, biddingInfo, loadListener, biddingListener);
            }

            @Override
            public void onAdDismissed() {
                if (!dismissed) {
                    dismissed = true;
                    if (eventListener != null) {
                        eventListener.onSplashAdDismiss();
                    }
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The numeric SDK code becomes the error code string, for example 3 becomes "3",
                // with an empty message.
                notifyLoadFailed(String.valueOf(errorCode), "");
            }
        };
        adDisplayListener = new SplashAdDisplayListener() {
            @Override
            public void onAdShowed() {

            }

            @Override
            public void onAdClick() {
                if (eventListener != null) {
                    eventListener.onSplashAdClicked();
                }
                // Schedules a dismiss on the main thread 500 ms after a click; if the SDK already
                // dismissed, the dismissed flag suppresses a second event.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (loadListener3 != null) {
                            loadListener3.onAdDismissed();
                        }
                    }
                }, 500);
            }
        };

        splashView = new SplashView(context);
        // Sources are checked in order: local "huawei_splash_orientation", local "ad_orientation",
        // remote "orientation", then the current screen configuration. Each map value becomes
        // portrait for 1, landscape for 2 and locked for anything else. For example, local
        // huawei_splash_orientation=2 with remote orientation=1 gives landscape.
        int orientation;
        if (localServerExtra.containsKey("huawei_splash_orientation")) {
            int adOrientation = TUInitMediation.getIntFromMap(localServerExtra, "huawei_splash_orientation");
            switch (adOrientation) {
                case 1:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case 2:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case 0:
                default:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED;
                    break;
            }
        } else if (localServerExtra.containsKey("ad_orientation")) {
            int adOrientation = TUInitMediation.getIntFromMap(localServerExtra, "ad_orientation");
            switch (adOrientation) {
                case 1:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case 2:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case 0:
                default:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED;
                    break;
            }
        } else if (serverExtra.containsKey("orientation")) { // remote config's orientation
            int adOrientation = TUInitMediation.getIntFromMap(serverExtra, "orientation");
            switch (adOrientation) {
                case 1:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case 2:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case 0:
                default:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED;
                    break;
            }
        } else {
            orientation = getScreenOrientation(context);
        }
        // The local copy holds the same value as the field and is the id passed to load.
        final String adId = this.adId;
        splashView.setAudioFocusType(1);
        splashView.setAdDisplayListener(adDisplayListener);
        // The request parameters depend on whether bidding started, the ad id and both extras
        // maps.
        AdParam adParam = HuaweiTUInitManager.getInstance().createAdParam(biddingStarted, this.adId, localServerExtra, serverExtra);
        splashView.load(adId, orientation, adParam, loadListener3);
    }

    private void failLoad(String errorCode, String errorMsg) {
        notifyLoadFailed(errorCode, errorMsg);
    }

    private void registerPreDrawListener() {
        if (splashView != null) {
            // Returning false cancels that drawing pass; the listener removes itself, so only the
            // first pre-draw is affected.
            splashView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    try {
                        if (splashView != null)
                            splashView.getViewTreeObserver().removeOnPreDrawListener(this);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();

                    }
                    // report the show event only once, on the first draw
                    if (eventListener != null && !showed) {
                        showed = true;
                        eventListener.onSplashAdShow();
                    }
                    return false;
                }
            });
        }
    }

    /**
     * A landscape configuration maps to landscape, and every other value, including undefined,
     * maps to portrait.
     */
    private static int getScreenOrientation(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }
}
