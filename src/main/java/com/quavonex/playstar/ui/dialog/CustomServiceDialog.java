/*
 * Support popup that shows the support address from AppStore in its text and, from the operation
 * button, opens a mail app addressed to it.
 */
package com.quavonex.playstar.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavonex.playstar.R;

import app.AppContext;

import tools.HashUtil;

import app.core.AppStore;

/**
 * 客服弹窗
 *
 */
public class CustomServiceDialog extends BaseDialog {

    public CustomServiceDialog(@NonNull Activity context) {
        super(context);
        loadNativeAd("tp010");
    }

    @Override
    public int onCreateLayoutId() {
        return R.layout.dialog_custom_service;
    }

    @Override
    public void initData() {
        TextView tvContent = findViewById(R.id.tv_content);
        // Runs in the base constructor after initView, so the address is read from AppStore when
        // the dialog is built, not when it is shown.
        tvContent.setText(AppContext.getString(R.string.contact_us_at_email, AppStore.getInstance().getCustomServiceEmail()));
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.tv_operation).setOnClickListener(this);
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Both known buttons reach the dismiss below; the close case has no other action, and any
        // other id returns without dismissing.
        switch (v.getId()) {
            case R.id.iv_close:

                break;
            case R.id.tv_operation:
                HashUtil.openMailApp(getOwnerActivity(), AppStore.getInstance().getCustomServiceEmail(), true);
                break;
            default:
                return;
        }
        dismiss();
    }
}
