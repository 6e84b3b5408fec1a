/*
 * Shows the reset-drawer dialog and requests a native ad for slot "tp103" when it is built; the
 * close and action buttons both just close it.
 */
package com.apps.hidden.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.quavonex.playstar.ui.dialog.BaseDialog;

import wendu.dsbridge.R;

/**
 * 重置抽屉弹窗
 */
public class MiraVelResetDialog extends BaseDialog {

    @SuppressLint("WrongConstant")
    public MiraVelResetDialog(@NonNull Activity activity) {
        super(activity, R.style.dialog_40);
        loadNativeAd("tp103");
    }

    @Override
    public int onCreateLayoutId() {
        return com.quavonex.playstar.R.layout.dialog_hidden_box_reset;
    }

    @Override
    public void initView() {
        findViewById(com.quavonex.playstar.R.id.iv_close).setOnClickListener(this);
        findViewById(com.quavonex.playstar.R.id.tv_operation).setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // The base click handling runs first, then the dialog dismisses whichever of the two
        // registered views was tapped.
        super.onClick(v);
        dismiss();
    }
}
