/*
 * Loads one banner into a caller-supplied RelativeLayout and keeps the live AdView so the host can
 * pause, resume or destroy it. loadBannerWithCallback passes several gates, replaces any earlier
 * view, builds a new AdView with a fresh BannerAdListener and starts the request. A paid-event
 * listener writes lastValueMicros, which BannerImpressionTask later reads through the static
 * accessors, so revenue capture and impression reporting share this one field.
 */
package ads;

import android.content.Context;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import ads2.AdConfigManager;
import ads2.AdPolicyReporter;
import ads2.AdSdkProxy;
import ads2.AdTestMode;
import cn.ixritia.adlibrary.R;
import cn.ixritia.adlibrary.data.CfgAdvertiseDto;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.OnPaidEventListener;

import app.AppContext;
import callback.ResponseCallback;
import logging.Logger;

/** Banner 广告 */
public class BannerAd {
    /**
     * Taken from the runtime class, so a subclass logs under its own simple name.
     */
    public String logTag = this.getClass().getSimpleName();
    public AdView adView;
    /**
     * Null until a paid event arrives; a new load does not clear it, so it holds the most recent
     * paid value from any view.
     */
    public Long lastValueMicros;

    public BannerAd() {

    }

    public static String getLogTag(BannerAd bannerAd) {
        return bannerAd.logTag;
    }

    public static Long getLastValueMicros(BannerAd bannerAd) {
        return bannerAd.lastValueMicros;
    }

    /**
     * Returns the value it stored, so a caller can assign and use it in one expression.
     */
    public static Long setLastValueMicros(BannerAd bannerAd, Long lastValueMicros) {
        bannerAd.lastValueMicros = lastValueMicros;
        return lastValueMicros;
    }

    public static AdView getAdView(BannerAd bannerAd) {
        return bannerAd.adView;
    }

    /** 销毁广告 */
    public void destroyAd() {
        if (adView != null) {
            adView.destroy();
        }
    }

    /** 暂停广告 */
    public void pauseAd() {
        if (adView != null) {
            adView.pause();
        }
    }

    /** 恢复广告 */
    public void resumeAd() {
        if (adView != null) {
            adView.resume();
        }
    }

    /** 加载广告 */
    public void loadBanner(Context context, RelativeLayout holderLayout, String adPosition) {
        loadBannerWithCallback(context, holderLayout, adPosition, null);
    }

    /** 加载广告 */
    public void loadBannerWithCallback(
            Context context,
            RelativeLayout holderLayout,
            String adPosition,
            ResponseCallback callback
    ) {
        if (AdTestMode.isInitializationIncomplete()) {
            Logger.log(logTag + "  is not InitializationComplete");
            return;
        }

        if (AdSdkProxy.isForbidLoadAd()) {
            Logger.log(logTag + " isForbidLoadAd not");
            AdSdkProxy.setRemark(logTag + " isForbidLoadAd not");
            return;
        }

        // The holder is emptied and the old view destroyed before the daily limit check, so when
        // the limit is reached the slot is left blank rather than showing the previous banner.
        holderLayout.removeAllViews();

        if (adView != null) {
            holderLayout.removeView(adView);
            adView.destroy();
        }

        if (AdSdkProxy.isTodayAdCountLimit(3)) {
            AdSdkProxy.setRemark(logTag + " TodayAdCount limit");
            return;
        }

        // 寻找当前banner广告的待加载id
        CfgAdvertiseDto cfg = AdConfigManager.getInstance().findLowestSortAd(3);
        String adUnitId;
        if (AdTestMode.readTestAdFlag()) {
            adUnitId = AppContext.getString(R.string.google_admob_banner_id_test);
        } else {
            adUnitId = cfg.getAdId();
        }

        Logger.log(logTag + "初始化价格," + cfg.printMsg());
        Logger.log(logTag + " 广告单元id：" + adUnitId);

        adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adUnitId);
        holderLayout.addView(adView);

        // A new listener per load captures this load's position, callback and unit id.
        adView.setAdListener(new BannerAdListener(this, context, adPosition, callback, adUnitId));

        AdRequest adRequest = new AdRequest.Builder().build();
        if (!AppContext.isRelease()) {
            Logger.log(
                    logTag
                            + " begin Load. "
                            + "AdRequest.isTestDevice: "
                            + adRequest.isTestDevice(context));
        }
        adView.loadAd(adRequest);
        // Attached after loadAd; it only records the value and forwards the revenue.
        adView.setOnPaidEventListener(
                new OnPaidEventListener() {
                    @Override
                    public void onPaidEvent(@NonNull AdValue adValue) {
                        lastValueMicros = adValue.getValueMicros();
                        AdSdkProxy.onAdRevenue(adValue);
                    }
                });

        AdPolicyReporter.reportSimple(
                context, 3, adPosition, 1);
    }
}
