/*
 * Loads and shows one Google Mobile Ads rewarded ad at a time through a lazily created singleton.
 * When a load returns no fill, it steps to the next config from AdConfigManager. loadAndShow shows
 * the cached ad, or loads one and shows it once loaded, while preload only fills the cache; both
 * go through loadAd, which checks SDK readiness, a load ban and the daily count before requesting.
 * RewardedShowCallback and RewardedShownTask share the fields ad, earnedReward and
 * lastValueMicros: they clear the ad when the show ends, report the show after a delay and preload
 * the next ad.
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
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import ads2.AdConfigManager;
import ads2.AdPolicyReporter;
import ads2.AdSdkProxy;
import ads2.AdTestMode;
import app.AppContext;
import listener.AdCallback;
import logging.Logger;

/**
 * 激励全屏视频广告按需加载管理
 */
public class RewardedAdManager {
    public static RewardedAdManager instance;
    // 广告单元id
    public String adUnitId;
    public RewardedAd ad;
    /**
     * True from issuing a request until its load callback runs. While it is set, loadAndShow
     * returns silently, so a caller in that window gets no callback.
     */
    public boolean loading;
    public final String className = this.getClass().getSimpleName();
    // 广告配置
    public CfgAdvertiseDto config;
    // 是否获得奖励
    public boolean earnedReward;
    // 上次广告收益(micros)
    public Long lastValueMicros;

    /**
     * Starts at the lowest-sort config for type 1. The same 1 is passed to isTodayAdCountLimit and to
     * the reports. If there is no config, getAdId throws here.
     */
    public RewardedAdManager() {
        config = AdConfigManager.getInstance().findLowestSortAd(1);
        adUnitId = config.getAdId();
        Logger.log(className + "初始化价格," + config.printMsg());
    }

