package listener;

/**
 * Outcome of one AdMob rewarded or rewarded-interstitial show (ads.RewardedAdManager,
 * ads.RewardedInterstitialManager).
 */
public interface AdCallback {

    void onAdFailedToLoad(int errorCode, String errorMsg);

    void onAdShowed();

    void onAdShowFailed(int errorCode, String errorMsg);

    void onAdClicked();

    /**
     * The ad was closed after its reward was earned; valueMicros is the last paid value, or null.
     */
    void onAdRewarded(Long valueMicros);

    /**
     * The ad was closed without a reward.
     */
    void onAdDismissed();
}
