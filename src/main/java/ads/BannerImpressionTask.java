/*
 * Reports a banner impression, with the banner's lastValueMicros, after the delay posted by
 * BannerAdListener; the value may be null if no paid event arrived.
 */
package ads;

import ads2.AdPolicyReporter;
import ads2.AdSdkProxy;

import logging.Logger;

public class BannerImpressionTask implements Runnable {
    public final BannerAdListener listener;

    public BannerImpressionTask(BannerAdListener bannerAdListener) {
        this.listener = bannerAdListener;
    }

    @Override
    public void run() {
        // The value is read when the task runs, not when it was posted.
        AdPolicyReporter.reportWithCpm(this.listener.context, 3, this.listener.adPosition, 3, BannerAd.getLastValueMicros(this.listener.bannerAd));
        Logger.log(BannerAd.getLogTag(this.listener.bannerAd) + " onAdImpression valueMicros: " + BannerAd.getLastValueMicros(this.listener.bannerAd));
        AdSdkProxy.reportAdEvent(3, this.listener.adUnitId, BannerAd.getLastValueMicros(this.listener.bannerAd));
    }
}
