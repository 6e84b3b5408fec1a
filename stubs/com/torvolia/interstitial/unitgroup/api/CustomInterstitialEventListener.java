// Stand-in for the mediation SDK com.torvolia: only the members the app and its network adapters
// call; loads succeed at once and shows put up a plain placeholder (see standin.AdPlaceholder).
package com.torvolia.interstitial.unitgroup.api;

/**
 * How an interstitial network adapter reports its show to the mediation SDK.
 */
public interface CustomInterstitialEventListener {
    void onInterstitialAdShow();

    void onInterstitialAdClicked();

    void onInterstitialAdClose();

    void onInterstitialAdVideoError(String errorCode, String errorMsg);
}
