// Stand-in for Huawei Ads (com.huawei.hms.ads): only the members the Huawei network adapter calls; a
// load succeeds at once with a plain ad, and a show puts up a plain placeholder.
package com.huawei.hms.ads;

import android.content.Context;

public class HwAds {
    /**
     * The stand-in needs no setup.
     */
    public static void init(Context context) {
    }

    public static String getSDKVersion() {
        return "standin";
    }
}
