/*
 * Asks whether to watch a video ad. Confirm notifies the callback and then dismisses, while close
 * and cancel only dismiss, so the callback never hears of a refusal.
 */
package com.quavonex.playstar.ui.dialog;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.quavonex.playstar.R;

public class VideoAdConfirmDialog extends BaseDialog {

    public VideoAdConfirmDialog(@NonNull Activity context) {
        super(context);
    }

    @Override
    public void initView() {
        // onConfirm runs before dismiss, so the callback fires while the dialog is still showing.
        findViewById(R.id.ivConfirm).setOnClickListener(v -> {
            if (dialogCallback != null) {
                dialogCallback.onConfirm();
            }
            dismiss();
        });
        findViewById(R.id.ivClose).setOnClickListener(v -> dismiss());
        findViewById(R.id.ivCancel).setOnClickListener(v -> dismiss());
    }

    @Override
    public void initData() {

    }

    @Override
    public int onCreateLayoutId() {
        return R.layout.dialog_video_ad_confirm;
    }
}
