/*
 * Shows the earn-gold dialog and handles taps on its two views. The operation view calls the
 * callback's onConfirm and then dismisses the dialog. The close view only dismisses it. A native
 * ad is loaded only when the constructor is given a non-empty code id.
 */
package com.quavonex.playstar.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.quavonex.playstar.R;

public class EarnGoldDialog extends BaseDialog {

    public EarnGoldDialog(@NonNull Activity activity) {
        super(activity);
    }

    /**
     * A null or empty codeId skips the ad load, so the dialog still works without an ad slot.
     */
    public EarnGoldDialog(@NonNull Activity activity, String codeId) {
        super(activity);
        if (!TextUtils.isEmpty(codeId)) {
            loadNativeAd(codeId);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.iv_operation).setOnClickListener(this);
    }

    /**
     * Only iv_close and iv_operation have listeners. Any tap that is not the operation view is the
     * close view, and it dismisses without calling the callback.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_operation) {
            if (dialogCallback != null) {
                dialogCallback.onConfirm();
            }
            dismiss();
            return;
        }
        dismiss();
    }

    @Override
    public int onCreateLayoutId() {
        return R.layout.dialog_earn_gold;
    }

}
