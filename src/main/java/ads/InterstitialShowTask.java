/*
 * Reports a shown interstitial after the delay posted by InterstitialCallback, sending the
 * manager's lastValueMicros and its configured adUnitId.
 */
package ads;

import ads2.AdPolicyReporter;
import ads2.AdSdkProxy;
import logging.Logger;

public class InterstitialShowTask implements Runnable {
    public final InterstitialCallback interstitialCallback;

    public InterstitialShowTask(InterstitialCallback interstitialCallback) {
        this.interstitialCallback = interstitialCallback;
    }

    @Override
    public void run() {
        // All values are read from the manager when the task runs, not when it was posted.
        Logger.log(this.interstitialCallback.adManager.logTag + " onAdShowedFullScreenContent The ad was shown. valueMicros：" + this.interstitialCallback.adManager.lastValueMicros);
        AdPolicyReporter.reportWithCpm(this.interstitialCallback.activity, 2, this.interstitialCallback.adPosition, 3, this.interstitialCallback.adManager.lastValueMicros);
        AdSdkProxy.reportAdEvent(2, this.interstitialCallback.adManager.adUnitId, this.interstitialCallback.adManager.lastValueMicros);
    }
}
