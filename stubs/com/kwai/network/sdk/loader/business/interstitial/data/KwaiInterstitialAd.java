// Stand-in for the Kwai ads SDK (com.kwai.network.sdk): only the members the Kwai network adapter
// calls; init and loads succeed at once, and a show puts up a full-screen placeholder.
package com.kwai.network.sdk.loader.business.interstitial.data;

import com.kwai.network.sdk.loader.business.interstitial.interf.IKwaiInterstitialAdListener;
import com.kwai.network.sdk.loader.common.full.KwaiFullScreenAd;

/**
 * Events in the SDK's order: show, play complete, close (a click in between).
 */
public class KwaiInterstitialAd extends KwaiFullScreenAd {
    private final IKwaiInterstitialAdListener listener;

    public KwaiInterstitialAd(IKwaiInterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    protected String label() {
        return "Kwai interstitial ad";
    }

    @Override
    protected void onShow() {
        if (listener != null) {
            listener.onAdShow();
            listener.onAdPlayComplete();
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
