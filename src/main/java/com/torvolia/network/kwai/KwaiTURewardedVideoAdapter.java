/*
 * Connects the Kwai rewarded-video SDK to the mediation's CustomRewardVideoAdapter contract.
 * loadCustomNetworkAd reads the placement id and bid floor from the green map and initializes the
 * SDK through KwaiTUInitManager. Only after that succeeds does loadRewardAd build a loader, with
 * load callbacks going to KwaiTURewardedVideoAdapter$3 and ad callbacks to
 * KwaiTURewardedVideoAdapter$2. The $3 callback stores the loaded ad through setRewardAd, and
 * isAdReady and show then use that ad; destory releases the loader and drops the ad. The static
 * accessors let those callback classes reach private state and the inherited listeners.
 */
package com.torvolia.network.kwai;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.kwai.network.sdk.KwaiAdSDK;
import com.kwai.network.sdk.api.KwaiAdLoaderManager;
import com.kwai.network.sdk.loader.business.reward.data.KwaiRewardAd;
import com.kwai.network.sdk.loader.business.reward.data.KwaiRewardAdConfig;
import com.kwai.network.sdk.loader.business.reward.data.KwaiRewardAdRequest;
import com.kwai.network.sdk.loader.common.KwaiAdRequest;
import com.kwai.network.sdk.loader.common.interf.IKwaiAdLoader;
import com.torvolia.core.api.MediationInitCallback;
import com.torvolia.core.api.TUBiddingListener;
import com.torvolia.core.api.TUCustomLoadListener;
import com.torvolia.core.api.TUInitMediation;
import com.torvolia.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.torvolia.rewardvideo.unitgroup.api.CustomRewardedVideoEventListener;

import java.util.Map;

public class KwaiTURewardedVideoAdapter extends CustomRewardVideoAdapter {

    /**
     * Comes from the "tagid" entry on each load, and a null or empty value stops the load.
     */
    private String placementId;
    private KwaiRewardAd rewardAd;
    private IKwaiAdLoader<KwaiRewardAdRequest> adLoader;
    /**
     * Set to true only by startBiddingRequest and never reset here, so every later load on the
     * same adapter also counts as a bidding load.
     */
    private boolean bidding;
    /**
     * Comes from the "bid_floor" entry, and it is sent only when it is greater than zero.
     */
    private double bidFloor;

    public static CustomRewardedVideoEventListener getImpressionListener(KwaiTURewardedVideoAdapter adapter) {
        return adapter.mImpressionListener;
    }

    public static CustomRewardedVideoEventListener impressionListenerOf(KwaiTURewardedVideoAdapter adapter) {
        return adapter.mImpressionListener;
    }

    public static CustomRewardedVideoEventListener currentImpressionListener(KwaiTURewardedVideoAdapter adapter) {
        return adapter.mImpressionListener;
    }

    public static CustomRewardedVideoEventListener readImpressionListener(KwaiTURewardedVideoAdapter adapter) {
        return adapter.mImpressionListener;
    }

    public static CustomRewardedVideoEventListener fetchImpressionListener(KwaiTURewardedVideoAdapter adapter) {
        return adapter.mImpressionListener;
    }

    public static CustomRewardedVideoEventListener obtainImpressionListener(KwaiTURewardedVideoAdapter adapter) {
        return adapter.mImpressionListener;
    }

    public static CustomRewardedVideoEventListener resolveImpressionListener(KwaiTURewardedVideoAdapter adapter) {
        return adapter.mImpressionListener;
    }

    public static TUCustomLoadListener getLoadListener(KwaiTURewardedVideoAdapter adapter) {
        return adapter.mLoadListener;
    }

    public static boolean isBidding(KwaiTURewardedVideoAdapter adapter) {
        return adapter.bidding;
    }

    /**
     * Called by the load callback on success, and it returns the same ad it stored.
     */
    public static KwaiRewardAd setRewardAd(KwaiTURewardedVideoAdapter adapter, KwaiRewardAd rewardAd) {
        adapter.rewardAd = rewardAd;
        return rewardAd;
    }

    public static CustomRewardedVideoEventListener lookupImpressionListener(KwaiTURewardedVideoAdapter adapter) {
        return adapter.mImpressionListener;
    }

    public static CustomRewardedVideoEventListener impressionListenerFor(KwaiTURewardedVideoAdapter adapter) {
        return adapter.mImpressionListener;
    }

    public static CustomRewardedVideoEventListener impressionListenerFrom(KwaiTURewardedVideoAdapter adapter) {
        return adapter.mImpressionListener;
    }

