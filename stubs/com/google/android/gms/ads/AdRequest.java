// Stand-in for Google Mobile Ads (com.google.android.gms.ads): only the members the app calls; a
// load succeeds at once (no fill for the unit ids listed in standin.AdPlaceholder.NO_FILL_PROPERTY)
// and a show puts up a plain placeholder.
package com.google.android.gms.ads;

import android.content.Context;

public class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_NO_FILL = 3;

    protected AdRequest() {
    }

    /**
     * The stand-in registers no test devices.
     */
    public boolean isTestDevice(Context context) {
        return false;
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
