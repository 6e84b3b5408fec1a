package com.ixritia.library.topon.ad;

import com.ixritia.library.topon.interfaces.ITopOnAd;

/**
 * Creates the TopOn ad of an ad type, as the operate reports number them: 1 reward video,
 * 2 interstitial, 4 splash, 5 native. Any other type gets the placeholder DefaultAd.
 */
public final class TopOnAdFactory {

    public static ITopOnAd create(int adType) {
        switch (adType) {
            case 1:
                return new TopOnRewardAd();
            case 2:
                return new TopOnInterstitialAd();
            case 4:
                return new TopOnSplashAd();
            case 5:
                return new TopOnNativeAd();
            default:
                return new TopOnAdFactory$DefaultAd();
        }
    }
}
