package com.apps.rookie.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavonex.playstar.R;
import com.quavonex.playstar.ui.dialog.BaseDialog;
import com.zhang.library.view.XMStrokeTextView;

import app.AppContext;

/**
 * Result dialog. Both close and operation taps just dismiss it and report nothing.
 */
public class RookieGiftRewardDialog extends BaseDialog {

    private XMStrokeTextView tvNum;
    private TextView tvReward;

    public RookieGiftRewardDialog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        tvNum = findViewById(R.id.tv_num);
        tvReward = findViewById(R.id.tv_reward);

        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.iv_operation).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        dismiss();
    }

    @Override
    public int onCreateLayoutId() {
        return R.layout.dialog_rookie_gift_reward;
    }

    /**
     * Needs initView to have run, or both views are null. The formatted string is padded with one
     * space on each side.
     */
    public void setRewardNum(int rewardNum){
        String content = " " + AppContext.getString(R.string.text_reward_num, rewardNum) + " ";
        tvNum.setText(content);
        tvReward.setText(String.valueOf(rewardNum));
    }
}
