/*
 * Shows a prompt with scrollable text plus confirm and cancel buttons, used by BigRewardDialog for
 * its exit tip. The constructor loads a native ad for the given key. initView binds the views, so
 * the three text setters only work after it has run. Confirm and cancel each forward to
 * dialogCallback when one is set and then dismiss; the close icon only dismisses.
 */
package com.apps.wish_draw.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavonex.playstar.ui.dialog.BaseDialog;

import wendu.dsbridge.R;

public class GiveUpRewardDialog extends BaseDialog {

    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvConfirm;

    public GiveUpRewardDialog(@NonNull Activity context) {
        // Without a key, null is passed as the ad key.
        this(context, null);
    }

    public GiveUpRewardDialog(@NonNull Activity context, String adKey) {
        super(context);
        loadNativeAd(adKey);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);

        // Lets long content scroll inside the text view.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        findViewById(com.quavonex.playstar.R.id.iv_close).setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Confirm and cancel ids come from the wendu.dsbridge R class, while the close icon's id
        // comes from the app's R class.
        switch (v.getId()) {
            case R.id.tv_confirm:
                if (dialogCallback != null) {
                    dialogCallback.onConfirm();
                }
                dismiss();
                break;
            case R.id.tv_cancel:
                if (dialogCallback != null) {
                    dialogCallback.onCancel();
                }
                dismiss();
                break;
            // Closing fires no callback, so BigRewardDialog stays open when its tip is closed this
            // way.
            case com.quavonex.playstar.R.id.iv_close:
                dismiss();
                break;
        }
    }

    @Override
    public int onCreateLayoutId() {
        return com.quavonex.playstar.R.layout.dialog_give_up_reward;
    }

    public void setDialogContent(CharSequence content) {
        tvContent.setText(content);
    }

    public void setOperationConfirm(CharSequence value) {
        tvConfirm.setText(value);
    }

    public void setOperationCancel(CharSequence value) {
        tvCancel.setText(value);
    }

}
