/*
 * Runs once, 1500 ms after a rewarded interstitial appears, and logs and reports the show with
 * type 6, the manager's adUnitId and lastValueMicros.
 */
package ads;

import ads2.AdPolicyReporter;
import ads2.AdSdkProxy;
import logging.Logger;

class RewardedInterstitialShownTask implements Runnable {
    private final RewardedInterstitialShowCallback callback;

    public RewardedInterstitialShownTask(RewardedInterstitialShowCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Fields are read from the manager when this runs, not when it was posted.
        Logger.log(callback.manager.className + " onAdShowedFullScreenContent The ad was shown. valueMicros：" + callback.manager.lastValueMicros);

        AdPolicyReporter.reportAll(callback.activity, 6, callback.adsId, 3, callback.manager.adUnitId, callback.manager.lastValueMicros);
        AdSdkProxy.reportAdEvent(6, callback.manager.adUnitId, callback.manager.lastValueMicros);
    }
}
