/*
 * Shows the result of a slot machine round and routes its two buttons and the back key to the
 * shared dialog callback. onCreateContentView inflates the layout into a ViewHolder, and initView
 * and setRewardInfo both reach the views through that holder, so they only work after the content
 * view has been created. setRewardInfo switches the title image and which texts are visible by
 * outcome. Each exit path notifies the callback before dismissing.
 */
package com.quavonex.playstar.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavonex.playstar.R;
import com.zhang.library.view.XMAutoHeightImageView;
import com.zhang.library.view.XMStrokeTextView;

import app.AppContext;

import ui.ViewUtils;

/**
 * 拉霸机游戏结果弹窗
 */
public class SlotMachineRewardDialog extends BaseDialog {
    /**
     * Assigned in onCreateContentView and null until then, so reading it earlier throws a
     * NullPointerException.
     */
    private ViewHolder mViewHolder;

    public SlotMachineRewardDialog(@NonNull Activity context) {
        super(context);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        mViewHolder.tvReceive.setOnClickListener(this);
        mViewHolder.tvContinue.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Back counts as the same choice as the receive button: onCancel fires, then the normal
        // back handling runs.
        if (dialogCallback != null) {
            dialogCallback.onCancel();
        }
        super.onBackPressed();
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Continue reports onConfirm and receive reports onCancel, and both then dismiss. Clicks
        // on any other view get only the base handling.
        if (id == R.id.tv_continue) {
            if (dialogCallback != null) {
                dialogCallback.onConfirm();
            }
            dismiss();
        } else if (id == R.id.tv_receive) {
            if (dialogCallback != null) {
                dialogCallback.onCancel();
            }
            dismiss();
        }
    }

    @Override
    public View onCreateContentView() {
        // Inflated with no parent, so no layout params from a container are applied to the root.
        mViewHolder = new ViewHolder(getLayoutInflater().inflate(onCreateLayoutId(), null));
        return mViewHolder.rootView;
    }

    @Override
    public int onCreateLayoutId() {
        return R.layout.dialog_slot_machine_reward;
    }

    public void setRewardInfo(int num, boolean isSuccess) {
        // On success the big-win title shows and the join-reward text hides, and on failure the
        // reverse. For example, num 30 with isSuccess false shows the lose title, the join-reward
        // text, the failed description and the formatted amount for 30.
        mViewHolder.ivTitle.setImageResource(isSuccess ? R.mipmap.icon_bigwin : R.mipmap.icon_lose);

        ViewUtils.setVisible(mViewHolder.tvJoinReward, !isSuccess);

        // The formatted amount is padded with one space on each side before it is displayed.
        String info = " " + AppContext.getString(R.string.text_reward_num, num) + " ";
        mViewHolder.tvNum.setText(info);

        ViewUtils.setVisible(mViewHolder.tvDescSuccess, isSuccess);
        ViewUtils.setVisible(mViewHolder.tvDescFailed, !isSuccess);
    }

    public static final class ViewHolder {
        public View rootView;
        public XMAutoHeightImageView ivTitle;
        public TextView tvJoinReward;
        public XMAutoHeightImageView ivGold;
        public Space spaceNumTarget;
        public XMStrokeTextView tvNum;
        public TextView tvDescSuccess;
        public TextView tvDescFailed;
        public LinearLayout layoutDesc;
        public XMStrokeTextView tvReceive;
        public XMStrokeTextView tvContinue;

        public ViewHolder(View v) {
            rootView = v;
            ivTitle = v.findViewById(R.id.iv_title);
            tvJoinReward = v.findViewById(R.id.tv_join_reward);
            ivGold = v.findViewById(R.id.iv_gold);
            spaceNumTarget = v.findViewById(R.id.space_num_target);
            tvNum = v.findViewById(R.id.tv_num);
            tvDescSuccess = v.findViewById(R.id.tv_desc_success);
            tvDescFailed = v.findViewById(R.id.tv_desc_failed);
            layoutDesc = v.findViewById(R.id.layout_desc);
            tvReceive = v.findViewById(R.id.tv_receive);
            tvContinue = v.findViewById(R.id.tv_continue);
        }
    }
}
