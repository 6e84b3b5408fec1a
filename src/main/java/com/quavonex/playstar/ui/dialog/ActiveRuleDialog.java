/*
 * Rule popup that shows a fixed layout with native ad placement tp119 and closes when its
 * operation button is tapped.
 */
package com.quavonex.playstar.ui.dialog;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.quavonex.playstar.R;

/**
 * 活动规则弹窗
 *
 */
public class ActiveRuleDialog extends BaseDialog {

    public ActiveRuleDialog(@NonNull Activity context) {
        super(context);
        // Runs after the base constructor has already built the layout and called initView, so the
        // view_template container can be found here.
        loadNativeAd("tp119");
    }

    @Override
    public int onCreateLayoutId() {
        return R.layout.dialog_active_rule;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        findViewById(R.id.tv_operation).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        dismiss();
    }
}
