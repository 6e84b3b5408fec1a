/*
 * Native ad wrapper that loads through one lazily created TUNative and renders an ad into a
 * container supplied by the caller. showAd stores the container and sets the pending-show flag.
 * When an ad is ready, it is taken, a refill load starts and showAdInner renders it; otherwise the
 * network listener renders it once onNativeAdLoaded fires. showAdInner moves the taken ad from
 * mPrepareNative to mCurrentNative, inflates a container layout and wires click, impression and
 * close listeners. It then renders either the express view or a self-rendered view bound by
 * NativeAdBinder. resume, pause and destroy forward to the current ad from the host's matching
 * callbacks.
 */
package com.ixritia.library.topon.ad;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.torvolia.core.api.AdError;
import com.torvolia.core.api.TUAdInfo;
import com.torvolia.core.api.TUAdRevenueListener;
import com.torvolia.nativead.api.NativeAd;
import com.torvolia.nativead.api.TUNative;
import com.torvolia.nativead.api.TUNativeAdView;
import com.torvolia.nativead.api.TUNativeDislikeListener;
import com.torvolia.nativead.api.TUNativeEventListener;
import com.torvolia.nativead.api.TUNativeNetworkListener;
import com.torvolia.nativead.api.TUNativePrepareInfo;

import java.util.HashMap;
import java.util.Map;

import app.AppContext;
import app.ads.AdSdkUtil;

import r7.AdReportManager;

import s7.AdCallback;

import ad.nativeview.NativeAdBinder;

import util.DeviceUtil;

/**
 * 原生
 */
public class TopOnNativeAd extends AbsTopOnAd {
    private TUNative mTopOnAd;
    /**
     * Ad taken from the loader but not yet rendered. showAdInner moves it to mCurrentNative and
     * nulls this field.
     */
    private NativeAd mPrepareNative;
    /**
     * Ad currently rendered in mContainer. It is destroyed before a replacement is shown, on close
     * and on destroy.
     */
    private NativeAd mCurrentNative;
    private ViewGroup mContainer;

    public TopOnNativeAd() {
        super(AppContext.getString(R.string.top_on_native_id),"TP_FLOW");
    }

    @Override
    public void loadAd() {
        super.loadAd();
        if(!AdReportManager.getInstance().isEnabled()){
            return;
        }
        if (mTopOnAd == null) {
            // Created on the first load only; later loads reuse it and just request again.
            mTopOnAd = new TUNative(AppContext.getContext(), mAdPlacementId, mNetworkListener);
        }
        Map<String, Object> localMap = new HashMap<>();
        localMap.put("key_width", DeviceUtil.getScreenWidth(AppContext.getContext()));
        mTopOnAd.setLocalExtra(localMap);
        mTopOnAd.makeAdRequest();
        // The load-start report is sent after the request on every loadAd, including the refill
        // started from showAd.
        processReportAdvertOperateLog(5, 30101, "", null);
    }

    @Override
    public void showAd(Activity activity, String adKey, ViewGroup container, AdCallback adCallback) {
        super.showAd(activity, adKey, container, adCallback);
        if(!AdReportManager.getInstance().isEnabled()){
            return;
        }
        processReportAdvertOperateLog(5, 30001, "", null);
        directShowAdWhileLoaded = true;
        mContainer = container;
        // No loader yet, so loadAd creates one, and with the flag set onNativeAdLoaded shows the
        // result in this container.
        if (mTopOnAd == null) {
            loadAd();
            return;
        }
        // Not ready yet, so this returns with the flag still set, and the next onNativeAdLoaded
        // shows into this container.
        if (!mTopOnAd.checkAdStatus().isReady()) {
            return;
        }
        takeLoadedAd();
        // Shown now, so the next load only refills the cache.
        directShowAdWhileLoaded = false;
        loadAd();
        showAdInner();

    }

    /**
     * Takes the loaded ad into mPrepareNative with its revenue listener attached; null when none is
     * loaded.
     */
    private void takeLoadedAd() {
        mPrepareNative = mTopOnAd.getNativeAd();
        if (mPrepareNative != null) {
            mPrepareNative.setAdRevenueListener(new TUAdRevenueListener() {
                @Override
                public void onAdRevenuePaid(TUAdInfo atAdInfo) {
                    processReportAdvertOperateLog(5, 30501, atAdInfo.getCurrency(), atAdInfo.getPublisherRevenue());
                }
            });
        }
    }

