package listener;

/**
 * Outcome of one interstitial show.
 */
public interface InterstitialAdListener {

    void onAdFailedToLoad(int errorCode, String errorMsg);

    void onAdShowed();

    void onAdFailedToShow(int errorCode, String errorMsg);

    void onAdClicked();

    /**
     * @param ecpm the show's eCPM, or null when none is known
     */
    void onAdDismissed(Long ecpm);
}
