// Stand-in for Huawei Ads (com.huawei.hms.ads): only the members the Huawei network adapter calls; a
// load succeeds at once with a plain ad, and a show puts up a plain placeholder.
package com.huawei.hms.ads.splash;

import android.content.Context;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BiddingInfo;
import com.huawei.hms.ads.splash.listener.SplashListener;
import com.huawei.hms.ads.splash.listener.SplashLoadListener;

import standin.AdPlaceholder;

/**
 * A splash loaded ahead and shown later: loadAd answers at once, getSplashView gives the view to
 * put on screen, showAd starts it.
 */
public class SplashAd {
    private final SplashView splashView;
    private SplashListener splashListener;

    public SplashAd(Context context) {
        splashView = new SplashView(context);
        splashView.setOnDismissed(() -> {
            if (splashListener != null) {
                splashListener.onAdDismissed();
            }
        });
    }

    public void setAudioFocusType(int audioFocusType) {
        splashView.setAudioFocusType(audioFocusType);
    }

    public void setAdParam(String adId, int orientation, AdParam adParam) {
    }

    public void setSplashListener(SplashListener splashListener) {
        this.splashListener = splashListener;
    }

    public void loadAd(final SplashLoadListener loadListener) {
        AdPlaceholder.post(() -> {
            splashView.markLoaded();
            if (loadListener != null) {
                loadListener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return splashView.isLoaded();
    }

    public BiddingInfo getBiddingInfo() {
        return splashView.getBiddingInfo();
    }

    public SplashView getSplashView() {
        return splashView;
    }

    public void showAd(boolean fullScreen) {
        if (splashListener != null) {
            splashListener.onAdShowStart();
        }
        splashView.show();
    }
}
