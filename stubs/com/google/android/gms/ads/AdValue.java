// Stand-in for Google Mobile Ads (com.google.android.gms.ads): only the members the app calls; a
// load succeeds at once (no fill for the unit ids listed in standin.AdPlaceholder.NO_FILL_PROPERTY)
// and a show puts up a plain placeholder.
package com.google.android.gms.ads;

import standin.AdPlaceholder;

/**
 * The value of one paid impression, in micros of its currency.
 */
public class AdValue {
    private final long valueMicros;
    private final String currencyCode;

    private AdValue(long valueMicros, String currencyCode) {
        this.valueMicros = valueMicros;
        this.currencyCode = currencyCode;
    }

    /**
     * One impression at the stand-in eCPM: eCPM / 1000 USD, in micros.
     */
    public static AdValue ofImpression() {
        return new AdValue(Math.round(AdPlaceholder.ecpm() * 1000), "USD");
    }

    public long getValueMicros() {
        return valueMicros;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }
}
