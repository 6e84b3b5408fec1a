// Stand-in for the mediation SDK com.torvolia: only the members the app and its network adapters
// call; loads succeed at once and shows put up a plain placeholder (see standin.AdPlaceholder).
package com.torvolia.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.torvolia.core.api.ErrorCode;
import com.torvolia.core.api.TUAdInfo;
import com.torvolia.core.api.TUAdRevenueListener;

import java.util.Map;

import standin.AdPlaceholder;

/**
 * Rewarded-video placement. show() puts up a full-screen placeholder; events come in the SDK's
 * order: play start, play end, reward, close (a click on the ad body in between).
 */
public class TURewardVideoAd {
    private final String placementId;
    private TURewardVideoListener listener;
    private TUAdRevenueListener revenueListener;
    private Map<String, Object> localExtra;
    private final AdPlaceholder.Loads loads;
    private boolean ready;

    public TURewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
        this.loads = new AdPlaceholder.Loads(placementId);
    }

    public void setAdListener(TURewardVideoListener listener) {
        this.listener = listener;
    }

    public void setAdRevenueListener(TUAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public void load() {
        loads.start(() -> {
            ready = true;
            if (listener != null) {
                listener.onRewardedVideoAdLoaded();
            }
        }, () -> {
            if (listener != null) {
                listener.onRewardedVideoAdFailed(ErrorCode.getErrorCode(ErrorCode.noADError, "", "no fill"));
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity, String scenario) {
        final TUAdInfo info = new TUAdInfo(placementId, AdPlaceholder.ecpm());
        if (!ready) {
            if (listener != null) {
                listener.onRewardedVideoAdPlayFailed(ErrorCode.getErrorCode(ErrorCode.adShowError, "", "Ad is not ready."), info);
            }
            return;
        }
        ready = false;
        AdPlaceholder.showFullScreen(activity, "Rewarded video ad", () -> {
            if (listener != null) {
                listener.onRewardedVideoAdPlayClicked(info);
            }
        }, () -> {
            if (listener != null) {
                listener.onRewardedVideoAdClosed(info);
            }
        });
        AdPlaceholder.post(() -> {
            if (listener != null) {
                listener.onRewardedVideoAdPlayStart(info);
            }
            if (revenueListener != null) {
                revenueListener.onAdRevenuePaid(info);
            }
            if (listener != null) {
                listener.onRewardedVideoAdPlayEnd(info);
                listener.onReward(info);
            }
        });
    }
}
