/*
 * Relays splash load results to the owning loader's listeners. On success, bidding info is read
 * only when bidding was started and the ad reports loaded; otherwise null is passed along with the
 * success. Failures pass the SDK's integer code as text with an empty message.
 */
package com.torvolia.network.huawei;

import com.huawei.hms.ads.BiddingInfo;
import com.huawei.hms.ads.splash.listener.SplashLoadListener;

final class HuaweiSplashLoadListener implements SplashLoadListener {

    final HuaweiTUSplashLoadCacheLoader owner;

    HuaweiSplashLoadListener(final HuaweiTUSplashLoadCacheLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded() {

        BiddingInfo biddingInfo = null;
        if (owner.biddingStarted && HuaweiTUSplashLoadCacheLoader.getSplashAd(owner) != null && HuaweiTUSplashLoadCacheLoader.getSplashAd(owner).isLoaded()) {
            biddingInfo = HuaweiTUSplashLoadCacheLoader.getSplashAd(owner).getBiddingInfo();
        }
        HuaweiTUInitManager.getInstance().notifyLoadSucceed(owner.biddingStarted, biddingInfo, owner.loadListener, owner.biddingListener);
    }

    @Override
    public void onAdFailed(int i) {
        owner.notifyLoadFailed(String.valueOf(i), "");
    }
}
