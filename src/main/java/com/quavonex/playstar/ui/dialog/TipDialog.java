/*
 * General prompt dialog with content text, cancel and confirm buttons and a close icon. The
 * two-argument constructor also calls loadNativeAd with the given key. showDialog builds, fills
 * and shows one in a single call. The setters write to views looked up in initView, so they can
 * only be used once those lookups have happened.
 */
package com.quavonex.playstar.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavonex.playstar.R;

import app.AppContext;

import ui.ViewUtils;

public class TipDialog extends BaseDialog {
    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvConfirm;

    public TipDialog(@NonNull Activity context) {
        // Passes a null ad key on to loadNativeAd.
        this(context, null);
    }

    public TipDialog(@NonNull Activity context, String adKey) {
        super(context);
        loadNativeAd(adKey);
    }

    /**
     * Sets the content and the confirm label but leaves the cancel label as the layout defines it.
     */
    public static void showDialog(Activity activity, String placeId, CharSequence content, CharSequence confirm, DialogCallback dialogCallback) {
        TipDialog dialog = new TipDialog(activity, placeId);
        dialog.setDialogContent(content);
        dialog.setOperationConfirm(confirm);
        dialog.setDialogCallback(dialogCallback);
        dialog.show();
    }

    @Override
    public void initView() {
        tvContent = findViewById(R.id.tv_content);
        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Close dismisses without notifying the callback, unlike cancel and confirm, so a caller
        // waiting for either result gets no event.
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.tv_cancel) {
            if (dialogCallback != null) {
                dialogCallback.onCancel();
            }
            dismiss();
        } else if (id == R.id.tv_confirm) {
            if (dialogCallback != null) {
                dialogCallback.onConfirm();
            }
            dismiss();
        }
    }

    @Override
    public int onCreateLayoutId() {
        return R.layout.dialog_tip;
    }

    public void setDialogContent(int content) {
        tvContent.setText(content);
    }

    public void setDialogContent(CharSequence content) {
        tvContent.setText(content);
    }

    public void setOperationCancel(int cancel) {
        // Resolves the resource id to text and goes through the CharSequence overload, so both
        // forms end in ViewUtils.setText.
        setOperationCancel(AppContext.getString(cancel));
    }

    public void setOperationCancel(CharSequence cancel) {
        ViewUtils.setText(tvCancel, cancel);
    }

    public void setOperationConfirm(int confirm) {
        setOperationConfirm(AppContext.getString(confirm));
    }

    public void setOperationConfirm(CharSequence confirm) {
        tvConfirm.setText(confirm);
    }
}
