// Stand-in for the mediation SDK com.torvolia (core API): only the members the app and its network
// adapters call; loads succeed at once and shows put up a plain placeholder (see standin.AdPlaceholder).
package com.torvolia.core.api;

import java.util.Map;

/**
 * Handed to the mediation SDK with a winning bid; the SDK reports the auction's outcome through it.
 */
public interface TUBiddingNotice {
    TUAdConst.CURRENCY getNoticePriceCurrency();

    void notifyBidDisplay(boolean isWinner, double displayPrice);

    void notifyBidLoss(String lossCode, double winPrice, Map<String, Object> extra);

    void notifyBidWin(double costPrice, double secondPrice, Map<String, Object> extra);
}
