/*
 * Shows a needed count and a current count when an exchange cannot go ahead, with a native ad.
 * setNeedStarNum fills tvNeed and tvCurrent. In each, the number gets a different color from the
 * surrounding text. Those views are looked up in initView, so setNeedStarNum needs initView to
 * have run. The operation view calls onConfirm and falls through to dismiss; close only dismisses.
 */
package com.quavonex.playstar.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavonex.playstar.R;

import app.AppContext;

public class InsufficientActiveDialog extends BaseDialog {

    public InsufficientActiveDialog(@NonNull Activity activity) {
        super(activity);
        loadNativeAd("tp007");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        tvNeed = findViewById(R.id.tv_need);
        tvCurrent = findViewById(R.id.tv_current);
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.iv_operation).setOnClickListener(this);

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_operation: {
                if (dialogCallback != null) {
                    dialogCallback.onConfirm();
                }
                // falls through to dismiss
            }
            case R.id.iv_close: {
                dismiss();
                break;
            }
        }
    }

    @Override
    public int onCreateLayoutId() {
        return R.layout.dialog_insufficient_active;
    }

    private TextView tvNeed, tvCurrent;

    /**
     * Each block pads the number with one space on each side, so num 30 gives " 30 ". It inserts
     * that text into a string resource and finds its first occurrence with indexOf. It then colors
     * three ranges: 0 to start, start to end, and end to the message length. Example: for a
     * 25-character message with " 30 " at index 9, the spans are 0–9, 9–13 and 13–25. The padding
     * spaces fall inside the highlighted range.
     */
    public void setNeedStarNum(int num, long currentNum) {

        {
            String str = String.format(" %s ", num);
            // The need resource takes a line break before and after the padded number. The result
            // then passes through String.format again with no arguments.
            String msg = String.format(AppContext.getString(R.string.mall_exchange_insufficient_need, "\n", str, "\n"));
            int start = msg.indexOf(str);
            int end = msg.indexOf(str) + str.length();
            SpannableStringBuilder builder = new SpannableStringBuilder(msg);
            ForegroundColorSpan preText = new ForegroundColorSpan(Color.parseColor("#2E1C6F"));
            builder.setSpan(preText, 0, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan differentText = new ForegroundColorSpan(Color.parseColor("#FF438A"));
            builder.setSpan(differentText, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan endText = new ForegroundColorSpan(Color.parseColor("#2E1C6F"));
            builder.setSpan(endText, end, msg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvNeed.setText(builder);
        }

        {
            // Same coloring scheme for the current count, which is a long rather than an int. This
            // resource takes only the padded number, with no line breaks.
            String str = String.format(" %s ", currentNum);
            String msg = String.format(AppContext.getString(R.string.mall_exchange_insufficient_current, str));
            int start = msg.indexOf(str);
            int end = msg.indexOf(str) + str.length();
            SpannableStringBuilder builder = new SpannableStringBuilder(msg);
            ForegroundColorSpan preText = new ForegroundColorSpan(Color.parseColor("#2E1C6F"));
            builder.setSpan(preText, 0, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan differentText = new ForegroundColorSpan(Color.parseColor("#FF438A"));
            builder.setSpan(differentText, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan endText = new ForegroundColorSpan(Color.parseColor("#2E1C6F"));
            builder.setSpan(endText, end, msg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvCurrent.setText(builder);
        }
    }

}
