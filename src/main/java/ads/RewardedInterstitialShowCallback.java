/*
 * Handles full-screen events for one RewardedInterstitialManager show. It reports clicks, forwards
 * events to the caller's AdCallback and writes back into the manager's shared fields. Dismissal
 * picks rewarded or dismissed from earnedReward and preloads the next ad.
 */
package ads;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import ads2.AdPolicyReporter;
import app.AppContext;
import listener.AdCallback;
import logging.Logger;

class RewardedInterstitialShowCallback extends FullScreenContentCallback {
    public final RewardedInterstitialManager manager;
    public final AdCallback callback;
    public final Activity activity;
    public final String adsId;

    public RewardedInterstitialShowCallback(RewardedInterstitialManager manager, AdCallback callback, Activity activity, String adsId) {
        this.manager = manager;
        this.callback = callback;
        this.activity = activity;
        this.adsId = adsId;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        AdPolicyReporter.reportSimple(activity, 6, adsId, 4);
        if (callback != null) {
            callback.onAdClicked();
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Cleared first so the next loadAndShow loads a fresh ad rather than reusing this one.
        manager.ad = null;
        Logger.log(manager.className + " The ad was dismissed.");
        if (manager.earnedReward) {
            if (callback != null) {
                callback.onAdRewarded(manager.lastValueMicros);
            }
        } else {
            if (callback != null) {
                callback.onAdDismissed();
            }
        }
        // Preloads with the app key, not this show's adsId, and with no callback.
        manager.preload(activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // The ad is dropped, but unlike on dismissal no preload starts.
        manager.ad = null;
        Logger.log(manager.className + " The ad failed to show.");
        if (callback != null) {
            callback.onAdShowFailed(adError.getCode(), adError.getMessage());
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {

        // The task runs 1500 ms later on the main handler and reads lastValueMicros then; if no
        // paid event has arrived by that point, it reports null.
        AppContext.getMainHandler().postDelayed(new RewardedInterstitialShownTask(this), 1500);

        // Resetting here, when the ad appears, keeps a reward flag from an earlier show out of
        // this one's dismissal.
        manager.earnedReward = false;
        if (callback != null) {
            callback.onAdShowed();
        }
    }
}
