/*
 * Relays auction outcomes for one Kwai ad to the bid controller it was built with. A win calls
 * sendBidWin and a loss calls sendBidLose, and the prices and extra maps are ignored. Prices are
 * declared in US dollars.
 */
package com.torvolia.network.kwai;

import com.kwai.network.sdk.loader.common.interf.IKwaiBidController;
import com.torvolia.core.api.TUAdConst;
import com.torvolia.core.api.TUBiddingNotice;

import java.util.Map;

public class KwaiTUBiddingNotice implements TUBiddingNotice {

    private IKwaiBidController bidController;

    public KwaiTUBiddingNotice(IKwaiBidController bidController) {
        this.bidController = bidController;
    }

    @Override
    public TUAdConst.CURRENCY getNoticePriceCurrency() {
        return TUAdConst.CURRENCY.USD;
    }

    @Override
    public void notifyBidDisplay(boolean b, double v) {

    }

    @Override
    public void notifyBidLoss(String s, double v, Map<String, Object> map) {
        // With a null controller, win and loss notices do nothing.
        if (bidController != null) {
            bidController.sendBidLose();
        }
    }

    @Override
    public void notifyBidWin(double v, double v1, Map<String, Object> map) {
        if (bidController != null) {
            bidController.sendBidWin();
        }
    }
}
