package ads;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import ads2.AdConfigManager;
import ads2.AdPolicyReporter;
import ads2.AdSdkProxy;
import ads2.AdTestMode;

import app.AppContext;

import cn.ixritia.adlibrary.R;
import cn.ixritia.adlibrary.data.CfgAdvertiseDto;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import logging.Logger;

/**
 * Loads and shows app open ads.
 */
public class AppOpenAdManager {

    public String logTag = getClass().getSimpleName();

    public String adId;

    public static AppOpenAdManager instance;

    public AppOpenAd appOpenAd = null;
    public boolean isLoading = false;
    public boolean isShowing = false;

    public Long adValueMicros;

    public static AppOpenAdManager getInstance(){
        if(instance == null){
            synchronized (AppOpenAdManager.class) {
                if (instance == null) {
                    instance = new AppOpenAdManager();
                }
            }
        }

        return instance;
    }

    /**
     * Keep track of the time an app open ad is loaded to ensure you don't show an expired ad.
     */
    public long loadTimeMillis = 0;

    /** Constructor. */
    public AppOpenAdManager() {
    }

    /**
     * Ready means an ad is held and was loaded under 4 hours ago (4 × 3,600,000 = 14,400,000 ms).
     */
    public final boolean isAdAvailable() {
        return appOpenAd != null && isLoadedWithinHours(4);
    }

    /**
     * Request an ad.
     */
    public void loadAd(Context context) {
        if (AdTestMode.isInitializationIncomplete()) {
            Logger.log(logTag +"  is not InitializationComplete");
            return;
        }
        // Do not load ad if there is an unused ad or one is already loading.
        if (isLoading) {
            Logger.log(logTag + " isLoadingAd");
            return;
        } else if (isAdAvailable()) {
            Logger.log(logTag + " isAdAvailable().");
            return;
        }

        if(AdSdkProxy.isForbidLoadAd()){
            Logger.log(logTag +" isForbidLoadAd not");
            AdSdkProxy.setRemark(logTag +" isForbidLoadAd not");
            return;
        }

        // A true result from isTodayAdCountLimit(4) ends the load here; the remark records it as the
        // daily ad count limit.
        if(AdSdkProxy.isTodayAdCountLimit(4)){
            AdSdkProxy.setRemark(logTag +" TodayAdCount limit");
            return;
        }

        // Set before the request and cleared in both load callbacks, so repeat calls return early
        // until one of them fires.
        isLoading = true;
        AdRequest request = new AdRequest.Builder().build();

        if(!AppContext.isRelease()) {
            Logger.log(logTag + " begin Load. AdRequest.isTestDevice: " + request.isTestDevice(context));
        }

        CfgAdvertiseDto cfgAdvertiseDto = AdConfigManager.getInstance().findLowestSortAd(4);
        adId = cfgAdvertiseDto.getAdId();
        Logger.log(logTag + "初始化价格," + cfgAdvertiseDto.printMsg());

        // The test flag swaps only the unit id sent with the request; adId keeps the configured
        // id, which the show report uses later.
        String loadAdId = adId;
        if(AdTestMode.readTestAdFlag()){
            loadAdId = AppContext.getString(R.string.google_admob_splash_id_test);
        }

        Logger.log(logTag +" 广告单元id：" + loadAdId);

        AppOpenAd.load(context, loadAdId, request,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd appOpenAd) {
                        // Called when an app open ad has loaded.
                        AppOpenAdManager.this.appOpenAd = appOpenAd;
                        isLoading = false;
                        // Age for isLoadedWithinHours is measured from this moment, not from the
                        // request.
                        loadTimeMillis = (new Date()).getTime();

                        if(appOpenAd!= null &&appOpenAd.getResponseInfo() != null) {
                            Logger.log(logTag + " onAdLoaded, " + appOpenAd.getResponseInfo().getMediationAdapterClassName());
                        }else{
                            Logger.log(logTag + " onAdLoaded");
                        }

                        AdPolicyReporter.reportSimple(context, 4, AdSdkProxy.getUserId(), 6);

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Called when an app open ad has failed to load.
                        isLoading = false;
                        String errMsg = String.format("%s" + "," + "%s", loadAdError.getCode(), loadAdError.getMessage());
                        String s = logTag + " onAdFailedToLoad: " + errMsg;
                        Logger.log(s);

                        AdSdkProxy.setRemark(s);
                        AdPolicyReporter.reportWithRemark(context, 4, AdSdkProxy.getUserId(), 5, errMsg);
                    }
                });

        //这里统计上报一下
        AdPolicyReporter.reportSimple(context, 4, AdSdkProxy.getUserId(), 1);

    }

    /**
     * Show the ad if one isn't already showing.
     */
    public void showAd(@NonNull final Activity activity) {
        // If the app open ad is already showing, do not show the ad again.
        if (isShowing) {
            Logger.log(logTag + " The app open ad is already showing.");
            return;
        }

        // If the app open ad is not available yet, do nothing.
        if (!isAdAvailable()) {
            Logger.log(logTag + " The app open ad is not ready yet.");
            return;
        }

        Logger.log(logTag + " Will show ad.");

        appOpenAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        // Set the reference to null so isAdAvailable() returns false.
                        AppOpenAdManager.this.appOpenAd = null;
                        // Cleared on both dismiss and show failure, with the ad dropped, so the
                        // next showAd can run and loadAd can fetch a new ad.
                        isShowing = false;

                        Logger.log(logTag +" onAdDismissedFullScreenContent.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        // Set the reference to null so isAdAvailable() returns false.
                        AppOpenAdManager.this.appOpenAd = null;
                        isShowing = false;
                        Logger.log(logTag+ " onAdFailedToShowFullScreenContent: " + adError.getMessage());
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        AdSdkProxy.setUserType(4);


                        // adValueMicros is read 1.5 s after the ad shows, not now; it holds
                        // whatever the paid listener has stored by then and is null if no paid
                        // event has arrived yet.
                        AppContext.getMainHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Logger.log(logTag +" onAdShowedFullScreenContent.valueMicros：" + adValueMicros);

                                AdPolicyReporter.reportWithCpm(activity, 4, AdSdkProxy.getUserId(), 3, adValueMicros);
                                AdSdkProxy.reportAdEvent(4, adId, adValueMicros);
                            }
                        }, 1500L);
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();

                        //这里统计上报一下
                        AdPolicyReporter.reportSimple(activity, 4, AdSdkProxy.getUserId(), 4);
                    }
                });

        // Both listeners are attached before show() so no show, click or paid event is missed.
        appOpenAd.setOnPaidEventListener(
                new OnPaidEventListener() {
                    @Override
                    public void onPaidEvent(@NonNull AdValue adValue) {
                        adValueMicros = adValue.getValueMicros();

                        //上报广告收入
                        AdSdkProxy.onAdRevenue(adValue);
                    }
                });

        // Set before show() so a second showAd call made while showing returns at the first check.
        isShowing = true;
        adValueMicros = null;
        appOpenAd.show(activity);
    }

    /** Check if ad was loaded less than n hours ago. */
    public final boolean isLoadedWithinHours(long hour) {
        // Never loaded means loadTimeMillis is 0, so the difference is huge and the check is
        // false; loaded 3 h ago gives 10,800,000 < 14,400,000 for 4 hours, true.
        long dateDifference = (new Date()).getTime() - loadTimeMillis;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * hour));
    }


}
