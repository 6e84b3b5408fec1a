// Stand-in for Huawei Ads (com.huawei.hms.ads): only the members the Huawei network adapter calls; a
// load succeeds at once with a plain ad, and a show puts up a plain placeholder.
package com.huawei.hms.ads.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BiddingInfo;
import com.huawei.hms.ads.splash.listener.SplashLoadListener;
import com.huawei.openalliance.ad.views.PPSSplashView;

import standin.AdPlaceholder;

/**
 * A splash ad's view. Loaded through load(), it shows itself once attached to a window; shown
 * through SplashAd, it shows on SplashAd.showAd. Either way a placeholder with a Skip button fills
 * it and the splash ends on Skip or after SHOW_MILLIS.
 */
public class SplashView extends PPSSplashView {
    public static final long SHOW_MILLIS = 5000;

    private final Runnable timeout = this::dismiss;
    private SplashAdLoadListener splashAdLoadListener;
    private SplashAdDisplayListener displayListener;
    private SplashLoadListener splashLoadListener;
    private Runnable onDismissed;
    private BiddingInfo biddingInfo;
    private boolean loaded;
    private boolean showOnAttach;
    private boolean shown;
    private boolean dismissed;

    public SplashView(Context context) {
        super(context);
    }

    public void setAudioFocusType(int audioFocusType) {
    }

    public void setAdDisplayListener(SplashAdDisplayListener displayListener) {
        this.displayListener = displayListener;
    }

    public void setSplashLoadListener(SplashLoadListener splashLoadListener) {
        this.splashLoadListener = splashLoadListener;
    }

    public void load(String adId, int orientation, AdParam adParam, SplashAdLoadListener listener) {
        splashAdLoadListener = listener;
        showOnAttach = true;
        AdPlaceholder.post(() -> {
            markLoaded();
            if (splashAdLoadListener != null) {
                splashAdLoadListener.onAdLoaded();
            }
        });
    }

    void markLoaded() {
        loaded = true;
        biddingInfo = new BiddingInfo((float) AdPlaceholder.ecpm(), "USD");
    }

    void setOnDismissed(Runnable onDismissed) {
        this.onDismissed = onDismissed;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public BiddingInfo getBiddingInfo() {
        return biddingInfo;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (showOnAttach && loaded) {
            show();
        }
    }

    void show() {
        if (shown) {
            return;
        }
        shown = true;
        addView(AdPlaceholder.createView(getContext(), "Splash ad", "Skip", v -> {
            if (displayListener != null) {
                displayListener.onAdClick();
            }
        }, v -> dismiss()), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (displayListener != null) {
            displayListener.onAdShowed();
        }
        AdPlaceholder.postDelayed(timeout, SHOW_MILLIS);
    }

    private void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        AdPlaceholder.cancel(timeout);
        if (splashAdLoadListener != null) {
            splashAdLoadListener.onAdDismissed();
        }
        if (onDismissed != null) {
            onDismissed.run();
        }
    }

    public void destroyView() {
        AdPlaceholder.cancel(timeout);
        removeAllViews();
    }

    public abstract static class SplashAdLoadListener {
        public void onAdLoaded() {
        }

        public void onAdFailedToLoad(int errorCode) {
        }

        public void onAdDismissed() {
        }
    }
}