    private void showAdInner() {
        // When called from the load callback, nothing has been taken yet, so the ad is fetched
        // here. The method returns without change when there is no ad or no container.
        if (mPrepareNative == null && mTopOnAd != null) {
            takeLoadedAd();
        }
        if (mPrepareNative == null || mContainer == null) {
            return;
        }
        // The replaced ad is destroyed and its view removed before the new one takes its place.
        if (mCurrentNative != null) {
            mCurrentNative.destory();
            mContainer.removeAllViews();
        }
        mCurrentNative = mPrepareNative;
        mPrepareNative = null;
        View containerView;
        // Inflated with the activity stored by showAd and no parent. The params below make it fill
        // mContainer, aligned to the bottom.
        containerView = LayoutInflater.from(mActivity.get()).inflate(R.layout.layout_native_ad_container, null);
        View rlContainer = containerView.findViewById(R.id.rl_container);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.BOTTOM;
        mContainer.addView(containerView, params);
        mContainer.setVisibility(View.VISIBLE);
        // Listeners are attached to each newly shown ad, so events from mCurrentNative reach the
        // stored callback and the reports.
        mCurrentNative.setNativeEventListener(new TUNativeEventListener() {
            @Override
            public void onAdClicked(TUNativeAdView view, TUAdInfo atAdInfo) {
                printAdLog("onAdClicked()");
                if (mAdCallback != null) {
                    mAdCallback.onAdClick();
                }
                processReportAdvertOperateLog(5, 30301, "", atAdInfo.getEcpm());
            }

            @Override
            public void onAdImpressed(TUNativeAdView view, TUAdInfo atAdInfo) {
                printAdLog("onAdImpressed()");
                handleFirebase(atAdInfo);
                // The eCPM is used as the revenue passed to the callback, the show report and
                // AdReportManager.
                double revenue = atAdInfo.getEcpm();
                if (mAdCallback != null) {
                    mAdCallback.onAdShow();
                    mAdCallback.onAdRevenue(revenue);
                }
                processReportAdvertOperateLog(5, 30002, "", revenue);
                AdReportManager.getInstance().reportRevenue(5,atAdInfo.getNetworkPlacementId(),revenue);
            }

            @Override
            public void onAdVideoProgress(TUNativeAdView view, int progress) {
                printAdLog("onAdVideoProgress()>>>progress = " + progress);
            }

            @Override
            public void onAdVideoEnd(TUNativeAdView view) {
                printAdLog("onAdVideoEnd()");
            }

            @Override
            public void onAdVideoStart(TUNativeAdView view) {
                printAdLog("onAdVideoStart()");
            }
        });
        mCurrentNative.setDislikeCallbackListener(new TUNativeDislikeListener() {
            @Override
            public void onAdCloseButtonClick(TUNativeAdView view, TUAdInfo atAdInfo) {
                printAdLog("onAdCloseButtonClick()");
                if (view != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                    view.removeAllViews();
                }
                if (mCurrentNative != null) {
                    mCurrentNative.destory();
                }
                // reset() clears the callback, so keep it for the close notification
                AdCallback callback = mAdCallback;
                reset();
                // Only the inner container is hidden; mContainer stays visible and keeps the
                // inflated layout.
                rlContainer.setVisibility(View.GONE);
                if (callback != null) {
                    callback.onAdClosed(true);
                }
            }
        });
        TUNativeAdView adView = containerView.findViewById(R.id.view_native_ad);
        View nativeView = adView.findViewById(R.id.native_self_render_view);
        // Stays null if its constructor throws. prepare below still runs with it after any
        // exception from rendering or binding.
        TUNativePrepareInfo prepareInfo = null;
        try {
            prepareInfo = new TUNativePrepareInfo();
            printAdLog("isNativeExpress = " + mCurrentNative.isNativeExpress());
            // Express ads render themselves into adView. Self-render ads are first bound by
            // NativeAdBinder into nativeView, which then goes into adView.
            if (mCurrentNative.isNativeExpress()) {
                mCurrentNative.renderAdContainer(adView, null);
            } else {
                NativeAdBinder.bindAdView(mActivity.get(), mCurrentNative.getAdMaterial(), nativeView, prepareInfo);
                mCurrentNative.renderAdContainer(adView, nativeView);
            }
        } catch (Exception e) {
            e.printStackTrace();
            printAdLog(e.toString());
        }
        mCurrentNative.prepare(adView, prepareInfo);
        adView.setVisibility(View.VISIBLE);
        rlContainer.setVisibility(View.VISIBLE);
    }

    public void resume() {
        //在onResume()内部调用，注意在Activity的onResume()
        if (mCurrentNative != null) {
            mCurrentNative.onResume();
        }
    }

    public void pause() {
        //在onPause()内部调用，注意在Activity的onPause()
        if (mCurrentNative != null) {
            mCurrentNative.onPause();
        }
    }

    public void destroy() {
        if (mCurrentNative != null) {
            mCurrentNative.destory();
        }
        // reset clears the callback, activity and flags. Dropping mContainer means a later load
        // callback renders nothing until showAd supplies a container again.
        reset();
        mContainer = null;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // The base removes this observer and resets first; destroy then destroys the current ad
        // and drops the container.
        super.onDestroy(owner);
        destroy();
    }

    private final TUNativeNetworkListener mNetworkListener = new TUNativeNetworkListener() {

        @Override
        public void onNativeAdLoaded() {
            printAdLog("onNativeAdLoaded()");
            processReportAdvertOperateLog(5, 30201, "", null);
            // The preload AdSdkUtil.preloadNativeAd started is over; dialogs may show ads again.
            AdSdkUtil.nativeLoading = false;
            // The flag is cleared before rendering, so only one load completion renders per showAd
            // request.
            if (directShowAdWhileLoaded) {
                directShowAdWhileLoaded = false;
                if (mContainer != null) {
                    showAdInner();
                }
            }
        }

        @Override
        public void onNativeAdLoadFail(AdError adError) {
            printAdLog("onNativeAdLoadFail()>>>error:" + adError.getFullErrorInfo());
            // A failure also ends the preload, so the AdSdkUtil flag is cleared here as it is on
            // success.
            AdSdkUtil.nativeLoading = false;
            if (mAdCallback != null) {
                try {
                    // Non-numeric or null codes make parseInt throw, and the callback then gets 0;
                    // for example, "2001" gives 2001 but "none" gives 0.
                    mAdCallback.onAdError(Integer.parseInt(adError.getCode()), adError.getDesc());
                } catch (Exception e) {
                    mAdCallback.onAdError(0, adError.getDesc());
                }
            }
            processReportAdvertOperateLog(5, 30202, adError.getFullErrorInfo(), null);
        }
    };

}
