// Stand-in for the mediation SDK com.torvolia: only the members the app and its network adapters
// call; loads succeed at once and shows put up a plain placeholder (see standin.AdPlaceholder).
package com.torvolia.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.torvolia.core.api.ErrorCode;
import com.torvolia.core.api.TUAdInfo;
import com.torvolia.core.api.TUAdRevenueListener;

import standin.AdPlaceholder;

/**
 * Interstitial placement. show() puts up a full-screen placeholder; events come in the SDK's order:
 * show, video start, video end, close (a click on the ad body in between).
 */
public class TUInterstitial {
    private final String placementId;
    private TUInterstitialListener listener;
    private TUAdRevenueListener revenueListener;
    private final AdPlaceholder.Loads loads;
    private boolean ready;

    public TUInterstitial(Context context, String placementId) {
        this.placementId = placementId;
        this.loads = new AdPlaceholder.Loads(placementId);
    }

    public void setAdListener(TUInterstitialListener listener) {
        this.listener = listener;
    }

    public void setAdRevenueListener(TUAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void load() {
        loads.start(() -> {
            ready = true;
            if (listener != null) {
                listener.onInterstitialAdLoaded();
            }
        }, () -> {
            if (listener != null) {
                listener.onInterstitialAdLoadFail(ErrorCode.getErrorCode(ErrorCode.noADError, "", "no fill"));
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity, String scenario) {
        if (!ready) {
            if (listener != null) {
                listener.onInterstitialAdVideoError(ErrorCode.getErrorCode(ErrorCode.adShowError, "", "Ad is not ready."));
            }
            return;
        }
        ready = false;
        final TUAdInfo info = new TUAdInfo(placementId, AdPlaceholder.ecpm());
        AdPlaceholder.showFullScreen(activity, "Interstitial ad", () -> {
            if (listener != null) {
                listener.onInterstitialAdClicked(info);
            }
        }, () -> {
            if (listener != null) {
                listener.onInterstitialAdVideoEnd(info);
                listener.onInterstitialAdClose(info);
            }
        });
        AdPlaceholder.post(() -> {
            if (listener != null) {
                listener.onInterstitialAdShow(info);
                listener.onInterstitialAdVideoStart(info);
            }
            if (revenueListener != null) {
                revenueListener.onAdRevenuePaid(info);
            }
        });
    }
}
