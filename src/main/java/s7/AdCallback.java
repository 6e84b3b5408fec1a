package s7;

import adcallback.AdCallbackDefaults;

/**
 * Events of one ad show, for the TopOn ads and AdSdkUtil. Every method has a default, so a
 * listener overrides only what it handles. Failures fired as onAdError or onError reach onAdFailed,
 * and closes fired as onClosed reach onAdClosed.
 */
public interface AdCallback {

    default void onAdShow() {
        AdCallbackDefaults.showDefault(this);
    }

    default void onAdClick() {
        AdCallbackDefaults.clickDefault(this);
    }

    /**
     * The reward was earned; number is the ad's eCPM when known.
     */
    default void onReward(Number number) {
        AdCallbackDefaults.rewardDefault(this, number);
    }

    default void onAdFailed(int code, String message) {
        AdCallbackDefaults.failedDefault(this, code, message);
    }

    default void onAdOpened(boolean opened) {
    }

    /**
     * @param rewarded whether a reward was earned during the show
     */
    default void onAdClosed(boolean rewarded) {
    }

    default void onAdRevenue(double ecpm) {
    }

    default void onEcpm(double ecpm) {
    }

    /**
     * Fired by the interstitial and native ads.
     */
    default void onAdError(int code, String message) {
        onAdFailed(code, message);
    }

    /**
     * Fired by the reward and splash ads.
     */
    default void onError(int code, String message) {
        onAdFailed(code, message);
    }

    /**
     * Fired by the reward and splash ads.
     */
    default void onClosed(boolean rewarded) {
        onAdClosed(rewarded);
    }
}
