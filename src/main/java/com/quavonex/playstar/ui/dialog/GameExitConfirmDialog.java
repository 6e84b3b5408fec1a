/*
 * Confirms leaving a game and loads a native ad for the given code id at construction. Close calls
 * the callback's onCancel and operation calls onConfirm, each followed by dismiss.
 * setDialogContent and setOperationContent return the dialog for chaining. They write to views
 * that initView looks up, so initView must have run before they are called.
 */
package com.quavonex.playstar.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavonex.playstar.R;

public class GameExitConfirmDialog extends BaseDialog {

    public GameExitConfirmDialog(@NonNull Activity activity, String codeId) {
        super(activity);

        loadNativeAd(codeId);

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        tvContent = findViewById(R.id.tv_content);
        tvOperation = findViewById(R.id.tv_operation);
        tvOperation.setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_close: {
                if (dialogCallback != null) {
                    dialogCallback.onCancel();
                }
                dismiss();
                break;
            }
            case R.id.tv_operation: {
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
        return R.layout.dialog_game_exit_confirm;
    }

    /**
     * Assigned in initView; null until then.
     */
    private TextView tvContent;
    private TextView tvOperation;

    /**
     * Returns this so calls can be chained, as in
     * setDialogContent(text).setOperationContent(label).
     */
    public GameExitConfirmDialog setDialogContent(CharSequence charSequence) {
        tvContent.setText(charSequence);
        return this;
    }

    public GameExitConfirmDialog setOperationContent(String content) {
        tvOperation.setText(content);
        return this;
    }

}
