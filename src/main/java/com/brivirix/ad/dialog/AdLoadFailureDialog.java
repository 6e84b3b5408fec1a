package com.brivirix.ad.dialog;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.quavonex.playstar.R;
import com.quavonex.playstar.ui.dialog.BaseDialog;

/**
 * Tells the user the video did not load. ivConfirm (retry) reports onConfirm and closes the
 * dialog; ivClose only closes it.
 */
public class AdLoadFailureDialog extends BaseDialog {

    public AdLoadFailureDialog(@NonNull Activity context) {
        super(context);
    }

    @Override
    public int onCreateLayoutId() {
        return R.layout.dialog_ad_load_failure;
    }

    @Override
    public void initView() {
        findViewById(R.id.ivConfirm).setOnClickListener(v -> {
            if (dialogCallback != null) {
                dialogCallback.onConfirm();
            }
            dismiss();
        });
        findViewById(R.id.ivClose).setOnClickListener(v -> dismiss());
    }

    @Override
    public void initData() {
    }
}
