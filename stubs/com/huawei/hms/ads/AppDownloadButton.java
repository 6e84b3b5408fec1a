// Stand-in for Huawei Ads (com.huawei.hms.ads): only the members the Huawei network adapter calls; a
// load succeeds at once with a plain ad, and a show puts up a plain placeholder.
package com.huawei.hms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Download button of an app-install ad; the stand-in serves no app-install ads, so it never
 * downloads.
 */
public class AppDownloadButton extends FrameLayout {
    public AppDownloadButton(Context context) {
        super(context);
    }

    public void setFixedWidth(boolean fixedWidth) {
    }

    public void refreshAppStatus() {
    }

    public void cancel() {
    }
}
