/*
 * Shows a dialog about a strength increase. The constructor requests a native ad. The operation
 * image calls dialogCallback.onConfirm when a callback is set and then dismisses the dialog. Any
 * other clicked view just dismisses it. setIncreaseStrengthNum writes to views found in initView,
 * so it has to be called after initView has run.
 */
package com.apps.pool.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavonex.playstar.R;
import com.quavonex.playstar.ui.dialog.BaseDialog;

import app.AppContext;

public class PrizePoolStrengthDialog extends BaseDialog {

    private TextView tvStrength, tvIncrease;

    @SuppressLint("WrongConstant")
    public PrizePoolStrengthDialog(@NonNull Activity context) {
        super(context);
        // 广告位：100
        loadNativeAd("tp100");
    }

    @Override
    public void initData() {

    }


    @Override
    public void initView() {
        tvStrength = findViewById(R.id.tv_strength);
        tvIncrease = findViewById(R.id.tv_increase);
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.iv_operation).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_operation:
                if (dialogCallback != null) {
                    dialogCallback.onConfirm();
                }
                dismiss();
                break;
            // The close icon ends up here, along with any other listened view, so it dismisses
            // without calling the callback.
            default:
                dismiss();
                break;
        }

    }

    @Override
    public int onCreateLayoutId() {
        return R.layout.dialog_prize_pool_strength;
    }

    /**
     * The same number feeds two views: the formatted description and the bare count. For example,
     * a result of 3 shows "3" in tvIncrease and the description formatted with 3 in tvStrength.
     */
    public void setIncreaseStrengthNum(int result) {
        String content = AppContext.getString(
                R.string.prize_pool_strength_increase_desc_2, result);
        tvStrength.setText(content);
        tvIncrease.setText(String.valueOf(result));
    }
}
