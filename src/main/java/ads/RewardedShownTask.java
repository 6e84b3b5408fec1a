/*
 * Runs once, 1500 ms after a rewarded ad appears, and logs and reports the show with type 1, the
 * manager's adUnitId and lastValueMicros.
 */
package ads;

import ads2.AdPolicyReporter;
import ads2.AdSdkProxy;
import logging.Logger;

class RewardedShownTask implements Runnable {
    private final RewardedShowCallback callback;

    public RewardedShownTask(RewardedShowCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Logger.log(callback.manager.className + " onAdShowedFullScreenContent valueMicros：" + callback.manager.lastValueMicros);

        // Values are read when this runs, so they reflect the manager at that moment, not when the
        // show began.
        AdPolicyReporter.reportAll(callback.activity, 1, callback.adsId, 3, callback.manager.adUnitId, callback.manager.lastValueMicros);
        AdSdkProxy.reportAdEvent(1, callback.manager.adUnitId, callback.manager.lastValueMicros);
    }
}
