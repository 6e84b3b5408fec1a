/*
 * Forwards the Kwai SDK's reward-ad show events to the outer adapter's rewarded-video impression
 * listener. Show becomes play start, click becomes play clicked, play complete becomes play end,
 * reward earned becomes onReward and close becomes closed. A show failure becomes play failed,
 * with its code and message. Each callback first checks the listener returned by one static
 * accessor on the adapter and, when that is non-null, calls the one returned by a second accessor.
 * An event that arrives while no listener is set is dropped.
 */
package com.torvolia.network.kwai;

import androidx.annotation.NonNull;

import com.kwai.network.sdk.constant.KwaiError;
import com.kwai.network.sdk.loader.business.reward.interf.IKwaiRewardAdListener;

/**
 * Show callback for the reward ad, which reports each event to the adapter's impression listener
 * as it is when the event comes.
 */
final class KwaiTURewardedVideoAdapter$2 implements IKwaiRewardAdListener {
    /**
     * The adapter whose listener is looked up; it is set once, in the constructor.
     */
    final KwaiTURewardedVideoAdapter outerAdapter;

    public KwaiTURewardedVideoAdapter$2(KwaiTURewardedVideoAdapter outerAdapter) {
        this.outerAdapter = outerAdapter;
    }

    @Override
    public final void onAdShow() {
        if (KwaiTURewardedVideoAdapter.getImpressionListener(outerAdapter) != null) {
            KwaiTURewardedVideoAdapter.impressionListenerOf(outerAdapter).onRewardedVideoAdPlayStart();
        }
    }

    @Override
    public final void onAdShowFailed(@NonNull KwaiError error) {
        // The SDK's numeric error code is passed on as a string.
        if (KwaiTURewardedVideoAdapter.currentImpressionListener(outerAdapter) != null) {
            // For example, an error with code 5 and message "timeout" reaches the listener as
            // ("5", "timeout").
            KwaiTURewardedVideoAdapter.readImpressionListener(outerAdapter).onRewardedVideoAdPlayFailed(String.valueOf(error.getCode()), error.getMsg());
        }
    }

    @Override
    public final void onAdClick() {
        if (KwaiTURewardedVideoAdapter.fetchImpressionListener(outerAdapter) != null) {
            KwaiTURewardedVideoAdapter.obtainImpressionListener(outerAdapter).onRewardedVideoAdPlayClicked();
        }
    }

    @Override
    public final void onAdPlayComplete() {
        if (KwaiTURewardedVideoAdapter.resolveImpressionListener(outerAdapter) != null) {
            KwaiTURewardedVideoAdapter.lookupImpressionListener(outerAdapter).onRewardedVideoAdPlayEnd();
        }
    }

    @Override
    public final void onRewardEarned() {
        if (KwaiTURewardedVideoAdapter.impressionListenerFor(outerAdapter) != null) {
            KwaiTURewardedVideoAdapter.impressionListenerFrom(outerAdapter).onReward();
        }
    }

    @Override
    public final void onAdClose() {
        if (KwaiTURewardedVideoAdapter.queryImpressionListener(outerAdapter) != null) {
            KwaiTURewardedVideoAdapter.accessImpressionListener(outerAdapter).onRewardedVideoAdClosed();
        }
    }
}
