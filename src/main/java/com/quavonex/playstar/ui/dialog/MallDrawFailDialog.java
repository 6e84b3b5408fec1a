/*
 * Reports a failed draw alongside a native ad. Both the operation view and the close view only
 * dismiss the dialog, and neither tap calls a callback.
 */
package com.quavonex.playstar.ui.dialog;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.quavonex.playstar.R;

public class MallDrawFailDialog extends BaseDialog {

    public MallDrawFailDialog(@NonNull Activity activity) {
        super(activity);
        loadNativeAd("tp002");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

        findViewById(R.id.tv_operation).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);

    }

    /**
     * The clicked view's id is never checked; every registered view closes the dialog.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);

        dismiss();

    }

    @Override
    public View onCreateContentView() {
        return super.onCreateContentView();
    }

    @Override
    public int onCreateLayoutId() {
        return R.layout.dialog_mall_draw_fail;
    }

}
