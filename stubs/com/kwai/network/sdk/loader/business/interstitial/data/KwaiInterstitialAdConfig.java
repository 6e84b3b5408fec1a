// Stand-in for the Kwai ads SDK (com.kwai.network.sdk): only the members the Kwai network adapter
// calls; init and loads succeed at once, and a show puts up a full-screen placeholder.
package com.kwai.network.sdk.loader.business.interstitial.data;

import com.kwai.network.sdk.loader.business.interstitial.interf.IKwaiInterstitialAdListener;
import com.kwai.network.sdk.loader.common.interf.AdLoadListener;

/**
 * Passes the load listener and interstitial listener to KwaiAdLoaderManager, which gives the first
 * to the loader and the second to each KwaiInterstitialAd; neither is checked for null.
 */
public class KwaiInterstitialAdConfig {
    private final AdLoadListener<KwaiInterstitialAd> adLoadListener;
    private final IKwaiInterstitialAdListener interstitialAdListener;

    private KwaiInterstitialAdConfig(AdLoadListener<KwaiInterstitialAd> adLoadListener, IKwaiInterstitialAdListener interstitialAdListener) {
        this.adLoadListener = adLoadListener;
        this.interstitialAdListener = interstitialAdListener;
    }

    public AdLoadListener<KwaiInterstitialAd> getAdLoadListener() {
        return adLoadListener;
    }

    public IKwaiInterstitialAdListener getInterstitialAdListener() {
        return interstitialAdListener;
    }

    public static class Builder {
        private final AdLoadListener<KwaiInterstitialAd> adLoadListener;
        private IKwaiInterstitialAdListener interstitialAdListener;

        public Builder(AdLoadListener<KwaiInterstitialAd> adLoadListener) {
            this.adLoadListener = adLoadListener;
        }

        public Builder withKwaiInterstitialAdListener(IKwaiInterstitialAdListener interstitialAdListener) {
            this.interstitialAdListener = interstitialAdListener;
            return this;
        }

        public KwaiInterstitialAdConfig build() {
            return new KwaiInterstitialAdConfig(adLoadListener, interstitialAdListener);
        }
    }
}
