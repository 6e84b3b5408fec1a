package com.torvolia.network.huawei;

import android.content.Context;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BiddingInfo;
import com.huawei.hms.ads.HwAds;
import com.torvolia.core.api.MediationInitCallback;
import com.torvolia.core.api.TUBiddingListener;
import com.torvolia.core.api.TUBiddingResult;
import com.torvolia.core.api.TUCustomLoadListener;
import com.torvolia.core.api.TUInitMediation;
import com.torvolia.nativead.unitgroup.api.CustomNativeAd;

import java.util.Map;

/**
 * Process-wide singleton that starts the Huawei Ads SDK once, builds the request parameters of
 * the Huawei adapters and reports their load results to the mediation SDK.
 */
public class HuaweiTUInitManager extends TUInitMediation {

    private static volatile HuaweiTUInitManager instance;

    private volatile boolean initialized = false;
    /**
     * -1 until setUserDataConsent is called; then 0 (personalized ads allowed) or 1.
     */
    private int nonPersonalizedAd = -1;

    public static HuaweiTUInitManager getInstance() {
        if (instance == null) {
            synchronized (HuaweiTUInitManager.class) {
                if (instance == null) {
                    instance = new HuaweiTUInitManager();
                }
            }
        }
        return instance;
    }

    private HuaweiTUInitManager() {
    }

    @Override
    public String getNetworkName() {
        return "Huawei";
    }

    @Override
    public String getNetworkVersion() {
        return HwAds.getSDKVersion();
    }

    @Override
    public String getNetworkSDKClass() {
        return "com.huawei.hms.ads.HwAds";
    }

    /**
     * The SDK needs no credentials; it is started with the application context on the first call.
     */
    @Override
    public void initSDK(Context context, Map<String, Object> serviceExtras, MediationInitCallback callback) {
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    HwAds.init(context.getApplicationContext());
                    initialized = true;
                }
            }
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Without consent to collect personal data only non-personalized ads are requested.
     */
    public boolean setUserDataConsent(Context context, boolean isConsent, boolean isEUTraffic) {
        nonPersonalizedAd = isConsent ? 0 : 1;
        return true;
    }

    public AdParam createAdParam(boolean isBidding, String adId, Map<String, Object> localExtras, Map<String, Object> serverExtras) {
        return createAdParam(isBidding, adId, localExtras, serverExtras, "0");
    }

    public AdParam createAdParam(boolean isBidding, String adId, Map<String, Object> localExtras, Map<String, Object> serverExtras, String unitType) {
        AdParam.Builder builder = new AdParam.Builder();
        if (nonPersonalizedAd >= 0) {
            builder.setNonPersonalizedAd(nonPersonalizedAd);
        }
        return builder.build();
    }

    public void notifyLoadSucceed(boolean isBidding, BiddingInfo biddingInfo, TUCustomLoadListener loadListener, TUBiddingListener biddingListener) {
        notifyLoadSucceed(isBidding, biddingInfo, loadListener, biddingListener, null);
    }

    /**
     * A bid goes to the bidding listener with the ad's price (0 when the SDK gives none), a plain
     * load to the load listener with the native ad, if any.
     */
    public void notifyLoadSucceed(boolean isBidding, BiddingInfo biddingInfo, TUCustomLoadListener loadListener, TUBiddingListener biddingListener, CustomNativeAd nativeAd) {
        if (isBidding) {
            if (biddingListener != null) {
                double price = biddingInfo != null && biddingInfo.getPrice() != null ? biddingInfo.getPrice() : 0.0;
                biddingListener.onC2SBiddingResultWithCache(TUBiddingResult.success(price, System.currentTimeMillis() + "", null), nativeAd);
            }
            return;
        }
        if (loadListener != null) {
            if (nativeAd != null) {
                loadListener.onAdCacheLoaded(nativeAd);
            } else {
                loadListener.onAdCacheLoaded();
            }
        }
    }
}
