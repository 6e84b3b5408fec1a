/*
 * Handles full-screen events for one shown interstitial, relaying them to the optional
 * InterstitialAdListener and keeping the manager's cached ad in step.
 */
package ads;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import ads2.AdPolicyReporter;
import app.AppContext;
import listener.InterstitialAdListener;
import logging.Logger;

public class InterstitialCallback extends FullScreenContentCallback {
    public final InterstitialAdManager adManager;
    public final InterstitialAdListener callback;
    public final Activity activity;
    public final String adPosition;

    public InterstitialCallback(
            final InterstitialAdManager adManager,
            final InterstitialAdListener callback,
            final Activity activity,
            final String adPosition
    ) {
        this.adManager = adManager;
        this.callback = callback;
        this.activity = activity;
        this.adPosition = adPosition;

    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        AdPolicyReporter.reportSimple(this.activity, 2, this.adPosition, 4);
        if (this.callback != null) {
            this.callback.onAdClicked();
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Clears the cache before reloading so the next showInterstitial does not reuse a spent
        // ad; the reload preloads the next one.
        adManager.interstitialAd = null;
        Logger.log(adManager.logTag + " The ad was dismissed.");
        if (this.callback != null) {
            // Passes the revenue recorded for this show, which may be null if no paid event
            // arrived.
            this.callback.onAdDismissed(adManager.lastValueMicros);
        }
        adManager.reloadAd(activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Unlike dismissal, a failed show does not start a reload; the next showInterstitial loads
        // on demand.
        adManager.interstitialAd = null;
        Logger.log(adManager.logTag + " The ad failed to show.");
        if (this.callback != null) {
            this.callback.onAdFailedToShow(adError.getCode(), adError.getMessage());
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // The show report is deferred 1500 ms so a paid value arriving in that time is included.
        AppContext.getMainHandler().postDelayed(new InterstitialShowTask(this), 1500L);
        if (this.callback != null) {
            this.callback.onAdShowed();
        }
    }
}
