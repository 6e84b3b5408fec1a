/*
 * Delayed step of the double-reward chain: run hides the loading shown by SignInDialog and opens
 * the video confirm, passing itself on so that later callbacks can reach the dialog and rewardNum.
 */
package com.quavonex.playstar.ui.dialog;

import app.ads.AdSdkUtil;

import account.AccountUtils;

//弹出视频弹框
public class WatchVideoRunnable implements Runnable {

    public final SignInDialog dialog;
    public final int rewardNum;

    public WatchVideoRunnable(SignInDialog dialog, int rewardNum) {
        this.dialog = dialog;
        this.rewardNum = rewardNum;
    }

    @Override
    public void run() {
        AccountUtils.hideLoading();
        AdSdkUtil.showVideoConfirm(dialog.getOwnerActivity(), "sp113", new ShowAdCallback(this));
    }
}
