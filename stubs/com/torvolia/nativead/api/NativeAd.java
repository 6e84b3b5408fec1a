// Stand-in for the mediation SDK com.torvolia: only the members the app and its network adapters
// call; loads succeed at once and shows put up a plain placeholder (see standin.AdPlaceholder).
package com.torvolia.nativead.api;

import android.view.View;
import android.view.ViewGroup;

import com.torvolia.core.api.TUAdInfo;
import com.torvolia.core.api.TUAdRevenueListener;
import com.torvolia.nativead.unitgroup.api.CustomNativeAd;
import com.torvolia.nativead.unitgroup.api.CustomNativeEventListener;

import java.util.List;

import standin.AdPlaceholder;

/**
 * One native ad taken from TUNative. renderAdContainer puts its view into the ad view, prepare
 * wires clicks and the close view; the impression follows on the main thread.
 */
public class NativeAd {
    private final CustomNativeAd customNativeAd;
    private final TUAdInfo adInfo;
    private TUAdRevenueListener revenueListener;
    private TUNativeEventListener eventListener;
    private TUNativeDislikeListener dislikeListener;
    private TUNativeAdView adView;

    NativeAd(CustomNativeAd customNativeAd, TUAdInfo adInfo) {
        this.customNativeAd = customNativeAd;
        this.adInfo = adInfo;
        customNativeAd.setNativeEventListener(new CustomNativeEventListener() {
            @Override
            public void onAdImpressed() {
                if (eventListener != null) {
                    eventListener.onAdImpressed(adView, NativeAd.this.adInfo);
                }
                if (revenueListener != null) {
                    revenueListener.onAdRevenuePaid(NativeAd.this.adInfo);
                }
            }

            @Override
            public void onAdClicked() {
                if (eventListener != null) {
                    eventListener.onAdClicked(adView, NativeAd.this.adInfo);
                }
            }

            @Override
            public void onAdVideoStart() {
                if (eventListener != null) {
                    eventListener.onAdVideoStart(adView);
                }
            }

            @Override
            public void onAdVideoEnd() {
                if (eventListener != null) {
                    eventListener.onAdVideoEnd(adView);
                }
            }

            @Override
            public void onAdDislikeButtonClick() {
                if (dislikeListener != null) {
                    dislikeListener.onAdCloseButtonClick(adView, NativeAd.this.adInfo);
                }
            }
        });
    }

    public void setAdRevenueListener(TUAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void setNativeEventListener(TUNativeEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void setDislikeCallbackListener(TUNativeDislikeListener dislikeListener) {
        this.dislikeListener = dislikeListener;
    }

    public boolean isNativeExpress() {
        return customNativeAd.isNativeExpress();
    }

    public TUNativeMaterial getAdMaterial() {
        return customNativeAd;
    }

    /**
     * An express ad renders its own media view; a self-rendered ad shows the app's view.
     */
    public void renderAdContainer(TUNativeAdView view, View selfRenderView) {
        adView = view;
        View content = isNativeExpress() ? customNativeAd.getAdMediaView(view) : selfRenderView;
        if (content != null && content.getParent() != view) {
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            view.addView(content);
        }
    }

    public void prepare(TUNativeAdView view, TUNativePrepareInfo prepareInfo) {
        adView = view;
        if (prepareInfo != null) {
            List<View> clickViews = prepareInfo.getClickViewList();
            if (clickViews != null) {
                for (View clickView : clickViews) {
                    clickView.setOnClickListener(v -> customNativeAd.notifyAdClicked());
                }
            }
            if (prepareInfo.getCloseView() != null) {
                prepareInfo.getCloseView().setOnClickListener(v -> customNativeAd.notifyAdDislikeClick());
            }
        }
        customNativeAd.prepare(view, prepareInfo);
        AdPlaceholder.post(customNativeAd::notifyAdImpression);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void destory() {
        customNativeAd.destroy();
    }
}
