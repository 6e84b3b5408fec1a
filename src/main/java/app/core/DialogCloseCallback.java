/*
 * Runs when a reward dialog closes and picks an interstitial ad from the original ActionCallback.
 * Type 15 gives cp012. Otherwise message sp121 gives cp013 and sp101 gives cp014, and any other
 * message shows no ad.
 */
package app.core;

import android.content.DialogInterface;

import app.ads.AdSdkUtil;
import com.quavonex.playstar.ui.dialog.BaseDialog;

public class DialogCloseCallback extends BaseDialog.DialogCallback {

    public final WatchVideoCallback watchVideoCallback;

    public DialogCloseCallback(WatchVideoCallback watchVideoCallback) {
        this.watchVideoCallback = watchVideoCallback;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // The type is checked first, so a type-15 call with message sp121 still gets cp012.
        if (watchVideoCallback.callback.type == 15) {
            AdSdkUtil.showPlaqueAd(watchVideoCallback.callback.activity, "cp012");
        } else if ("sp121".equals(watchVideoCallback.callback.message)) {
            AdSdkUtil.showPlaqueAd(watchVideoCallback.callback.activity, "cp013");
        } else if ("sp101".equals(watchVideoCallback.callback.message)) {
            AdSdkUtil.showPlaqueAd(watchVideoCallback.callback.activity, "cp014");
        }
    }
}
