/*
 * Confirm handler for the ad-load-failure dialog that reopens the video confirmation with the
 * failed listener's activity, key and callback.
 */
package app.ads;

import com.quavonex.playstar.ui.dialog.BaseDialog;

public class AdLoadFailureCallback extends BaseDialog.DialogCallback {

    private final RewardAdListener outer;

    public AdLoadFailureCallback(RewardAdListener outer) {
        this.outer = outer;
    }

    @Override
    public void onConfirm() {
        AdSdkUtil.showVideoConfirm(outer.activity, outer.adKey, outer.callback);
    }


}
