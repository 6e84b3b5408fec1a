/*
 * Loads and shows one Google Mobile Ads rewarded interstitial at a time through a lazily created
 * singleton. It uses configs of type 6 and steps to the next config from AdConfigManager when a
 * load returns no fill. loadAndShow shows a cached ad, or loads one and shows it once loaded;
 * preload fills the cache with no callback. Both go through loadAd, which first checks SDK
 * readiness, a load ban and the daily count. RewardedInterstitialShowCallback and
 * RewardedInterstitialShownTask share ad, earnedReward and lastValueMicros with this class: they
 * clear the ad when the show ends, report it after a delay and start the next preload.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import cn.ixritia.adlibrary.R;
import cn.ixritia.adlibrary.data.CfgAdvertiseDto;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import ads2.AdConfigManager;
import ads2.AdPolicyReporter;
import ads2.AdSdkProxy;
import ads2.AdTestMode;
import app.AppContext;
import listener.AdCallback;
import logging.Logger;

/**
 * 激励插屏全屏广告按需加载管理
 */
public class RewardedInterstitialManager {
    public static RewardedInterstitialManager instance;
    // 广告单元id
    public String adUnitId;
    public RewardedInterstitialAd ad;
    /**
     * True between issuing a request and its load callback. While it is set, loadAndShow only logs
     * and returns, and callback is not called.
     */
    public boolean loading = false;
    public String className = this.getClass().getSimpleName();
    // 广告配置
    public CfgAdvertiseDto config;
    // 是否获得奖励
    public boolean earnedReward;
    // 上次广告收益(micros)
    public Long lastValueMicros;

    /**
     * Starts at the lowest-sort config for type 6. The same 6 is passed to isTodayAdCountLimit and to
     * the reports, so keep them matched. If there is no config, getAdId throws here.
     */
    public RewardedInterstitialManager() {
        config = AdConfigManager.getInstance().findLowestSortAd(6);
        adUnitId = config.getAdId();
        Logger.log(className + "初始化价格," + config.printMsg());
    }

    public static RewardedInterstitialManager getInstance() {
        // The inner check under the class lock keeps a thread that waited on the lock from
        // creating a second instance.
        if (instance == null) {
            synchronized (RewardedInterstitialManager.class) {
                if (instance == null) {
                    instance = new RewardedInterstitialManager();
                }
            }
        }
        return instance;
    }

