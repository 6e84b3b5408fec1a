/*
 * Shows how many invites an exchange requires, with a native ad loaded at construction.
 * setNeedInviteNum formats the count into tvNeed, which initView looks up, so it must be called
 * after initView. The operation view calls onConfirm and falls through to dismiss, while close
 * only dismisses.
 */
package com.quavonex.playstar.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavonex.playstar.R;

import app.AppContext;

public class InsufficientInviteDialog extends BaseDialog {

    private TextView tvNeed;

    public InsufficientInviteDialog(@NonNull Activity activity) {
        super(activity);
        loadNativeAd("tp007");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        tvNeed = findViewById(R.id.tv_need);
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.iv_operation).setOnClickListener(this);

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_operation: {
                if (dialogCallback != null) {
                    dialogCallback.onConfirm();
                }
                // falls through to dismiss
            }
            case R.id.iv_close: {
                dismiss();
                break;
            }
        }
    }

    @Override
    public int onCreateLayoutId() {
        return R.layout.dialog_insufficient_invite;
    }

    /**
     * The count is a format argument of the string resource. The text is set as plain text, with
     * no colored span, unlike the star-count dialog.
     */
    public void setNeedInviteNum(int num) {
        String msg = AppContext.getString(R.string.mall_exchange_invite_need, num);
        tvNeed.setText(msg);
    }

}
