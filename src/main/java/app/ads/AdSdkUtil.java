/*
 * Static entry points for native, splash, interstitial and rewarded ads, shared by every caller
 * through one instance of each SDK ad object. A rewarded request goes through playVideoAd, which
 * applies the daily limit, the cooldown, a random direct-reward path and a load gate, and then
 * calls showRewardAd with a RewardAdListener. When that ad fails, the listener can show a web
 * dialog, stored in dialog, that arms rewardFlag. onRewardCompleted later pays out once to
 * pendingAdKey and pendingCallback. Interstitials pass through showPlaqueAd, which applies global
 * gates and then a per-page switch and probability.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.apps.hidden.event.VideoActionEvent;
import com.ixritia.library.topon.ad.TopOnInterstitialAd;
import com.ixritia.library.topon.ad.TopOnNativeAd;
import com.ixritia.library.topon.ad.TopOnRewardAd;
import com.ixritia.library.topon.ad.TopOnSplashAd;
import com.quavonex.playstar.R;
import com.quavonex.playstar.data.model.PlaqueAdvertisingVo;
import com.quavonex.playstar.ui.dialog.BaseDialog;
import com.quavonex.playstar.ui.dialog.VideoAdConfirmDialog;

import ads2.AdSdkProxy;
import ads2.AdTestMode;
import adjust.AdjustEventReporter;
import adcallback.AdCallbackDefaults;
import s7.AdCallback;
import app.core.AppPrefs;
import app.core.AppStore;
import app.core.AppUtils;
import app.core.EventPoster;
import callback.ResponseCallback;
import collection.ListUtils;
import app.AppContext;
import listener.InterstitialAdListener;
import logging.Logger;
import util.ToastUtils;

import java.util.List;
import java.util.Random;

public class AdSdkUtil {


    /**
     * Holds the web dialog shown after a rewarded-ad failure; onRewardCompleted dismisses it after
     * paying the reward.
     */
    public static BaseDialog dialog;

    public static BaseDialog getDialog() {
        return dialog;
    }

    public static BaseDialog setDialog(BaseDialog dialog) {
        AdSdkUtil.dialog = dialog;
        return dialog;
    }


    /**
     * Boxed value that stays null until the first showRewardAd; onRewardCompleted treats null as
     * false.
     */
    public static Boolean rewardFlag;

    public static Boolean setRewardFlag(Boolean rewardFlag) {
        AdSdkUtil.rewardFlag = rewardFlag;
        return rewardFlag;
    }

    /**
     * Key and callback of the latest showRewardAd; onRewardCompleted pays to these, so a newer
     * request replaces the target.
     */
    public static String pendingAdKey;
    public static ResponseCallback pendingCallback;

    public static TopOnNativeAd nativeAd = new TopOnNativeAd();
    public static TopOnRewardAd rewardAd = new TopOnRewardAd();
    public static TopOnSplashAd splashAd = new TopOnSplashAd();
    public static TopOnInterstitialAd interstitialAd = new TopOnInterstitialAd();


    public static String LOG_TAG = "AdSdkUtil";
    public static String nativeAdKey;
    /**
     * nativeLoading is set when preloadNativeAd starts a load and cleared by showNativeAd; while
     * it is set, showNativeAdInGroup refuses to show.
     */
    public static boolean adLoading = false;
    public static boolean nativeLoading = false;


    /**
     *  是否直接给激励
     */
    public static boolean isRewardDirect() {
        int rewardAdProbability = AppStore.getInstance().getRewardAdProbability();
        Random random = new Random();
        int i = random.nextInt(100);
        // The draw is 0 to 99 and the reward is direct when the draw is above the limit. A limit
        // of 70 hits on 71 to 99, 29 times in 100. A limit of 99 or more never hits, and a
        // negative limit always hits.
        boolean isLucky = i > rewardAdProbability;
        Logger.log("isShowRewarDirect random: "+i+" limit: "+rewardAdProbability+" isLucky: "+isLucky);
        return isLucky;
    }

    /**
     * 加载原生广告
     */
    public static void preloadNativeAd(Context context) {
        // The guards run in order: SDK initialization, the forbid flag, the daily limit, and then
        // a load starts only if none is already in flight.
        if (AdTestMode.isInitializationIncomplete()) {
            Logger.log(LOG_TAG + "  is not InitializationComplete");
            return;
        }
        if (AdSdkProxy.isForbidLoadAd()) {
            Logger.log(LOG_TAG + " isForbidLoadAd not");
            AdSdkProxy.setRemark(LOG_TAG + " isForbidLoadAd not");
            return;
        }
        if (AdSdkProxy.isTodayAdCountLimit(5)) {
            AdSdkProxy.setRemark(LOG_TAG + " TodayAdCount limit");
            return;
        }
        if (!nativeLoading && !adLoading) {
            Logger.log(LOG_TAG + " loading");
            // nativeAdKey is cleared for the new load and set again by showNativeAd.
            nativeAdKey = null;
            nativeLoading = true;
            adLoading = false;
            String adId = AppContext.getString(R.string.top_on_native_id);
            Logger.log(LOG_TAG + " 广告单元id："+adId);
            nativeAd.loadAd();
        }
    }

    /**
     * Playback starts only when the user confirms the dialog; AdLoadFailureCallback reuses this to
     * offer a retry.
     */
    public static void showVideoConfirm(Activity activity, String adKey, ResponseCallback callback) {
        VideoAdConfirmDialog videoAdConfirmDialog = new VideoAdConfirmDialog(activity);
        videoAdConfirmDialog.setDialogCallback(new BaseDialog.DialogCallback() {

            @Override
            public void onConfirm() {
                playVideoAd(activity, adKey, callback);
            }
        });

        videoAdConfirmDialog.show();
    }

    /**
     * 播放激励视频广告
     */
    public static void playVideoAd(Activity activity, String adKey, ResponseCallback callback) {
        // The gates run in order: daily limit (with a toast), cooldown, direct reward, load gate,
        // and then the real ad.
        if (AppStore.getInstance().isDailyVideoLimitReached()) {
            ToastUtils.show(AppContext.getString(R.string.today_video_num_limited));
            return;
        }

        // 检查是否在激励广告冷却时间内
        if (!AppPrefs.isRewardAdAllowed(activity)) {
            AppUtils.showRewardCooldown(activity);
            return;
        }

        // 是否直接给激励
        if (AppStore.getInstance().isAdAllowed() && isRewardDirect()) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    Logger.log("isShowRewarDirect");
                    AdjustEventReporter.reportEcpm(null);
                    VideoActionEvent.notifyVideoAction("ACTION_IDLE");
                    // 记录观看
                    AppStore.getInstance().recordVideoWatched();
                    // 记录广告播放时间
                    AppPrefs.setRewardAdTime(activity);

                    EventPoster.postBgmEvent("play");

                    // 记录广告播放次数
                    AdCountManager.getInstance().recordAdShown(1);

                    // 回调
                    if (callback != null) {
                        callback.onSuccess(adKey);
                    }
                }
            }, 1500);
            return;
        }

        boolean adLoadPassed = AppStore.getInstance().shouldLoadAd();
        // When the load gate is closed, the method only logs and returns; the callback gets
        // neither success nor error.
        if (!adLoadPassed) {
            String message = "playAdVideo isLoadAd not";
            Logger.log(message);
            AppUtils.logMessage(message);
            return;
        }


        // The playing state is set before the ad opens; RewardAdListener.onReward sets it back to
        // idle.
        VideoActionEvent.notifyVideoAction("ACTION_PLAYING");

        // 获取当前广告类型并记录日志
        int adType = AdCountManager.getInstance().getAdType();
        String msg = "广告类型："+(adType == 2 ? "插屏激励广告" : "激励视频广告");
        AppUtils.logMessage(msg);

        // 广告加载，并显示
        showRewardAd(activity, adKey, callback);

    }

    public static void preloadAds(Context context) {
        // Guards run in order: forced update, the preload switch, and app initialization. Unlike
        // preloadNativeAd, this path neither checks nor sets nativeLoading.
        boolean forceUpdate = AppStore.getInstance().isForceUpdate();
        Logger.log("isForceUpdate: "+forceUpdate);
        if (forceUpdate) {
            String message = "ForceUpdate cant load ad";
            Logger.log(message);
            AppUtils.logMessage(message);
            return;
        }

        if (!AppStore.getInstance().isPreloadAdOn()) {
            String message = "prepareAd isPreloadAd not";
            Logger.log(message);
            AppUtils.logMessage(message);
            return;
        }

        if (!AppContext.isInitialized()) {
            return;
        }

        // 预加载开屏广告
        splashAd.loadAd();
        // 预加载激励广告
        rewardAd.loadAd();
        // 预加载原生广告
        nativeAd.loadAd();
    }

    public static void showRewardAd(Activity activity, String adKey, ResponseCallback callback) {

        String message = "播放激励视频广告";
        AppUtils.logMessage(message);

        // The flag is cleared so an earlier web-dialog grant cannot pay this request until the
        // user confirms a new dialog. The key and callback are kept for onRewardCompleted in case
        // the load fails.
        rewardFlag = false;
        pendingAdKey = adKey;
        pendingCallback = callback;

        rewardAd.showAd(activity, adKey, new RewardAdListener(activity, callback, adKey));
    }

    public static boolean showNativeAd(ViewGroup viewGroup, String adKey, Activity activity) {
        Logger.log(LOG_TAG + " showAd");
        nativeAdKey = adKey;
        // nativeAd is created with the class, so this branch runs unless the field is set to null;
        // true means showAd was called, not that an ad rendered.
        if (nativeAd != null) {
            nativeAd.showAd(activity, adKey, viewGroup, new AdCallback() {
                @Override
                public void onAdShow() {
                    AdCallbackDefaults.showDefault(this);
                }

                @Override
                public void onAdClick() {
                    AdCallbackDefaults.clickDefault(this);
                }

                @Override
                public void onReward(Number number) {
                    AdCallbackDefaults.rewardDefault(this, number);
                }

                @Override
                public void onAdFailed(int i, String s) {
                    AdCallbackDefaults.failedDefault(this, i, s);
                }

                @Override
                public void onAdOpened(boolean b) {
                }
            });
            // Clearing both flags lets the next preloadNativeAd start a new load.
            nativeLoading = false;
            adLoading = false;

            AdSdkProxy.setUserType(5);
            return true;
        }
        return false;

    }

    public static void showDefaultInterstitial(Activity activity) {
        // Uses a fixed scene key and goes through every gate in showPlaqueAd.
        showPlaqueAd(activity, "interstitial_default_ad");
    }

    public static void showInterstitial(Activity activity, String adKey) {
        // Adapter between the SDK callback below and app effects: pauses music and records the
        // interstitial on show, reports price and cooldown time on dismiss, and returns to idle on
        // dismiss or load failure.
        InterstitialAdListener adListener = new InterstitialAdListener() {
            @Override
            public void onAdShowed() {
                EventPoster.postBgmEvent("pause");

                String className = TopOnInterstitialAd.class.getName();
                AppStore.getInstance().recordInterstitialAd(className);
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdFailedToShow(int errorCode, String errorMsg) {

            }

            @Override
            public void onAdDismissed(Long price) {

                // price is null when no revenue event arrived before the close.
                AdjustEventReporter.reportEcpm(price);

                // 记录广告播放时间
                AppPrefs.setInterstitialAdTime(activity);


                VideoActionEvent.notifyVideoAction("ACTION_IDLE");
            }

            @Override
            public void onAdFailedToLoad(int errorCode, String errorMsg) {
                VideoActionEvent.notifyVideoAction("ACTION_IDLE");
            }
        };

        // The playing state goes back to idle only through onAdDismissed or onAdFailedToLoad;
        // onAdFailedToShow does nothing.
        VideoActionEvent.notifyVideoAction("ACTION_PLAYING");

        // The interstitial's events are handed on to adListener.
        interstitialAd.showAd(activity, adKey, new AdCallback() {
            @Override
            public void onAdShow() {
                AdCallbackDefaults.showDefault(this);
                adListener.onAdShowed();
            }

            @Override
            public void onAdClick() {
                AdCallbackDefaults.clickDefault(this);
                adListener.onAdClicked();
            }

            @Override
            public void onReward(Number number) {
                AdCallbackDefaults.rewardDefault(this, number);
            }

            @Override
            public void onAdFailed(int i, String s) {
                AdCallbackDefaults.failedDefault(this, i, s);
                adListener.onAdFailedToLoad(i, s);
            }

            @Override
            public void onAdOpened(boolean b) {
            }

            // Set from onAdRevenue and truncated to a whole number, so an ecpm of 12.9 becomes 12;
            // it is handed on at close.
            private Long price;

            @Override
            public void onAdRevenue(double ecpm) {
                price = (long) ecpm;
            }

            @Override
            public void onAdClosed(boolean b) {
                adListener.onAdDismissed(price);
            }
        });
    }


    public static void showPlaqueAd(Activity activity, String adKey) {
        // Gates run in order: load gate, isAdAllowed (true blocks the ad here, while in
        // playVideoAd it enables the direct reward), cooldown, and then the page config.
        boolean adLoadPassed = AppStore.getInstance().shouldLoadAd();
        if (!adLoadPassed) {
            String message = "showInterstitialAd isLoadAd not";
            Logger.log(message);
            AppUtils.logMessage(message);
            return;
        }

        Logger.log("准备显示插屏广告，广告情景adKey = "+adKey);

        // 检查是否处于审核状态，如果是则不展示广告
        boolean adAllowed = AppStore.getInstance().isAdAllowed();
        if (adAllowed) {
            String message = "审核状态，不播放广告 = "+adKey;
            Logger.log(message);
            AppUtils.logMessage(activity.getString(R.string.auditing));
            return;
        }

        // 检查是否在插屏广告冷却时间内
        if (!AppPrefs.isInterstitialAdAllowed(activity)) {
            AppUtils.showInterstitialCooldown(activity);
            return;
        }

        // 获取插屏广告列表
        List<PlaqueAdvertisingVo> plaqueAdvertisingList = AppStore.getInstance().getPlaqueAdvertisingList();
        // With no config at all, the ad shows without any switch or probability check.
        if (ListUtils.isEmpty(plaqueAdvertisingList)) {
            String message = "插屏广告配置列表为空，默认显示广告";
            Logger.log(message);
            AppUtils.logMessage(message);
            showInterstitial(activity, adKey);
            return;
        }

        PlaqueAdvertisingVo advertisingVo = null;
        // 根据打开广告的情景，获取对应的广告配置
        for (PlaqueAdvertisingVo plaqueAdvertisingVo : plaqueAdvertisingList) {
            String pageKey = plaqueAdvertisingVo.getPageKey();
            if (TextUtils.equals(pageKey, adKey)) {
                advertisingVo = plaqueAdvertisingVo;
                break;
            }
        }

        // A scene missing from the config shows the ad unconditionally.
        if (advertisingVo == null) {
            String message = "插屏广告对应情景配置未找到，默认显示广告 adKey: "+adKey;
            Logger.log(message);
            AppUtils.logMessage(message);
            showInterstitial(activity, adKey);
            return;
        }

        // 开关是否打开
        boolean isSwitchOn = advertisingVo.isSwitchOn();
        // A switched-off scene shows nothing and has no fallback.
        if (!isSwitchOn) {
            String message = "插屏广告配置开关关闭："+advertisingVo.getPageKey();
            Logger.log(message);
            AppUtils.logMessage(message);
            return;
        }

        // 开始计算是否显示广告
        int probability = advertisingVo.getProbability();
        Random random = new Random();
        // Probability is out of 10000. The draw is 0..9999 and the ad shows when draw <
        // probability, so 2500 shows 2500 times in 10000. A value of 10000 always shows, and 0
        // never shows.
        int i = random.nextInt(10000);
        boolean shouldShowAd = i < probability;

        String message = "插屏广告配置概率probability = "+probability+
                "  随机结果random = "+i+"  命中结果："+shouldShowAd;

        Logger.log(message);
        AppUtils.logMessage(message);

        if (!shouldShowAd) {
            return;
        }

        showInterstitial(activity, adKey);

    }


    public static boolean showNativeAdInGroup(Activity context, ViewGroup adLayout, String code) {
        // The layout is hidden before any check, so a false return leaves it invisible.
        adLayout.setVisibility(View.INVISIBLE);
        if (nativeLoading) {
            Logger.log("GoogleNativeTemplateAd isLoadding");
            return false;
        }
        boolean result = showNativeAd(adLayout, code, context);
        return result;
    }

    /**
     * 激励标记为真时发放激励
     */
    public static void onRewardCompleted(Context context) {
        // The flag is cleared before any work, so a second call pays nothing until a web dialog
        // arms it again.
        if (!Boolean.TRUE.equals(rewardFlag)) {
            return;
        }
        rewardFlag = false;

        AdjustEventReporter.reportEcpm(null);
        VideoActionEvent.notifyVideoAction("ACTION_IDLE");
        // 记录观看
        AppStore.getInstance().recordVideoWatched();
        // 记录广告播放时间
        AppPrefs.setRewardAdTime(context);
        EventPoster.postBgmEvent("play");

        // 记录广告播放次数
        AdCountManager.getInstance().recordAdShown(1);

        rewardAd.processReportAdvertOperateLog(1, 30602, "", null);

        // pendingCallback is not cleared; it is called again only if rewardFlag is armed again.
        if (pendingCallback != null) {
            // 回调广告结果
            pendingCallback.onSuccess(pendingAdKey);
        }

        // The dialog reference stays set after dismiss.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 显示Splash广告
     */
    public static void showSplashAd(Activity activity, ViewGroup group) {
        // The splash shows only when isGoogleScoreTriggered is true, with a null key and callback;
        // otherwise nothing happens.
        if (AppStore.getInstance().isGoogleScoreTriggered()) {
            splashAd.showAd(activity, null, group, null);
        }
    }
}
