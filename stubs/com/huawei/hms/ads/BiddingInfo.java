// Stand-in for Huawei Ads (com.huawei.hms.ads): only the members the Huawei network adapter calls; a
// load succeeds at once with a plain ad, and a show puts up a plain placeholder.
package com.huawei.hms.ads;

/**
 * The bid of a loaded ad: its price and currency.
 */
public class BiddingInfo {
    private final Float price;
    private final String cur;

    public BiddingInfo(Float price, String cur) {
        this.price = price;
        this.cur = cur;
    }

    public Float getPrice() {
        return price;
    }

    public String getCur() {
        return cur;
    }
}
