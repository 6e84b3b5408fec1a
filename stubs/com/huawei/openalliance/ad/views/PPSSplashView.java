// Stand-in for Huawei Ads' splash view base (com.huawei.openalliance.ad.views.PPSSplashView): only
// the members the Huawei network adapter calls.
package com.huawei.openalliance.ad.views;

import android.content.Context;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdListener;

public class PPSSplashView extends FrameLayout {
    protected AdListener adListener;

    public PPSSplashView(Context context) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }
}
