/*
 * Loads and shows a Kwai interstitial for the mediation layer, either as a normal load or as a
 * client-side bid. A load reads the tag id and bid floor from serverExtras and waits for the
 * shared KwaiTUInitManager to finish SDK init. It then builds a loader whose callbacks store the
 * ad and report through KwaiTUInitManager.notifyAdLoadSuccess. Show, close, click and show-failure
 * events from the Kwai listener go to mImpressListener, and destory releases the loader.
 */
package com.torvolia.network.kwai;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwai.network.sdk.KwaiAdSDK;
import com.kwai.network.sdk.api.KwaiAdLoaderManager;
import com.kwai.network.sdk.constant.KwaiError;
import com.kwai.network.sdk.loader.business.interstitial.data.KwaiInterstitialAd;
import com.kwai.network.sdk.loader.business.interstitial.data.KwaiInterstitialAdConfig;
import com.kwai.network.sdk.loader.business.interstitial.data.KwaiInterstitialAdRequest;
import com.kwai.network.sdk.loader.business.interstitial.interf.IKwaiInterstitialAdListener;
import com.kwai.network.sdk.loader.common.interf.AdLoadListener;
import com.kwai.network.sdk.loader.common.interf.IKwaiAdLoader;
import com.torvolia.core.api.MediationInitCallback;
import com.torvolia.core.api.TUBiddingListener;
import com.torvolia.core.api.TUInitMediation;
import com.torvolia.interstitial.unitgroup.api.CustomInterstitialAdapter;

import java.util.Map;

public class KwaiTUInterstitialAdapter extends CustomInterstitialAdapter {

    /**
     * Read from serverExtras on each load, and sent to Kwai only in bidding mode and only when
     * positive.
     */
    private double bidFloor;
    /**
     * Set by startBiddingRequest and never cleared. It decides whether load results go to the
     * bidding listener.
     */
    private boolean bidding;
    private String placementId;

    private KwaiInterstitialAd interstitialAd;
    /**
     * Kept so that destory can release it.
     */
    private IKwaiAdLoader<KwaiInterstitialAdRequest> adLoader;

    @Override
    public String getNetworkPlacementId() {
        return placementId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return KwaiTUInitManager.getInstance().getNetworkVersion();
    }

    @Override
    public String getNetworkName() {
        return KwaiTUInitManager.getInstance().getNetworkName();
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras) {
        // Uses the same key as KwaiTUInitManager.TAG_ID_KEY.
        placementId = TUInitMediation.getStringFromMap(serverExtras, "tagid");
        bidFloor = TUInitMediation.getDoubleFromMap(serverExtras, "bid_floor");
        if (TextUtils.isEmpty(placementId)) {
            // Without a tag id, the load fails before SDK init is attempted.
            notifyATLoadFail("", "tagId is null or empty.");
            return;
        }
        KwaiTUInitManager.getInstance().initSDK(context, serverExtras, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                // Runs after init succeeds, or right away if the SDK is already initialized.
                loadKwaiAd(serverExtras);
            }

            @Override
            public void onFail(String message) {
                notifyATLoadFail("", message);
            }
        });
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras, TUBiddingListener biddingListener) {
        // Bidding reuses the plain load path, and the flag sends its result to the bidding
        // listener.
        bidding = true;
        loadCustomNetworkAd(context, serverExtras, localExtras);
        return true;
    }

    @Override
    public boolean isAdReady() {
        // Requires both a loaded ad and the SDK's own readiness check.
        return interstitialAd != null && interstitialAd.isReady();
    }

    @Override
    public void show(Activity activity) {
        if (interstitialAd != null) {
            // Any exception from the SDK show call is reported as a video error instead of
            // propagating.
            try {
                interstitialAd.show(activity);
            } catch (Throwable e) {
                if (mImpressListener != null) {
                    mImpressListener.onInterstitialAdVideoError("", "show failed: " + e.getMessage());
                }
            }
        } else {
            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdVideoError("", "Interstitial Ad is not ready.");
            }
        }
    }

    @Override
    public void destory() {
        if (adLoader != null) {
            adLoader.release();
            adLoader = null;
        }
        if (interstitialAd != null) {
            // Dropping the ad makes isAdReady return false after destroy.
            interstitialAd = null;
        }
    }

    private void loadKwaiAd(Map<String, Object> serverExtras) {
        // This can be null when the SDK did not initialize, which is reported as a load failure
        // below.
        KwaiAdLoaderManager loaderManager = KwaiAdSDK.getKwaiAdLoaderManager();
        if (loaderManager != null) {
            adLoader = loaderManager.buildInterstitialAdLoader(new KwaiInterstitialAdConfig.Builder(
                    new AdLoadListener<KwaiInterstitialAd>() {
                        @Override
                        public void onAdLoadStart(String tagId) {

                        }

                        @Override
                        public void onAdLoadSuccess(String tagId, @NonNull KwaiInterstitialAd interstitialAd) {
                            // Stores the ad and hands it to the shared result reporting.
                            onAdLoaded(interstitialAd);
                        }

                        @Override
                        public void onAdLoadFailed(String tagId, @NonNull KwaiError error) {
                            notifyATLoadFail(String.valueOf(error.getCode()), error.getMsg());
                        }
                    })
                    .withKwaiInterstitialAdListener(new IKwaiInterstitialAdListener() {

                        @Override
                        public void onAdPlayComplete() {

                        }

                        @Override
                        public void onAdShow() {
                            if (mImpressListener != null) {
                                mImpressListener.onInterstitialAdShow();
                            }
                        }

                        @Override
                        public void onAdClose() {
                            if (mImpressListener != null) {
                                mImpressListener.onInterstitialAdClose();
                            }
                        }

                        @Override
                        public void onAdShowFailed(@NonNull KwaiError error) {
                            if (mImpressListener != null) {
                                mImpressListener.onInterstitialAdVideoError(String.valueOf(error.getCode()), error.getMsg());
                            }
                        }

                        @Override
                        public void onAdClick() {
                            if (mImpressListener != null) {
                                mImpressListener.onInterstitialAdClicked();
                            }
                        }
                    }).build());

            KwaiInterstitialAdRequest request = new KwaiInterstitialAdRequest(placementId);
            // Example: a bid_floor of 0.5 in bidding mode adds bidfloor "0.5" and bidfloorcur USD.
            // A zero floor or a plain load sends no floor.
            if (bidding && bidFloor > 0) {
                request.extParams.put("bidfloor", String.valueOf(bidFloor));
                request.extParams.put("bidfloorcur", "USD");
            }
            // Adds the mediation type and request id fields to the same extParams map.
            KwaiTUInitManager.addMediationExtras(request.extParams, serverExtras);
            adLoader.loadAd(request);
        } else {
            notifyATLoadFail("","Initialization failed or the SDK was not initialized, and the obtained loaderManager was empty.");
        }
    }

    /**
     * The ad is stored before reporting, so isAdReady and show can use it as soon as the listeners
     * react.
     */
    private void onAdLoaded(@NonNull KwaiInterstitialAd kwaiInterstitialAd) {
        interstitialAd = kwaiInterstitialAd;
        KwaiTUInitManager.getInstance().notifyAdLoadSuccess(bidding, kwaiInterstitialAd, mLoadListener, mBiddingListener);
    }


}