    /**
     * 有广告就展示，没广告就加载并展示
     */
    public void loadAndShow(Activity activity, String adsId, AdCallback callback) {
        // When the SDK is not ready, only onActivityResume runs and callback is not told.
        if (AdTestMode.isInitializationIncomplete()) {
            Logger.log(className + "  is not InitializationComplete");
            AdSdkProxy.onActivityResume(activity);
            return;
        }
        // 判断是否正在加载广告
        if (loading) {
            Logger.log(className + " isLoadingAd");
            return;
        }
        if (ad != null) {
            showAd(activity, adsId, callback);
            return;
        }
        // Balanced by refreshAds, which both outcomes below call. loadAd's early returns also call
        // it, since this callback is non-null.
        AdSdkProxy.onActivityPause(activity);
        loadAd(activity, adsId, new RewardedInterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                AdSdkProxy.refreshAds();
                // Called only once loadAd gives up: on the last config, on a no-fill with no next
                // config, or on another error. No-fill retries in between stay silent.
                if (callback != null) {
                    callback.onAdFailedToLoad(loadAdError.getCode(), loadAdError.getMessage());
                }
            }

            @Override
            public void onAdLoaded(@NonNull RewardedInterstitialAd ad) {
                super.onAdLoaded(ad);
                AdSdkProxy.refreshAds();
                // The ad parameter shadows the field, but loadAd's inner callback has already
                // stored it in the field that showAd uses.
                showAd(activity, adsId, callback);
            }
        });
    }

    /**
     * 预加载广告
     */
    public void preload(Context context) {
        // Uses the app key as adsId and no callback, so a loaded ad just waits in ad for the next
        // loadAndShow.
        loadAd(context, AdSdkProxy.getAppKey(), null);
    }

    /**
     * 加载广告
     */
    public final void loadAd(Context context, String adsId, RewardedInterstitialAdLoadCallback callback) {
        // The three early returns never report failure to callback; they only call refreshAds when
        // one was given.
        if (AdTestMode.isInitializationIncomplete()) {
            Logger.log(className + "  is not InitializationComplete");
            if (callback != null) {
                AdSdkProxy.refreshAds();
            }
            return;
        }
        if (AdSdkProxy.isForbidLoadAd()) {
            Logger.log(className + " isForbidLoadAd not");
            AdSdkProxy.setRemark(className + " isForbidLoadAd not");
            if (callback != null) {
                AdSdkProxy.refreshAds();
            }
            return;
        }
        if (AdSdkProxy.isTodayAdCountLimit(6)) {
            AdSdkProxy.setRemark(className + " TodayAdCount limit");
            if (callback != null) {
                AdSdkProxy.refreshAds();
            }
            return;
        }
        AdRequest request = new AdRequest.Builder().build();
        if (!AppContext.isDebug()) {
            Logger.log(className + " begin Load. AdRequest.isTestDevice: " + request.isTestDevice(context) + ",adUnitId: " + adUnitId);
        }
        // Set before the asynchronous request so that overlapping loadAndShow calls are ignored.
        // Unlike RewardedAdManager, earnedReward is not reset here; the show callback resets it
        // when the ad appears.
        loading = true;
        // The test flag swaps the unit id for this request only. adUnitId and config stay as they
        // are, so the fallback still walks the real configs.
        String GOOGLE_ADMOB_INTERSTITIAL_REWARD_ID = AdTestMode.readTestAdFlag() ? AppContext.getString(R.string.google_admob_interstitial_reward_id_test) : adUnitId;
        Logger.log(className + " 广告单元id：" + GOOGLE_ADMOB_INTERSTITIAL_REWARD_ID);
        RewardedInterstitialAd.load(
                context,
                GOOGLE_ADMOB_INTERSTITIAL_REWARD_ID,
                request,
                new RewardedInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {
                        ad = rewardedInterstitialAd;
                        loading = false;
                        if (callback != null) {
                            callback.onAdLoaded(rewardedInterstitialAd);
                        }
                        if (rewardedInterstitialAd != null && rewardedInterstitialAd.getResponseInfo() != null) {
                            Logger.log(className + adUnitId + " onAdLoaded, " + rewardedInterstitialAd.getResponseInfo().getMediationAdapterClassName());
                        } else {
                            Logger.log(className + " onAdLoaded");
                        }
                        // Sent after callback.onAdLoaded returns, so it follows the showAd call
                        // made from loadAndShow's callback.
                        AdPolicyReporter.reportWithRemark(context, 6, adsId, 6, adUnitId);
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        ad = null;
                        // Cleared before the fallback branch because the recursive loadAd sets it
                        // true again; clearing it later would undo that.
                        loading = false;
                        String message = String.format("%s,%s,%s", loadAdError.getCode(), loadAdError.getMessage(), adUnitId);
                        // Reported with the raw message before branching, so every failed attempt
                        // is reported, including the early-returning last-config branch.
                        AdPolicyReporter.reportWithRemark(context, 6, adsId, 5, message);

                        // The same text, prefixed with the class name, goes to both the log and
                        // the remark.
                        message = String.format("%s onAdFailedToLoad %s", className, message);
                        Logger.log(message);
                        AdSdkProxy.setRemark(message);
                        // Example with configs A then B: A gets no fill, so config and adUnitId
                        // move to B and loadAd runs again with the same callback. If B is last and
                        // also fails, this branch returns and callback gets the error. Any other
                        // error ends the chain at once.
                        if (AdConfigManager.getInstance().isLastAd(config)) {
                            if (callback != null) {
                                callback.onAdFailedToLoad(loadAdError);
                            }
                            Logger.log(className + " 已经是最低价格了," + config.printMsg());
                            return;
                        } else if (AdTestMode.isNoFill(loadAdError)) {
                            // Try the next adapter.
                            CfgAdvertiseDto advertise = AdConfigManager.getInstance().findNextAd(config);
                            if (advertise != null) {
                                // config is a field, so later loads on this instance, preloads
                                // included, start from this entry.
                                config = advertise;
                                adUnitId = config.getAdId();
                                loadAd(context, adsId, callback);
                                Logger.log(className + "还有更低的 切换下一级价格," + config.printMsg());
                            } else {
                                if (callback != null) {
                                    callback.onAdFailedToLoad(loadAdError);
                                }
                                Logger.log(className + " 已经是最低价格了," + config.printMsg());
                            }
                        } else {
                            if (callback != null) {
                                callback.onAdFailedToLoad(loadAdError);
                            }
                        }
                    }
                });
        // Sent once per attempt right after the request is issued, each fallback retry included.
        AdPolicyReporter.reportSimple(context, 6, adsId, 1);
    }

    public final void showAd(Activity activity, String adsId, AdCallback callback) {
        // ad must be non-null here. Callers in this class reach this only after a non-null check,
        // or from onAdLoaded after the field was set.
        ad.setFullScreenContentCallback(new RewardedInterstitialShowCallback(this, callback, activity, adsId));
        ad.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(@NonNull AdValue adValue) {
                // Read later by the shown task and on dismissal. It is cleared before each show,
                // so until this fires they see null.
                lastValueMicros = adValue.getValueMicros();
                AdSdkProxy.onAdRevenue(adValue);
            }
        });
        lastValueMicros = null;
        ad.show(
                activity, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                        // Handle the reward.
                        earnedReward = true;
                        Logger.log(className + " onUserEarnedReward.");
                    }
                });

    }
}
