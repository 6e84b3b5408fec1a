package com.apps.version_update.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavonex.playstar.R;
import com.quavonex.playstar.ui.dialog.BaseDialog;

/**
 * Update prompt. Close and cancel both report onCancel, confirm reports onConfirm, and each of
 * them dismisses.
 */
public class VersionUpdateDialog extends BaseDialog {

    private TextView tv_version_update_content, tv_version_update_cancel, tv_version_update_confirm;

    public VersionUpdateDialog(@NonNull Activity activity) {
        // Uses the dialog_40 style from the wendu.dsbridge resources instead of the default theme.
        super(activity, wendu.dsbridge.R.style.dialog_40);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initDialogWindow(Window window) {
        super.initDialogWindow(window);
        // Replaces the window background with the translucent_60_black color resource.
        window.setBackgroundDrawableResource(wendu.dsbridge.R.color.translucent_60_black);
    }

    @Override
    public void initView() {
        tv_version_update_content = findViewById(R.id.tv_version_update_content);
        tv_version_update_cancel = findViewById(R.id.tv_version_update_cancel);
        tv_version_update_confirm = findViewById(R.id.tv_version_update_confirm);

        // Lets long content scroll inside the text view instead of growing the dialog.
        tv_version_update_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        tv_version_update_cancel.setOnClickListener(this);
        tv_version_update_confirm.setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_close:
            // The close icon and the cancel button share one path: report onCancel, then dismiss.
            case R.id.tv_version_update_cancel: {
                if (dialogCallback != null) {
                    dialogCallback.onCancel();
                }
                dismiss();
                break;
            }
            case R.id.tv_version_update_confirm: {
                if (dialogCallback != null) {
                    dialogCallback.onConfirm();
                }
                dismiss();
                break;
            }
        }
    }

    @Override
    public int onCreateLayoutId() {
        return R.layout.dialog_version_update;
    }

    /**
     * Takes a drawable resource id. Like every setter below, this needs initView to have run
     * first, or the view field is null.
     */
    public void setCancelBgResId(int res) {
        tv_version_update_cancel.setBackgroundResource(res);
    }

    /**
     * Takes a resolved color int, not a resource id.
     */
    public void setCancelColor(int color) {
        tv_version_update_cancel.setTextColor(color);
    }

    public void setCancelSize(int size) {
        // The value is in sp, so 14 becomes 14sp and scales with the user's font size setting.
        tv_version_update_cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setCancelText(CharSequence cancelText) {
        tv_version_update_cancel.setText(cancelText);
    }

    public void setConfirmBgResId(int res) {
        tv_version_update_confirm.setBackgroundResource(res);
    }


    public void setConfirmColor(int color) {
        tv_version_update_confirm.setTextColor(color);
    }

    public void setConfirmSize(int size) {
        tv_version_update_confirm.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setConfirmText(CharSequence confirmText) {
        tv_version_update_confirm.setText(confirmText);
    }

    public void setContentColor(int color) {
        tv_version_update_content.setTextColor(color);
    }

    public void setContentSize(int size) {
        tv_version_update_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setContentText(CharSequence contentText) {
        tv_version_update_content.setText(contentText);
    }
}
