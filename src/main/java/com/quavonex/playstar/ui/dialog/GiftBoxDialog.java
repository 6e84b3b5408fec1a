/*
 * Offers a gift box that is opened through a reward video. Tapping open requests the reward dialog
 * through AppUtils and then falls through to the close case. So both views dismiss the dialog, and
 * close on its own only dismisses.
 */
package com.quavonex.playstar.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.quavonex.playstar.R;

import app.core.AppUtils;

public class GiftBoxDialog extends BaseDialog {

    public GiftBoxDialog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.tv_open).setOnClickListener(this);

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_open: {
                processWatchVideo();
                // falls through to dismiss
            }
            case R.id.iv_close: {
                dismiss();
                break;
            }
        }
    }

    /**
     * Passes fixed type arguments to AppUtils. The dialog does not wait for the video's outcome
     * before it is dismissed.
     */
    private void processWatchVideo() {
        AppUtils.showRewardDialogWithType(getOwnerActivity(), "sp121", 2);
    }


    @Override
    public int onCreateLayoutId() {
        return R.layout.dialog_gift_box;
    }


}
