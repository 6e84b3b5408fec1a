/*
 * Shows how much strength a puzzle level reward grants, using the increase value from AppStore,
 * and starts loading a native ad when the dialog is built. initView must bind tvStrength before
 * initData writes the formatted text into it. The operation button calls the callback's onConfirm
 * and then dismisses, and any other click routed here just dismisses.
 */
package com.apps.puzzle.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavonex.playstar.R;
import com.quavonex.playstar.ui.dialog.BaseDialog;

import app.AppContext;

import app.core.AppStore;

public class PuzzleStrengthDialog extends BaseDialog {
    private TextView tvStrength;

    @SuppressLint("WrongConstant")
    public PuzzleStrengthDialog(@NonNull Activity context) {
        super(context);
        loadNativeAd("tp113");
    }

    @Override
    public void initData() {
        // The increase amount is passed as the format argument of the puzzle_level_reward string.
        tvStrength.setText(AppContext.getString(R.string.puzzle_level_reward, AppStore.getInstance().getPuzzleStrengthIncrease()));
    }

    @Override
    public void initView() {
        tvStrength = findViewById(R.id.tv_strength);
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.tv_operation).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_operation:
                if (dialogCallback != null) {
                    dialogCallback.onConfirm();
                }
                dismiss();
                break;
            // Reached by iv_close, the only other view given this listener in initView.
            default:
                dismiss();
                break;
        }
    }

    @Override
    public int onCreateLayoutId() {
        return R.layout.dialog_puzzle_strength;
    }
}
