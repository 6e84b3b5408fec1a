/*
 * Wraps a rewarded video ad from the ad SDK and forwards its events to mAdCallback and
 * processReportAdvertOperateLog, always with 1 as the first argument. loadAd registers the event
 * and revenue listeners, attaches the user id as a local extra and starts a load. showAd plays at
 * once when an ad is ready; otherwise it sets directShowAdWhileLoaded and loads, and the loaded
 * callback then shows into the stored activity. onReward sets isAdReward, which onClosed passes to
 * the callback before reset() runs. Each play start begins a new load, so the next ad is being
 * prepared. Both entry points do nothing while AdReportManager is not enabled.
 */
package com.ixritia.library.topon.ad;

import android.app.Activity;

import androidx.activity.ComponentActivity;

import com.torvolia.core.api.AdError;
import com.torvolia.core.api.TUAdInfo;
import com.torvolia.core.api.TUAdRevenueListener;
import com.torvolia.rewardvideo.api.TURewardVideoAd;
import com.torvolia.rewardvideo.api.TURewardVideoListener;

import java.util.HashMap;
import java.util.Map;

import app.AppContext;

import r7.AdReportManager;

import s7.AdCallback;

/**
 * 激励视频
 */
public class TopOnRewardAd extends AbsTopOnAd {

    /**
     * Field initializers run after the superclass constructor, so mAdPlacementId holds whatever
     * that constructor left in it.
     */
    private final TURewardVideoAd mTopOnAd = new TURewardVideoAd(AppContext.getContext(), mAdPlacementId);

    private final TURewardVideoListener mAdListener = new TURewardVideoListener() {
        @Override
        public void onReward(TUAdInfo impressionInfo) {
            printAdLog("onReward()");

            // ecpm stays null if reading it throws, so the callback can receive null; the cast
            // truncates, e.g. 12.9 becomes 12.
            Long ecpm = null;
            try {
                ecpm = (long) impressionInfo.getEcpm();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The flag is set before the callback, so a later close reports the reward as earned.
            isAdReward = true;
            if (mAdCallback != null) mAdCallback.onReward(ecpm);
        }

        @Override
        public void onRewardedVideoAdClosed(TUAdInfo impressionInfo) {
            printAdLog("onRewardedVideoAdClosed()");
            if (mAdCallback != null) mAdCallback.onClosed(isAdReward);
            // reset() comes after the callback, so onClosed still sees the flag set by onReward.
            reset();
        }

        @Override
        public void onRewardedVideoAdFailed(AdError error) {
            printAdLog("onRewardedVideoAdFailed()>>>error:" + error.getFullErrorInfo());
            processReportAdvertOperateLog(1, 30202, error.getFullErrorInfo(), null);

            if (null != mAdCallback) {
                try {
                    // The SDK gives the code as a string; a non-numeric code makes parseInt throw,
                    // and the callback then gets 0 with the same description.
                    mAdCallback.onError(Integer.parseInt(error.getCode()), error.getDesc());
                } catch (Exception e) {
                    mAdCallback.onError(0, error.getDesc());
                }
            }
        }

        @Override
        public void onRewardedVideoAdLoaded() {
            printAdLog("onRewardedVideoAdLoaded()");
            processReportAdvertOperateLog(1, 30201, "", null);

            // This is true only when showAd asked for an ad that was not yet ready.
            if (directShowAdWhileLoaded) {
                // The ad is shown only if the stored activity reference still holds an activity
                // that is not finishing.
                if (null != mActivity && null != mActivity.get() && !mActivity.get().isFinishing()) {
                    mTopOnAd.show(mActivity.get(), mAdKey);
                }
                // The flag is cleared even when nothing was shown, so a later preload does not pop
                // up unasked.
                directShowAdWhileLoaded = false;
            }
        }

        @Override
        public void onRewardedVideoAdPlayClicked(TUAdInfo impressionInfo) {
            printAdLog("onRewardedVideoAdPlayClicked()");
            processReportAdvertOperateLog(1, 30301, "", impressionInfo.getEcpm());
            if (null != mAdCallback) mAdCallback.onAdClick();
        }

        @Override
        public void onRewardedVideoAdPlayEnd(TUAdInfo impressionInfo) {
            printAdLog("onRewardedVideoAdPlayEnd()");
        }

        @Override
        public void onRewardedVideoAdPlayFailed(AdError error, TUAdInfo impressionInfo) {
            printAdLog("onRewardedVideoAdPlayFailed()>>>error:" + error.getFullErrorInfo());
            processReportAdvertOperateLog(1, 30003, "", null);
            if (null != mAdCallback) {
                try {
                    mAdCallback.onError(Integer.parseInt(error.getCode()), error.getDesc());
                } catch (Exception e) {
                    mAdCallback.onError(0, error.getDesc());
                }
            }
        }

        @Override
        public void onRewardedVideoAdPlayStart(TUAdInfo impressionInfo) {
            printAdLog("onRewardedVideoAdPlayStart()");
            handleFirebase(impressionInfo);
            // Starts loading the next ad as soon as this one plays, so a later showAd can find one
            // ready.
            mTopOnAd.load();
            double ecpm = impressionInfo.getEcpm();
            processReportAdvertOperateLog(1, 30002, "", ecpm);
            AdReportManager.getInstance().reportAdShow(1, impressionInfo.getNetworkPlacementId(), ecpm);
            if (null != mAdCallback) mAdCallback.onAdShow();

        }
    };

    public TopOnRewardAd() {
        super(AppContext.getString(R.string.top_on_reward_id), "reward_video_default_ad");
    }

    @Override
    public void loadAd() {
        super.loadAd();
        // When reporting is disabled, no listener is set and nothing is loaded.
        if (!AdReportManager.getInstance().isEnabled()) return;

        mTopOnAd.setAdListener(mAdListener);
        mTopOnAd.setAdRevenueListener(new TUAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(TUAdInfo tuAdInfo) {
                processReportAdvertOperateLog(1, 30501, tuAdInfo.getCurrency(), tuAdInfo.getPublisherRevenue());
            }
        });

        Map<String, Object> map = new HashMap<>();
        map.put("user_id", AdReportManager.getInstance().getUserId());
        mTopOnAd.setLocalExtra(map);
        mTopOnAd.load();
        processReportAdvertOperateLog(1, 30101, "", null);
    }

    @Override
    public void showAd(Activity activity, String adKey, AdCallback callback) {
        super.showAd(activity, adKey, callback);
        if (!AdReportManager.getInstance().isEnabled()) return;

        processReportAdvertOperateLog(1, 30001, "", null);
        if (mTopOnAd.isAdReady()) {
            mTopOnAd.show(activity, adKey);
        } else {
            // Set before loading, so onRewardedVideoAdLoaded shows the ad once it arrives.
            directShowAdWhileLoaded = true;
            if (activity instanceof ComponentActivity) {
                ((ComponentActivity) activity).getLifecycle().addObserver(this);
            }
            // Goes through this class's loadAd, which registers the listeners again and checks the
            // enabled flag again.
            this.loadAd();
        }
    }
}
