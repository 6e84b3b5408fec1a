/*
 * Shows a splash ad from the ad SDK inside a caller-supplied container and reports each event
 * through processReportAdvertOperateLog, always with 4 as the first argument. showAd stores the
 * container, observes the activity lifecycle and creates the SDK object the first time it is
 * needed. It then shows at once if an ad is ready and a container exists, or else starts a load.
 * When a load completes in time, the ad is shown only if AppConfigManager's show count is above
 * zero; otherwise needShowSplashOnResumed defers it to the next onResume. Dismissal empties and
 * hides the container before reset().
 */
package com.ixritia.library.topon.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.torvolia.core.api.AdError;
import com.torvolia.core.api.TUAdInfo;
import com.torvolia.core.api.TUAdRevenueListener;
import com.torvolia.splashad.api.TUSplashAd;
import com.torvolia.splashad.api.TUSplashAdExtraInfo;
import com.torvolia.splashad.api.TUSplashAdListener;

import app.AppConfigManager;
import app.AppContext;

import r7.AdReportManager;

import s7.AdCallback;

/**
 * 开屏广告
 */
public class TopOnSplashAd extends AbsTopOnAd {

    /**
     * 10 * 1000 = 10000 ms, the fetch timeout given to the SDK when the splash object is created.
     */
    private final static int DEFAULT_FETCH_TIME = 10 * 1000;//ms
    /**
     * Stays null until the first showAd call, and is then reused by later calls.
     */
    private TUSplashAd mTopOnAd;
    private ViewGroup mContainer;
    /**
     * Set when a load finishes while the show count is zero or below; onResume reads it and clears
     * it.
     */
    private boolean needShowSplashOnResumed;

    private final TUSplashAdListener mAdListener = new TUSplashAdListener() {

        @Override
        public void onAdLoaded(boolean isTimeout) {
            printAdLog("onAdLoaded()>>>isTimeout = " + isTimeout);
            processReportAdvertOperateLog(4, 30201, "", null);
            // A load that arrives after the timeout is still logged but never shown.
            if (isTimeout) return;

            if (AppConfigManager.getInstance().getShowCount() > 0) {
                if (null != mContainer) {
                    mTopOnAd.show(mActivity.get(), mContainer);
                } else {
                    printAdLog("Container is Null!");
                }
            } else {
                // The ad is kept loaded and shown on the next onResume.
                needShowSplashOnResumed = true;
            }
        }

        @Override
        public void onAdLoadTimeout() {
            printAdLog("onAdLoadTimeout()");
            // The fixed code -100 tells a timeout apart from SDK codes and from the 0 used for
            // unparsable ones.
            if (null != mAdCallback) mAdCallback.onError(-100, "onAdLoadTimeout");
            processReportAdvertOperateLog(4, 30202, "onAdLoadTimeout", null);
        }

        @Override
        public void onNoAdError(AdError adError) {
            printAdLog("onNoAdError()>>>error:" + adError.getFullErrorInfo());
            processReportAdvertOperateLog(4, 30202, adError.getCode() + ":" + adError.getDesc(), null);
            if (null != mAdCallback) {
                try {
                    // Non-numeric SDK codes fall back to 0, as in the reward ad.
                    mAdCallback.onError(Integer.parseInt(adError.getCode()), adError.getDesc());
                } catch (Exception e) {
                    mAdCallback.onError(0, adError.getDesc());
                }
            }
        }

        @Override
        public void onAdShow(TUAdInfo impressionInfo) {
            printAdLog("onAdShow()");
            handleFirebase(impressionInfo);
            double ecpm = impressionInfo.getEcpm();
            if (null != mAdCallback) {
                mAdCallback.onAdShow();
                // Unlike the reward ad, the splash ad also passes the impression ecpm to the
                // callback.
                mAdCallback.onEcpm(ecpm);
            }
            AdReportManager.getInstance().reportAdShow(4, impressionInfo.getNetworkPlacementId(), ecpm);
            processReportAdvertOperateLog(4, 30002, "", ecpm);
        }

        @Override
        public void onAdClick(TUAdInfo impressionInfo) {
            printAdLog("onAdClick()");
            if (null != mAdCallback) mAdCallback.onAdClick();
            processReportAdvertOperateLog(4, 30301, "", impressionInfo.getEcpm());
        }

        @Override
        public void onAdDismiss(TUAdInfo entity, TUSplashAdExtraInfo splashAdExtraInfo) {
            printAdLog("onAdDismiss()");
            // A splash close always reports true.
            if (null != mAdCallback) mAdCallback.onClosed(true);
            if (null != mContainer) {
                // Emptying and hiding the container keeps the dismissed ad from covering the
                // screen.
                mContainer.removeAllViews();
                mContainer.setVisibility(View.GONE);
            }
            reset();
        }
    };

    public TopOnSplashAd() {
        super(AppContext.getString(R.string.top_on_splash_id), "kp001");
    }

    @Override
    public void loadAd() {
        super.loadAd();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        super.onDestroy(owner);
        if (null != mContainer) {
            // Releasing the reference on destroy keeps the view hierarchy from being held after
            // the screen is gone.
            mContainer = null;
        }
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        super.onResume(owner);
        if (needShowSplashOnResumed) {
            if (null != mContainer) {
                // A null container skips the show, but the flag is still cleared, so a deferred
                // show is tried at most once.
                mTopOnAd.show(mActivity.get(), mContainer);
            }
            needShowSplashOnResumed = false;
        }
    }

    /**
     * A null container is ignored, and the owner is then not observed either; the method returns
     * this so calls can be chained.
     */
    public TopOnSplashAd setContainer(LifecycleOwner owner, ViewGroup container) {
        if (null != container) {
            this.mContainer = container;
            owner.getLifecycle().addObserver(this);
        }

        return this;
    }

    @Override
    public void showAd(Activity activity, String adKey, ViewGroup container, AdCallback callback) {
        super.showAd(activity, adKey, container, callback);
        if (!AdReportManager.getInstance().isEnabled()) return;

        directShowAdWhileLoaded = true;
        // This replaces any container set through setContainer, even with null.
        this.mContainer = container;
        if (activity instanceof ComponentActivity) {
            ((ComponentActivity) activity).getLifecycle().addObserver(this);
        }

        if (mTopOnAd == null) {
            // The listener and timeout are fixed here, so later calls keep the first object's
            // settings.
            mTopOnAd = new TUSplashAd(AppContext.getContext(), AppContext.getString(R.string.top_on_splash_id),
                    mAdListener, DEFAULT_FETCH_TIME, "");
        }
        mTopOnAd.setAdRevenueListener(new TUAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(TUAdInfo tuAdInfo) {
                processReportAdvertOperateLog(4, 30501, tuAdInfo.getCurrency(), tuAdInfo.getPublisherRevenue());
            }
        });

        processReportAdvertOperateLog(4, 30001, "", null);
        // Both a ready ad and a container are needed; otherwise onAdLoaded shows the ad after the
        // load.
        if (mTopOnAd.isAdReady() && null != mContainer) {
            mTopOnAd.show(activity, mContainer);
        } else {
            mTopOnAd.loadAd();
            processReportAdvertOperateLog(4, 30101, "", null);
        }
    }
}
