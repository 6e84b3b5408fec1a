package com.apps.score.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;

import com.quavonex.playstar.R;
import com.quavonex.playstar.ui.dialog.BaseDialog;

import app.AppContext;

/**
 * Success notice that closes itself 2000 ms after it is shown, or earlier on back or a background
 * tap.
 */
public class FakeScoreSuccessDialog extends BaseDialog implements Runnable {
    public FakeScoreSuccessDialog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        findViewById(R.id.view_background).setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Removes the pending auto-dismiss so it does not fire after the dialog has already
        // closed.
        AppContext.getMainHandler().removeCallbacks(this);
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.view_background:
                AppContext.getMainHandler().removeCallbacks(this);
                dismiss();
                break;
        }
    }

    @Override
    public int onCreateLayoutId() {
        return R.layout.dialog_fake_score_success;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        super.onShow(dialog);
        // Posted on the shared app handler, so every early close must remove it.
        AppContext.getMainHandler().postDelayed(this,2000L);
    }

    @Override
    public void run() {
        dismiss();
    }
}
