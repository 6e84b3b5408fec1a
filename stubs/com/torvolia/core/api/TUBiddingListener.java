// Stand-in for the mediation SDK com.torvolia (core API): only the members the app and its network
// adapters call; loads succeed at once and shows put up a plain placeholder (see standin.AdPlaceholder).
package com.torvolia.core.api;

/**
 * How a network adapter reports a client-side bid to the mediation SDK.
 */
public interface TUBiddingListener {
    void onC2SBiddingResultWithCache(TUBiddingResult result, BaseAd baseAd);
}
