/*
 * Interstitial ad wrapper around one TUInterstitial. loadAd attaches the event and revenue
 * listeners and starts a load; showAd shows a ready ad, or marks a pending show and loads. The
 * shared listener completes a pending show once loading finishes and starts the next load as soon
 * as an ad is shown. It also forwards clicks, shows, revenue, closes and errors to the stored
 * callback and reports each step. Nothing is loaded or shown while AdReportManager reports
 * disabled.
 */
package com.ixritia.library.topon.ad;

import android.app.Activity;

import androidx.activity.ComponentActivity;

import com.torvolia.core.api.AdError;
import com.torvolia.core.api.TUAdInfo;
import com.torvolia.core.api.TUAdRevenueListener;
import com.torvolia.interstitial.api.TUInterstitial;
import com.torvolia.interstitial.api.TUInterstitialListener;

import app.AppContext;

import r7.AdReportManager;

import s7.AdCallback;

/**
 * 插页
 */
public class TopOnInterstitialAd extends AbsTopOnAd {
    /**
     * Field initializers run after the super constructor, so mAdPlacementId already holds the
     * interstitial id read from resources here.
     */
    private final TUInterstitial mTopOnAd = new TUInterstitial(AppContext.getContext(),mAdPlacementId);

    public TopOnInterstitialAd() {
        super(AppContext.getString(R.string.top_on_interstitial_id),"interstitial_default_ad");

    }

    @Override
    public void loadAd() {
        super.loadAd();
        if(!AdReportManager.getInstance().isEnabled()){
            return;
        }
        mTopOnAd.setAdListener(mAdListener);
        mTopOnAd.setAdRevenueListener(new TUAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(TUAdInfo adInfo) {
                // Revenue is reported with the currency as the mark and the publisher revenue as
                // the amount.
                processReportAdvertOperateLog(2, 30501, adInfo.getCurrency(), adInfo.getPublisherRevenue());
            }
        });
        mTopOnAd.load();
        processReportAdvertOperateLog(2, 30101, "", null);
    }

    @Override
    public void showAd(Activity activity, String adKey, AdCallback adCallback) {
        super.showAd(activity, adKey, adCallback);
        if(!AdReportManager.getInstance().isEnabled()){
            return;
        }
        processReportAdvertOperateLog(2, 30001, "", null);
        if (mTopOnAd.isAdReady()) {
            mTopOnAd.show(activity,adKey);
        } else {
            // Not ready, so the load callback shows the ad to the stored activity once it arrives.
            directShowAdWhileLoaded = true;
            // Observing the activity lets onDestroy remove the observer and reset. A load that
            // finishes after the activity is gone then finds no activity to show on.
            if (activity instanceof ComponentActivity) {
                ((ComponentActivity) activity).getLifecycle().addObserver(this);
            }
            loadAd();
        }

    }

    private final TUInterstitialListener mAdListener = new TUInterstitialListener() {
        @Override
        public void onInterstitialAdClicked(TUAdInfo entity) {
            printAdLog("onInterstitialAdClicked()");
            processReportAdvertOperateLog(2, 30301, "", entity.getEcpm());
            if (mAdCallback != null) {
                mAdCallback.onAdClick();
            }
        }

        @Override
        public void onInterstitialAdClose(TUAdInfo entity) {
            printAdLog("onInterstitialAdClose()");
            if (mAdCallback != null) {
                mAdCallback.onAdClosed(true);
            }
            // Clears the activity, callback and flags after the callback has been told, so a later
            // show must pass them again.
            reset();
        }

        @Override
        public void onInterstitialAdLoadFail(AdError error) {
            printAdLog("onInterstitialAdLoadFail()error:" + error.getFullErrorInfo());
            processReportAdvertOperateLog(2, 30202, error.getFullErrorInfo(), null);
            if (mAdCallback != null) {
                try {
                    // A non-numeric or null code makes parseInt throw, and the callback then gets
                    // 0 instead; for example, code "abc" becomes onAdError(0, desc).
                    mAdCallback.onAdError(Integer.parseInt(error.getCode()), error.getDesc());
                } catch (Exception e) {
                    mAdCallback.onAdError(0, error.getDesc());
                }
            }
        }

        @Override
        public void onInterstitialAdLoaded() {
            printAdLog("onInterstitialAdLoaded()");
            processReportAdvertOperateLog(2, 30201, "", null);
            if (directShowAdWhileLoaded) {
                // Shows only on an activity that is still alive and not finishing. The pending
                // flag is cleared either way, so a later reload does not show by itself.
                if (mActivity != null && mActivity.get() != null && !mActivity.get().isFinishing()) {
                    mTopOnAd.show(mActivity.get(),mAdKey);
                }
                directShowAdWhileLoaded = false;
            }
        }

        @Override
        public void onInterstitialAdShow(TUAdInfo entity) {
            printAdLog("onInterstitialAdShow()");
            handleFirebase(entity);
            // Preloads the next ad straight through the SDK, so unlike loadAd this sends no
            // load-start report and re-attaches no listeners.
            mTopOnAd.load();
            processReportAdvertOperateLog(2, 30002, "", entity.getEcpm());
            AdReportManager.getInstance().reportRevenue(2,entity.getNetworkPlacementId(),entity.getEcpm());
            if (mAdCallback != null) {
                mAdCallback.onAdShow();
                double revenue = entity.getEcpm();
                mAdCallback.onAdRevenue(revenue);
            }
        }

        @Override
        public void onInterstitialAdVideoEnd(TUAdInfo entity) {
            printAdLog("onInterstitialAdVideoEnd()");
        }

        @Override
        public void onInterstitialAdVideoError(AdError errorCode) {
            printAdLog("onInterstitialAdVideoError()error:" + errorCode.getFullErrorInfo());
            processReportAdvertOperateLog(2, 30003, "", null);
            if (mAdCallback != null) {
                try {
                    mAdCallback.onAdError(Integer.parseInt(errorCode.getCode()), errorCode.getDesc());
                } catch (Exception e) {
                    mAdCallback.onAdError(0, errorCode.getDesc());
                }
            }
        }

        @Override
        public void onInterstitialAdVideoStart(TUAdInfo entity) {
            printAdLog("onInterstitialAdVideoStart()");
        }
    };


}
