/*
 * Shows a non-cancelable dialog that plays an SVGA animation and closes itself one second after
 * the animation finishes. initView points the animation view's callback at this dialog, onFinished
 * posts a delayed dismiss on the main handler, and onDismiss stops and clears the animation before
 * the base dismiss handling runs.
 */
package com.apps.puzzle.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.annotation.NonNull;

import com.quavonex.playstar.R;
import com.quavonex.playstar.ui.dialog.BaseDialog;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;

import app.AppContext;

public class PuzzlePassDialog extends BaseDialog implements SVGACallback {
    private SVGAImageView ivAnim;

    public PuzzlePassDialog(@NonNull Activity context) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        ivAnim = findViewById(R.id.iv_anim);
        ivAnim.setCallback(this);
    }

    @Override
    public void onRepeat() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onFinished() {
        AppContext.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Activity activity = getOwnerActivity();
                // The task runs a second later, so it rechecks the owner activity and skips
                // dismissing when there is none or it is finishing.
                if (activity != null && !activity.isFinishing()) {
                    dismiss();
                }
            }
        }, 1000);
    }

    @Override
    public void onStep(int frame, double percentage) {

    }

    @Override
    public int onCreateLayoutId() {
        return R.layout.dialog_puzzle_pass;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (ivAnim != null) {
            ivAnim.stopAnimation(true);
            ivAnim.clear();
        }
        super.onDismiss(dialog);
    }
}
