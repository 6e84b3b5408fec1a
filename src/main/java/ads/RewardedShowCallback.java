/*
 * Handles full-screen events for one RewardedAdManager show. It reports clicks with type 1,
 * forwards each event to the caller's AdCallback and updates the manager's shared fields.
 * Dismissal chooses rewarded or dismissed from earnedReward and then preloads.
 */
package ads;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import ads2.AdPolicyReporter;
import app.AppContext;
import listener.AdCallback;
import logging.Logger;

class RewardedShowCallback extends FullScreenContentCallback {
    public final RewardedAdManager manager;
    public final Activity activity;
    public final String adsId;
    public final AdCallback callback;

    public RewardedShowCallback(RewardedAdManager manager, Activity activity, String adsId, AdCallback callback) {
        this.manager = manager;
        this.activity = activity;
        this.adsId = adsId;
        this.callback = callback;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        AdPolicyReporter.reportSimple(activity, 1, adsId, 4);
        if (callback != null) {
            callback.onAdClicked();
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Cleared so that the next loadAndShow loads afresh. earnedReward is read but left as is;
        // RewardedAdManager.loadAd resets it before the next request.
        manager.ad = null;
        if (manager.earnedReward) {
            if (callback != null) {
                callback.onAdRewarded(manager.lastValueMicros);
            }
        } else {
            if (callback != null) {
                callback.onAdDismissed();
            }
        }
        Logger.log(manager.className + " onAdDismissedFullScreenContent");
        // Preloads with the app key, not this show's adsId, and with no callback.
        manager.preload(activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        // The ad is dropped and, unlike on dismissal, no preload starts.
        manager.ad = null;
        Logger.log(manager.className + " onAdFailedToShowFullScreenContent");
        if (callback != null) {
            callback.onAdShowFailed(adError.getCode(), adError.getMessage());
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // The shown task reads lastValueMicros after 1500 ms; if the paid event has not set it by
        // then, null is reported.
        AppContext.getMainHandler().postDelayed(new RewardedShownTask(this), 1500);

        if (callback != null) {
            callback.onAdShowed();
        }
    }
}
