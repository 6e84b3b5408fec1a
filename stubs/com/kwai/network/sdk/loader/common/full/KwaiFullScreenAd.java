// Stand-in for the Kwai ads SDK (com.kwai.network.sdk): only the members the Kwai network adapter
// calls; init and loads succeed at once, and a show puts up a full-screen placeholder.
package com.kwai.network.sdk.loader.common.full;

import android.app.Activity;

import com.kwai.network.sdk.loader.common.interf.IKwaiBidController;

import standin.AdPlaceholder;

/**
 * A loaded full-screen ad (interstitial or reward): its bid price, and a show on a full-screen
 * placeholder that ends when the placeholder is closed. One show per ad.
 */
public abstract class KwaiFullScreenAd {
    private final IKwaiBidController bidController = new IKwaiBidController() {
        @Override
        public void sendBidWin() {
        }

        @Override
        public void sendBidLose() {
        }
    };
    private boolean shown;

    /**
     * The eCPM bid, in USD, as text.
     */
    public String getPrice() {
        return String.valueOf(AdPlaceholder.ecpm());
    }

    public IKwaiBidController getBidController() {
        return bidController;
    }

    public boolean isReady() {
        return !shown;
    }

    public void show(Activity activity) {
        shown = true;
        AdPlaceholder.showFullScreen(activity, label(), this::onClick, this::onClose);
        AdPlaceholder.post(this::onShow);
    }

    protected abstract String label();

    protected abstract void onShow();

    protected abstract void onClick();

    protected abstract void onClose();
}
