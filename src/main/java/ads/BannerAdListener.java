/*
 * Receives the SDK's events for one banner load and turns them into policy reports, log lines and
 * calls on the optional ResponseCallback. Success is signalled to the callback on impression, not
 * on load, and a failed load passes the SDK message as an error response. Impression reporting is
 * deferred by posting a BannerImpressionTask to the main handler.
 */
package ads;

import android.content.Context;

import androidx.annotation.NonNull;

import ads2.AdPolicyReporter;
import ads2.AdSdkProxy;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.AppContext;
import callback.ResponseCallback;
import logging.Logger;

/** Banner 广告监听 */
public class BannerAdListener extends AdListener {
    /**
     * Fields are public and read directly by BannerImpressionTask.
     */
    public final BannerAd bannerAd;
    public final Context context;
    public final String adPosition;
    public final ResponseCallback callback;
    public final String adUnitId;

    public BannerAdListener(
            BannerAd bannerAd,
            Context context,
            String adPosition,
            ResponseCallback callback,
            String adUnitId) {
        this.bannerAd = bannerAd;
        this.context = context;
        this.adPosition = adPosition;
        this.callback = callback;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        AdPolicyReporter.reportSimple(context, 3, adPosition, 4);
        Logger.log(BannerAd.getLogTag(bannerAd) + " onAdClicked");
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Logger.log(BannerAd.getLogTag(bannerAd) + " onAdClosed");
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // Joins code and message with a comma; code 2 with message m gives "2,m".
        String remark = String.format("%s,%s", loadAdError.getCode(), loadAdError.getMessage());
        AdPolicyReporter.reportWithRemark(
                context, 3, adPosition, 5, remark);
        Logger.log(BannerAd.getLogTag(bannerAd) + " onAdFailedToLoad " + loadAdError);
        AdSdkProxy.setRemark(BannerAd.getLogTag(bannerAd) + " onAdFailedToLoad: " + loadAdError.getMessage());

        // The callback is optional; loadBanner passes null, so only loadBannerWithCallback callers
        // hear about failures.
        if (callback != null) {
            ResponseBean response = new ResponseBean();
            response.setErrorDesc(loadAdError.getMessage());
            callback.onError(response);
        }
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        // The task reads lastValueMicros when it runs, 1500 ms later, so a paid value recorded
        // during that delay is included in the report.
        AppContext.getMainHandler().postDelayed(new BannerImpressionTask(this), 1500);
        if (callback != null) {
            callback.onSuccess(null);
        }
        ads2.AdSdkProxy.setUserType(3);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        AdPolicyReporter.reportSimple(context, 3, adPosition, 6);
        // The response info can be absent, so the adapter name is logged only when both the view
        // and its info exist.
        if (BannerAd.getAdView(bannerAd) != null && BannerAd.getAdView(bannerAd).getResponseInfo() != null) {
            Logger.log(BannerAd.getLogTag(bannerAd) + " onAdLoaded, " + BannerAd.getAdView(bannerAd).getResponseInfo().getMediationAdapterClassName());
        } else {
            Logger.log(BannerAd.getLogTag(bannerAd) + " onAdLoaded");
        }
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        Logger.log(BannerAd.getLogTag(bannerAd) + " onAdOpened");
    }
}
