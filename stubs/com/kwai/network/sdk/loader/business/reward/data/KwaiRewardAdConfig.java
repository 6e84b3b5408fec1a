// Stand-in for the Kwai ads SDK (com.kwai.network.sdk): only the members the Kwai network adapter
// calls; init and loads succeed at once, and a show puts up a full-screen placeholder.
package com.kwai.network.sdk.loader.business.reward.data;

import com.kwai.network.sdk.loader.business.reward.interf.IKwaiRewardAdListener;
import com.kwai.network.sdk.loader.common.interf.AdLoadListener;

public class KwaiRewardAdConfig {
    private final AdLoadListener<KwaiRewardAd> adLoadListener;
    private final IKwaiRewardAdListener rewardAdListener;

    private KwaiRewardAdConfig(AdLoadListener<KwaiRewardAd> adLoadListener, IKwaiRewardAdListener rewardAdListener) {
        this.adLoadListener = adLoadListener;
        this.rewardAdListener = rewardAdListener;
    }

    public AdLoadListener<KwaiRewardAd> getAdLoadListener() {
        return adLoadListener;
    }

    public IKwaiRewardAdListener getRewardAdListener() {
        return rewardAdListener;
    }

    public static class Builder {
        private final AdLoadListener<KwaiRewardAd> adLoadListener;
        private IKwaiRewardAdListener rewardAdListener;

        public Builder(AdLoadListener<KwaiRewardAd> adLoadListener) {
            this.adLoadListener = adLoadListener;
        }

        public Builder withKwaiRewardAdListener(IKwaiRewardAdListener rewardAdListener) {
            this.rewardAdListener = rewardAdListener;
            return this;
        }

        public KwaiRewardAdConfig build() {
            return new KwaiRewardAdConfig(adLoadListener, rewardAdListener);
        }
    }
}
