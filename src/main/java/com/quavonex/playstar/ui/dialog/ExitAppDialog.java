/*
 * Asks whether to leave the app, in a dialog that back presses and outside touches cannot cancel.
 * The constructor loads a native ad and posts mRunnable to the main handler, which makes the leave
 * view visible after 3000 ms. onDetachedFromWindow removes that runnable. Leave reports true
 * through onResult and close reports false. Continue opens a reward dialog and dismisses without
 * any callback.
 */
package com.quavonex.playstar.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavonex.playstar.R;

import app.AppContext;

import app.core.AppUtils;

public class ExitAppDialog extends BaseDialog {

    public ExitAppDialog(@NonNull Activity activity) {
        super(activity);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        loadNativeAd("tp104");
        AppContext.getMainHandler().postDelayed(mRunnable, 3000);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        findViewById(R.id.iv_close).setOnClickListener(this);
        tv_leave = findViewById(R.id.tv_leave);
        tv_leave.setOnClickListener(this);
        TextView tv_continue = findViewById(R.id.tv_continue);
        tv_continue.setOnClickListener(this);
    }

    /**
     * Shared between the constructor's postDelayed and the removeCallbacks in
     * onDetachedFromWindow. It uses tv_leave, which initView assigns.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            tv_leave.setVisibility(View.VISIBLE);
        }
    };
    TextView tv_leave;

    @Override
    public int onCreateLayoutId() {
        return R.layout.dialog_exit_app;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // This path never calls onResult, so the caller gets no result when the user chooses
            // to continue.
            case R.id.tv_continue: {
                AppUtils.showRewardDialogWithType(getOwnerActivity(), "sp118", 15);
                dismiss();
                break;
            }
            case R.id.tv_leave: {
                if (dialogCallback != null) {
                    dialogCallback.onResult(true);
                }
                dismiss();
                break;
            }
            case R.id.iv_close: {
                if (dialogCallback != null) {
                    dialogCallback.onResult(false);
                }
                dismiss();
                break;
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the pending 3000 ms show, so it does not run after the dialog has left the
        // window.
        AppContext.getMainHandler().removeCallbacks(mRunnable);
    }
}
