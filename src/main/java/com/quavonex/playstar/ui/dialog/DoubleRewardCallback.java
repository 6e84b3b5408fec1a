/*
 * Last link of the sign-in double-reward chain: once the module-8 video report succeeds, it claims
 * the doubled reward through the sign-in dialog held by the runnable and then closes that dialog.
 * Errors are ignored, so the dialog stays open.
 */
package com.quavonex.playstar.ui.dialog;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;

import callback.ResponseCallback;

public class DoubleRewardCallback implements ResponseCallback {

    public final ShowAdCallback showAdCallback;

    public DoubleRewardCallback(ShowAdCallback showAdCallback) {
        this.showAdCallback = showAdCallback;
    }

    @Override
    public void onSuccess(Object t) {
        //可以翻倍
        showAdCallback.watchVideoRunnable.dialog.requestSignInDoubleReward(showAdCallback.watchVideoRunnable.rewardNum);
        showAdCallback.watchVideoRunnable.dialog.dismiss();
    }

    @Override
    public void onError(ResponseBean ret) {
    }
}