    public static CustomRewardedVideoEventListener queryImpressionListener(KwaiTURewardedVideoAdapter adapter) {
        return adapter.mImpressionListener;
    }

    public static CustomRewardedVideoEventListener accessImpressionListener(KwaiTURewardedVideoAdapter adapter) {
        return adapter.mImpressionListener;
    }

    /**
     * Releases the SDK loader and then clears the ad, so isAdReady is false afterwards. Because of
     * the null checks, a repeated call does nothing.
     */
    @Override
    public void destory() {
        if (adLoader != null) {
            adLoader.release();
            adLoader = null;
        }

        if (rewardAd != null) {
            rewardAd = null;
        }
    }

    @Override
    public String getNetworkName() {
        return KwaiTUInitManager.getInstance().getNetworkName();
    }

    @Override
    public String getNetworkPlacementId() {
        return placementId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return KwaiTUInitManager.getInstance().getNetworkVersion();
    }

    @Override
    public boolean isAdReady() {
        // True only when an ad has been stored and the SDK also reports that ad as ready.
        return rewardAd != null && rewardAd.isReady();
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> green, Map<String, Object> server) {

        // Read before the emptiness check, so getNetworkPlacementId shows this request's value
        // even when the load fails right away.
        placementId = TUInitMediation.getStringFromMap(green, "tagid");

        bidFloor = TUInitMediation.getDoubleFromMap(green, "bid_floor");

        // TextUtils.isEmpty covers both null and "", and either case fails with an empty error
        // code before the SDK is initialized.
        if (TextUtils.isEmpty(placementId)) {
            notifyATLoadFail("", "tagId is null or empty.");
            return;
        }

        // The ad request is sent only from the init success callback. An init failure reports its
        // message as a load failure with an empty code.
        KwaiTUInitManager.getInstance().initSDK(context, green, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                loadRewardAd(green);
            }

            @Override
            public void onFail(String msg) {
                notifyATLoadFail("", msg);
            }
        });

    }

    private void loadRewardAd(Map<String, Object> green) {
        KwaiAdLoaderManager loaderManager = KwaiAdSDK.getKwaiAdLoaderManager();
        // A null loader manager means the SDK is not usable, and the else branch reports this as a
        // load failure.
        if (loaderManager != null) {
            // The loader is kept in a field so destory can release it later.
            adLoader =
                    loaderManager.buildRewardAdLoader(
                            new KwaiRewardAdConfig.Builder(new KwaiTURewardedVideoAdapter$3(this))
                                    .withKwaiRewardAdListener(new KwaiTURewardedVideoAdapter$2(this)).build());

            KwaiAdRequest request = new KwaiRewardAdRequest(placementId);
            // The bid floor is only sent for bidding requests
            if (bidding && bidFloor > 0) {
                // For a bidding load with a bidFloor of 1.5, this sends "bidfloor" = "1.5" and
                // "bidfloorcur" = "USD". With a floor of 0, neither key is added.
                request.extParams.put("bidfloor", String.valueOf(bidFloor));
                request.extParams.put("bidfloorcur", "USD");
            }
            request.extParams.put("knMediationType", "2");
            // Mediation extras from the green map are added after the fixed entries and before the
            // request is sent.
            KwaiTUInitManager.addMediationExtras(request.extParams, green);
            ((IKwaiAdLoader) adLoader).loadAd(request);
        } else {
            notifyATLoadFail("", "Initialization failed or the SDK was not initialized, and the obtained loaderManager was empty.");
        }
    }


    /**
     * A throwable from the SDK's show is caught and reported as a play failure with an empty code,
     * so it does not propagate. When no ad is stored, the same callback reports that the ad is not
     * ready. Both reports are skipped if no impression listener is set.
     */
    @Override
    public void show(Activity activity) {
        if (rewardAd != null) {
            try {
                rewardAd.show(activity);
            } catch (Throwable e) {
                if ( mImpressionListener != null) {
                    mImpressionListener.onRewardedVideoAdPlayFailed("", "show failed: "+ e.getMessage());
                }
            }
        } else {
            if ( mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdPlayFailed("", "RewardVideo Ad is not ready.");
            }
        }
    }

    /**
     * Turns on bidding before the normal load, so the floor goes into the request and the success
     * callback gets the bidding flag. It returns true right away, and the load result arrives
     * later through the callbacks.
     */
    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> green, Map<String, Object> server, TUBiddingListener tuBiddingListener) {
        bidding = true;
        loadCustomNetworkAd(context, green, server);
        return true;
    }
}
