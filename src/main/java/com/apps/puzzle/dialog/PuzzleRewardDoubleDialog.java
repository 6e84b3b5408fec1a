/*
 * Offers a reward-doubling choice: the operation button calls the dialog callback's onConfirm,
 * while the close button only closes the dialog.
 */
package com.apps.puzzle.dialog;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.quavonex.playstar.R;
import com.quavonex.playstar.ui.dialog.BaseDialog;

public class PuzzleRewardDoubleDialog extends BaseDialog {
    public PuzzleRewardDoubleDialog(@NonNull Activity context) {
        super(context);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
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
                break;
        }
        // Sits after the switch so that either registered button dismisses the dialog; for the
        // operation button, onConfirm runs first.
        dismiss();
    }

    @Override
    public int onCreateLayoutId() {
        return R.layout.dialog_puzzle_reward_double;
    }
}
