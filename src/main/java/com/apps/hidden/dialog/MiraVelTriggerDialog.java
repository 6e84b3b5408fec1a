/*
 * Announces a hidden-box trigger in a dialog that cannot be cancelled by back-press or outside
 * touch. The close button is revealed after 3 s by run, which initView posts on the main handler.
 * onDismiss removes that pending task. The action button forwards to dialogCallback without
 * closing the dialog, and the description highlights the reward label in colour.
 */
package com.apps.hidden.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavonex.playstar.ui.dialog.BaseDialog;

import app.AppContext;

import wendu.dsbridge.R;

/**
 * 隐藏宝箱触发弹窗
 */
public class MiraVelTriggerDialog extends BaseDialog implements Runnable {

    @SuppressLint("WrongConstant")
    public MiraVelTriggerDialog(@NonNull Activity activity) {
        super(activity, R.style.dialog_40);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        loadNativeAd("tp103");
    }

    @Override
    public int onCreateLayoutId() {
        return com.quavonex.playstar.R.layout.dialog_hidden_box_trigger;
    }

    @Override
    public void initView() {
        findViewById(com.quavonex.playstar.R.id.iv_close).setOnClickListener(this);
        findViewById(com.quavonex.playstar.R.id.tv_operation).setOnClickListener(this);
        // Posts this dialog as the Runnable; it is removed again in onDismiss, so run never fires
        // after dismissal.
        AppContext.getMainHandler().postDelayed(this, 3000);

        //高光特定文字
        String rewardLabel = AppContext.getString(com.quavonex.playstar.R.string.hidden_box_reward_label);
        String fullText = AppContext.getString(com.quavonex.playstar.R.string.hidden_box_trigger_dialog_desc, rewardLabel);
        // Relies on the formatted description containing the label; for example a label of length
        // 6 found at index 4 gives a span from 4 to 10, end exclusive.
        int startIndex = fullText.indexOf(rewardLabel);
        int endIndex = startIndex + rewardLabel.length();
        int color = AppContext.getColor(com.quavonex.playstar.R.color.color_hidden_box_trigger_reward_highlight);
        ForegroundColorSpan textColorSpan = new ForegroundColorSpan(color);
        SpannableString spannableString = new SpannableString(fullText);
        spannableString.setSpan(textColorSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView tvDesc = findViewById(com.quavonex.playstar.R.id.tv_desc);
        tvDesc.setText(spannableString);
        spannableString.removeSpan(textColorSpan);
    }

    @Override
    public void initData() {

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == com.quavonex.playstar.R.id.iv_close) {
            // Only the close button dismisses here.
            dismiss();
        } else if (viewId == com.quavonex.playstar.R.id.tv_operation) {
            // Confirm leaves the dialog open; the callback decides what happens next, and nothing
            // happens if no callback is set.
            if (dialogCallback != null) {
                dialogCallback.onConfirm();
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        AppContext.getMainHandler().removeCallbacks(this);
    }

    @Override
    public void run() {
        // Makes the close button visible once the 3 s delay posted in initView has passed.
        findViewById(com.quavonex.playstar.R.id.iv_close).setVisibility(View.VISIBLE);
    }
}
