/*
 * Receives the Kwai SDK's load callbacks for one rewarded ad request and forwards them to the
 * owning KwaiTURewardedVideoAdapter. A failure becomes a load-fail notice carrying the SDK error
 * code as a string. A success stores the ad on the adapter, then passes it to KwaiTUInitManager
 * together with the adapter's bidding flag and its load and bidding listeners.
 */
package com.torvolia.network.kwai;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.network.sdk.constant.KwaiError;
import com.kwai.network.sdk.loader.business.reward.data.KwaiRewardAd;
import com.kwai.network.sdk.loader.common.interf.AdLoadListener;

final class KwaiTURewardedVideoAdapter$3 implements AdLoadListener<KwaiRewardAd> {
    final KwaiTURewardedVideoAdapter outerAdapter;

    public KwaiTURewardedVideoAdapter$3(KwaiTURewardedVideoAdapter outerAdapter) {
        this.outerAdapter = outerAdapter;
    }

    @Override
    public final void onAdLoadStart(@Nullable String posId) {
    }

    @Override
    public final void onAdLoadFailed(@Nullable String posId, @NonNull KwaiError error) {
        String errorCode = String.valueOf(error.getCode());
        outerAdapter.notifyATLoadFail(errorCode, error.getMsg());
    }

    @Override
    public final void onAdLoadSuccess(@Nullable String posId, @NonNull KwaiRewardAd ad) {
        // Stored before success is reported, so the adapter already holds the ad when the success
        // is passed on.
        KwaiTURewardedVideoAdapter.setRewardAd(outerAdapter, ad);
        KwaiTUInitManager.getInstance().notifyAdLoadSuccess(KwaiTURewardedVideoAdapter.isBidding(outerAdapter), ad, KwaiTURewardedVideoAdapter.getLoadListener(outerAdapter), outerAdapter.mBiddingListener);
    }
}
