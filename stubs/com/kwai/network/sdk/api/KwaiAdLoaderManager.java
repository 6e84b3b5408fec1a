// Stand-in for the Kwai ads SDK (com.kwai.network.sdk): only the members the Kwai network adapter
// calls; init and loads succeed at once, and a show puts up a full-screen placeholder.
package com.kwai.network.sdk.api;

import com.kwai.network.sdk.loader.business.interstitial.data.KwaiInterstitialAd;
import com.kwai.network.sdk.loader.business.interstitial.data.KwaiInterstitialAdConfig;
import com.kwai.network.sdk.loader.business.interstitial.data.KwaiInterstitialAdRequest;
import com.kwai.network.sdk.loader.business.reward.data.KwaiRewardAd;
import com.kwai.network.sdk.loader.business.reward.data.KwaiRewardAdConfig;
import com.kwai.network.sdk.loader.business.reward.data.KwaiRewardAdRequest;
import com.kwai.network.sdk.loader.common.KwaiAdRequest;
import com.kwai.network.sdk.loader.common.interf.AdLoadListener;
import com.kwai.network.sdk.loader.common.interf.IKwaiAdLoader;

import java.util.function.Function;

import standin.AdPlaceholder;

/**
 * Each loader answers every request with onAdLoadStart, then onAdLoadSuccess with a new ad holding
 * the config's show listener, unless released; the Kwai SDK fetches ads and can report a load
 * failure, which never happens here.
 */
public class KwaiAdLoaderManager {

    public IKwaiAdLoader<KwaiRewardAdRequest> buildRewardAdLoader(KwaiRewardAdConfig config) {
        return new Loader<>(config.getAdLoadListener(), tagId -> new KwaiRewardAd(config.getRewardAdListener()));
    }

    public IKwaiAdLoader<KwaiInterstitialAdRequest> buildInterstitialAdLoader(KwaiInterstitialAdConfig config) {
        return new Loader<>(config.getAdLoadListener(), tagId -> new KwaiInterstitialAd(config.getInterstitialAdListener()));
    }

    /**
     * Answers each request on the main thread with a new ad; nothing after release().
     */
    private static final class Loader<R extends KwaiAdRequest, A> implements IKwaiAdLoader<R> {
        private final AdLoadListener<A> listener;
        private final Function<String, A> factory;
        private boolean released;

        Loader(AdLoadListener<A> listener, Function<String, A> factory) {
            this.listener = listener;
            this.factory = factory;
        }

        @Override
        public void loadAd(R request) {
            AdPlaceholder.post(() -> {
                if (released || listener == null) {
                    return;
                }
                listener.onAdLoadStart(request.tagId);
                listener.onAdLoadSuccess(request.tagId, factory.apply(request.tagId));
            });
        }

        @Override
        public void release() {
            released = true;
        }
    }
}