    /**
     * The second null check under the class lock stops a thread that waited on the lock from
     * building another instance.
     */
    public static RewardedAdManager getInstance() {
        if (instance == null) {
            synchronized (RewardedAdManager.class) {
                if (instance == null) {
                    instance = new RewardedAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * 有广告就展示，没广告就加载并展示
     */
    public void loadAndShow(Activity activity, String adsId, AdCallback callback) {
        // When the SDK is not ready, only onActivityResume runs and callback hears nothing.
        if (AdTestMode.isInitializationIncomplete()) {
            Logger.log(className + "  is not InitializationComplete");
            AdSdkProxy.onActivityResume(activity);
            return;
        }
        // 判断是否正在加载广告
        if (loading) {
            return;
        }
        // 有广告就直接展示
        if (ad == null) {
            // Balanced by refreshAds, which both outcomes below call. loadAd's early returns also
            // call it, because this callback is non-null.
            AdSdkProxy.onActivityPause(activity);
            // 没广告就去加载
            loadAd(activity, adsId, new RewardedAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    AdSdkProxy.refreshAds();
                    // Reached only when loadAd stops trying: on the last config, on a no-fill with
                    // no next config, or on an error other than no-fill. Intermediate no-fill
                    // retries stay silent.
                    if (callback != null) {
                        callback.onAdFailedToLoad(loadAdError.getCode(), loadAdError.getMessage());
                    }
                }

                @Override
                public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                    super.onAdLoaded(rewardedAd);
                    AdSdkProxy.refreshAds();
                    // The inner load callback assigns ad before calling this, so showAd finds it
                    // set.
                    showAd(activity, adsId, callback);
                }
            });
        } else {
            showAd(activity, adsId, callback);
        }
    }

    /**
     * 预加载广告
     */
    public void preload(Context context) {
        // Uses the app key as adsId and passes no callback, so a loaded ad just waits in ad for a
        // later loadAndShow.
        loadAd(context, AdSdkProxy.getAppKey(), null);
    }

    /**
     * 加载广告
     */
    public final void loadAd(Context context, String adsId, RewardedAdLoadCallback callback) {
        // The three early returns never report a failure to callback; they only call refreshAds
        // when a callback was given.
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
        if (AdSdkProxy.isTodayAdCountLimit(1)) {
            AdSdkProxy.setRemark(AppContext.getString(R.string.today_video_num_limited));
            if (callback != null) {
                AdSdkProxy.refreshAds();
            }
            return;
        }
        AdRequest request = new AdRequest.Builder().build();
        if (!AppContext.isDebug()) {
            Logger.log(className + " begin Load. AdRequest.isTestDevice: " + request.isTestDevice(context));
        }
        // The test flag swaps the unit id for this request only. adUnitId and config are
        // untouched, so the fallback still walks the real configs.
        String GOOGLE_ADMOB_REWARD_ID = AdTestMode.readTestAdFlag() ? AppContext.getString(R.string.google_admob_reward_id_test) : adUnitId;
        Logger.log(className + " 广告单元id：" + GOOGLE_ADMOB_REWARD_ID);
        // Set before the asynchronous request so that overlapping loadAndShow calls are ignored.
        // The reward flag is reset per load here; RewardedShowCallback reads it on dismissal but
        // never resets it.
        loading = true;
        earnedReward = false;
        RewardedAd.load(
                context,
                GOOGLE_ADMOB_REWARD_ID,
                request,
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Cleared before the fallback branch because the recursive loadAd sets it
                        // true again; clearing it afterwards would undo that.
                        loading = false;
                        ad = null;
                        String message = String.format("%s,%s,%s", loadAdError.getCode(), loadAdError.getMessage(), adUnitId);
                        Logger.log(className + " onAdFailedToLoad: " + message);
                        // Example with configs A then B: A fails with no fill, so config and
                        // adUnitId become B and a new load starts with the same callback. If B is
                        // the last config and also fails, isLastAd ends the chain and callback
                        // gets the error. Errors other than no fill end the chain at once.
                        if (AdConfigManager.getInstance().isLastAd(config)) {
                            if (callback != null) {
                                callback.onAdFailedToLoad(loadAdError);
                            }
                            Logger.log(className + " 已经是最低价格了," + config.printMsg());
                        } else if (AdTestMode.isNoFill(loadAdError)) {
                            // Try the next adapter.
                            CfgAdvertiseDto advertise = AdConfigManager.getInstance().findNextAd(config);
                            if (advertise != null) {
                                // config is a field, so later loads on this instance, preloads
                                // included, start from the new entry.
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
                        // Runs for every failed attempt, fallback ones included, so one
                        // loadAndShow can send several failure reports.
                        AdSdkProxy.setRemark(className + " onAdFailedToLoad: " + message);
                        AdPolicyReporter.reportWithRemark(context, 1, adsId, 5, message);
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        loading = false;
                        // The loaded-event report carries adUnitId, the config that actually
                        // filled after any fallback.
                        ad = rewardedAd;
                        AdPolicyReporter.reportWithRemark(context, 1, adsId, 6, adUnitId);

                        if (callback != null) {
                            callback.onAdLoaded(rewardedAd);
                        }
                        if (rewardedAd != null && rewardedAd.getResponseInfo() != null) {
                            Logger.log(className + adUnitId + " onAdLoaded, " + rewardedAd.getResponseInfo().getMediationAdapterClassName());
                        } else {
                            Logger.log(className + " onAdLoaded");
                        }
                    }
                });
        // Sent right after the request is issued, once per attempt, including each fallback retry.
        AdPolicyReporter.reportSimple(context, 1, adsId, 1);
    }

    public final void showAd(Activity activity, String adsId, AdCallback callback) {
        // With nothing cached, nothing is shown and callback is not called.
        if (ad == null) {
            Logger.log("GoogleRewardAd，The rewarded ad wasn't ready yet.");
            return;
        }

        // Both listeners are attached before show, so this call's callback, adsId and activity
        // receive the show events and revenue.
        ad.setFullScreenContentCallback(new RewardedShowCallback(this, activity, adsId, callback));
        ad.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(@NonNull AdValue adValue) {
                // Cleared before each show, so until this fires readers see null.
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
                        Logger.log(className + " onUserEarnedReward The user earned the reward."+"rewardAmount "+rewardItem.getAmount());
                    }
                });
    }
}
