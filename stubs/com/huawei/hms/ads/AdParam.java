// Stand-in for Huawei Ads (com.huawei.hms.ads): only the members the Huawei network adapter calls; a
// load succeeds at once with a plain ad, and a show puts up a plain placeholder.
package com.huawei.hms.ads;

/**
 * The options of one ad request.
 */
public class AdParam {
    private final int nonPersonalizedAd;

    private AdParam(int nonPersonalizedAd) {
        this.nonPersonalizedAd = nonPersonalizedAd;
    }

    public int getNonPersonalizedAd() {
        return nonPersonalizedAd;
    }

    public static class Builder {
        private int nonPersonalizedAd;

        /**
         * 0 personalized ads allowed, 1 non-personalized only.
         */
        public Builder setNonPersonalizedAd(int nonPersonalizedAd) {
            this.nonPersonalizedAd = nonPersonalizedAd;
            return this;
        }

        public AdParam build() {
            return new AdParam(nonPersonalizedAd);
        }
    }
}
