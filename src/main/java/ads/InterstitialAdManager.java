/*
 * Loads and shows one interstitial at a time, caching the loaded ad in interstitialAd until it is
 * shown, dismissed or fails. requestLoad passes a guard on isLoading plus the shared SDK gates,
 * then starts InterstitialAd.load; its callback clears isLoading, stores the ad and then forwards
 * to an optional caller callback. showInterstitial shows a cached ad at once or loads first and
 * shows on success. showWithCallbacks attaches an InterstitialCallback, which clears the cache and
 * reloads after dismissal, and a paid listener that fills lastValueMicros for the delayed show
 * report.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import ads2.AdPolicyReporter;
import ads2.AdSdkProxy;
import ads2.AdTestMode;
import cn.ixritia.adlibrary.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.AppContext;
import listener.InterstitialAdListener;
import logging.Logger;

/* 插屏广告 */
public class InterstitialAdManager {
    /**
     * Unit id for non-test loads; nothing in this class sets it, the subclass constructor does.
     */
    public String adUnitId;
    public String logTag = this.getClass().getSimpleName();
    /**
     * True from the start of a load until either load callback runs; while true, requestLoad
     * returns at once.
     */
    public boolean isLoading;
    public InterstitialAd interstitialAd;
    /**
     * Cleared to null just before each show and filled by the paid listener, so it holds only the
     * current show's value.
     */
    public Long lastValueMicros;

    public static boolean setLoading(InterstitialAdManager manager, boolean loading) {
        manager.isLoading = loading;
        return loading;
    }

    public static InterstitialAd setInterstitialAd(InterstitialAdManager manager, InterstitialAd ad) {
        manager.interstitialAd = ad;
        return ad;
    }

    public static void showAd(InterstitialAdManager manager, Activity activity, String adPosition, InterstitialAdListener callback) {
        manager.showWithCallbacks(activity, adPosition, callback);
    }

    public static Long getLastValueMicros(InterstitialAdManager manager) {
        return manager.lastValueMicros;
    }

    public static Long setLastValueMicros(InterstitialAdManager manager, Long lastValueMicros) {
        manager.lastValueMicros = lastValueMicros;
        return lastValueMicros;
    }

    public static void reload(InterstitialAdManager manager, Context context) {
        manager.reloadAd(context);
    }

    /** 显示插屏广告 */
    public void showInterstitial(
            final Activity activity,
            final String adPosition,
            final InterstitialAdListener callback
    ) {
        // With a cached ad the caller sees only show events; otherwise it first sees a load
        // failure or, on success, the show events.
        if (interstitialAd != null) {
            showWithCallbacks(activity, adPosition, callback);
        } else {
            // If requestLoad returns early (load in progress, test mode, SDK check, daily limit),
            // no callback runs and callback is never told.
            requestLoad(activity, adPosition, new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    if (callback != null) {
                        callback.onAdFailedToLoad(loadAdError.getCode(), loadAdError.getMessage());
                    }
                }

                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    super.onAdLoaded(interstitialAd);
                    // By this point requestLoad's own callback has already stored the ad in the
                    // field, which showWithCallbacks relies on.
                    showWithCallbacks(activity, adPosition, callback);
                }
            });
        }
    }

    public final void reloadAd(final Context context) {
        // Passes the app key as the ad position and no callback, so the outcome is seen only in
        // reports and logs.
        requestLoad(context, AdSdkProxy.getAppKey(), null);
    }

    /** 加载广告 */
    public final void requestLoad(
            final Context context,
            final String adPosition,
            final InterstitialAdLoadCallback callback
    ) {
        if (isLoading) {
            return;
        }

        if (AdTestMode.isInitializationIncomplete()) {
            Logger.log(logTag + "  is not InitializationComplete");
            return;
        }

        if (AdSdkProxy.isForbidLoadAd()) {
            Logger.log(logTag + " isForbidLoadAd not");
            AdSdkProxy.setRemark(logTag + " isForbidLoadAd not");
            return;
        }

        if (AdSdkProxy.isTodayAdCountLimit(2)) {
            AdSdkProxy.setRemark(logTag + " TodayAdCount limit");
            return;
        }

        // Set only after all gates pass, so a gated return leaves isLoading false.
        isLoading = true;

        AdRequest adRequest = new AdRequest.Builder().build();
        if (!AppContext.isRelease()) {
            // Logs the adUnitId field even in test mode, where a different id is loaded below.
            Logger.log(logTag + " begin Load. AdRequest.isTestDevice: " + adRequest.isTestDevice(context) + ",adUnitId: " + adUnitId);
        }

        String adUnitIdNeedLoad;
        if (AdTestMode.readTestAdFlag()) {
            adUnitIdNeedLoad = AppContext.getString(R.string.google_admob_interstitial_id_test);
        } else {
            adUnitIdNeedLoad = adUnitId;
        }

        Logger.log(logTag + " 广告单元id：" + adUnitIdNeedLoad);
        InterstitialAd.load(context, adUnitIdNeedLoad, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                isLoading = false;
                // Stored before the caller's callback runs, so code reacting to the load can
                // already show it.
                InterstitialAdManager.this.interstitialAd = interstitialAd;
                if (callback != null) {
                    callback.onAdLoaded(interstitialAd);
                }
                if (interstitialAd != null && interstitialAd.getResponseInfo() != null) {
                    Logger.log(logTag + " onAdLoaded, " + interstitialAd.getResponseInfo().getMediationAdapterClassName());
                } else {
                    Logger.log(logTag + " onAdLoaded");
                }
                AdPolicyReporter.reportSimple(context, 2, adPosition, 6);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                isLoading = false;
                interstitialAd = null;
                String remark = String.format("%s,%s", adError.getCode(), adError.getMessage());
                AdPolicyReporter.reportWithRemark(context, 2, adPosition, 5, remark);
                // %d takes the integer code; the same text goes to the log and to the remark.
                String errorMsg = String.format("%s onAdFailedToLoad domain: %s, code: %d, message: %s", logTag, adError.getDomain(), adError.getCode(), adError.getMessage());
                Logger.log(errorMsg);
                AdSdkProxy.setRemark(errorMsg);
                if (callback != null) {
                    callback.onAdFailedToLoad(adError);
                }
            }
        });
        // Runs right after the load is requested, before either callback.
        AdPolicyReporter.reportSimple(context, 2, adPosition, 1);
    }

    /**
     * Dereferences interstitialAd without a check, so it must be called only with an ad cached;
     * showInterstitial ensures this.
     */
    public final void showWithCallbacks(Activity activity, String adPosition, InterstitialAdListener callback) {
        interstitialAd.setFullScreenContentCallback(
                new InterstitialCallback(this, callback, activity, adPosition));

        interstitialAd.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(@NonNull AdValue adValue) {
                lastValueMicros = adValue.getValueMicros();
                ads2.AdSdkProxy.onAdRevenue(adValue);
            }
        });
        // Reset after the paid listener is set and before show, so a value from an earlier show
        // does not leak into this show's report.
        lastValueMicros = null;
        interstitialAd.show(activity);
    }

}
