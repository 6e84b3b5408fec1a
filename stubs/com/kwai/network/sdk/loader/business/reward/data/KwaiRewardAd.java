// Stand-in for the Kwai ads SDK (com.kwai.network.sdk): only the members the Kwai network adapter
// calls; init and loads succeed at once, and a show puts up a full-screen placeholder.
package com.kwai.network.sdk.loader.business.reward.data;

import com.kwai.network.sdk.loader.business.reward.interf.IKwaiRewardAdListener;
import com.kwai.network.sdk.loader.common.full.KwaiFullScreenAd;

/**
 * Events in the SDK's order: show, play complete, reward earned, close (a click in between).
 */
public class KwaiRewardAd extends KwaiFullScreenAd {
    private final IKwaiRewardAdListener listener;

    public KwaiRewardAd(IKwaiRewardAdListener listener) {
        this.listener = listener;
    }

    @Override
    protected String label() {
        return "Kwai rewarded ad";
    }

    @Override
    protected void onShow() {
        if (listener != null) {
            listener.onAdShow();
            listener.onAdPlayComplete();
            listener.onRewardEarned();
        }
    }

    @Override
    protected void onClick() {
        if (listener != null) {
            listener.onAdClick();
        }
    }

    @Override
    protected void onClose() {
        if (listener != null) {
            listener.onAdClose();
        }
    }
}
