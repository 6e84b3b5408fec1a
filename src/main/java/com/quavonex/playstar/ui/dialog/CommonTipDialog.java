/*
 * Generic message popup with a content text, a confirm button, a close icon and an optional title.
 * showDialog builds it with a native ad placement, sets the content and button text, attaches the
 * callback and shows it. The setters can also be called directly after construction, since the
 * views are found during the base constructor. Confirm calls onConfirm and close calls onCancel,
 * each followed by dismiss.
 */
package com.quavonex.playstar.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavonex.playstar.R;

import app.AppContext;

import ui.ViewUtils;

public class CommonTipDialog extends BaseDialog {
    private TextView tvContent;
    private TextView tvConfirm;
    private TextView tvTitle;

    public CommonTipDialog(@NonNull Activity context) {
        this(context, null);
    }

    /**
     * Placement, content, button labels and callback are all applied before show(), so the first
     * frame already has them.
     */
    public static void showDialog(Activity context, String nativePlacementId, CharSequence content, CharSequence confirmText, CharSequence cancelText, DialogCallback callback) {
        CommonTipDialog dialog = new CommonTipDialog(context, nativePlacementId);
        dialog.setDialogContent(content);
        dialog.setOperationConfirm(confirmText);
        dialog.setOperationCancel(cancelText);
        dialog.setDialogCallback(callback);
        dialog.show();
    }

    public CommonTipDialog(@NonNull Activity context, String nativePlacementId) {
        super(context);
        // Runs after initView, so the view_template container is already present in the layout.
        loadNativeAd(nativePlacementId);
    }


    @Override
    public int onCreateLayoutId() {
        return R.layout.dialog_common_tip;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        tvContent = findViewById(R.id.tv_content);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvTitle = findViewById(R.id.tv_title);
        tvConfirm.setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The callback runs before dismiss, so onConfirm or onCancel fires ahead of the callback's
        // onDismiss.
        switch (v.getId()) {
            case R.id.iv_close:
                if (dialogCallback != null) {
                    dialogCallback.onCancel();
                }
                dismiss();
                break;
            case R.id.tv_confirm:
                if (dialogCallback != null) {
                    dialogCallback.onConfirm();
                }
                dismiss();
                break;
        }
    }

    /**
     * The title is only made visible when text is set this way; otherwise it keeps the visibility
     * the layout gives it.
     */
    public void setTitleText(CharSequence text) {
        tvTitle.setText(text);
        tvTitle.setVisibility(View.VISIBLE);
    }

    public void setDialogContent(int resId) {
        tvContent.setText(resId);
    }

    public void setDialogContent(CharSequence content) {
        tvContent.setText(content);
    }

    public void setDialogContentColor(int color) {
        tvContent.setTextColor(color);
    }

    public void setDialogContentSize(int size) {
        // Size is taken in sp, e.g. 16 gives 16sp text that follows the user's font scale.
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setDialogContentGravity(int gravity) {
        tvContent.setGravity(gravity);
    }

    public void setOperationConfirm(int resId) {
        // Resolves the string resource through AppContext and reuses the CharSequence overload.
        setOperationConfirm(AppContext.getText(resId));
    }

    public void setOperationConfirmColor(int color) {
        tvConfirm.setTextColor(color);
    }

    public void setOperationConfirm(CharSequence message) {
        ViewUtils.setText(tvConfirm, message);
    }

    public void setOperationConfirmSize(int size) {
        tvConfirm.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setOperationConfirmBgResId(int resId) {
        tvConfirm.setBackgroundResource(resId);
    }

    public void setOperationCancel(int resId) {
        setOperationCancel(AppContext.getText(resId));
    }

    public void setOperationCancel(CharSequence message) {
    }
}
