/*
 * Shows a queue of rewards one at a time and returns RESULT_OK to the opener once the last one is
 * dismissed. The start overloads wrap a single reward in a list, pass it as a Serializable extra
 * and launch for a result, resetting the static dismiss callback unless the callback overload sets
 * it again. onCreate shows the head of the list, and each back press or tap on the operation
 * button removes and shows the next entry until the list is empty. Only then does the screen
 * finish and fire the stored callback.
 */
package com.quavonex.playstar.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quavonex.playstar.R;
import com.quavonex.playstar.data.model.RewardVo;
import com.quavonex.playstar.ui.activity.base.BaseActivity;
import com.quavonex.playstar.ui.dialog.BaseDialog;
import com.opensource.svgaplayer.SVGAImageView;
import com.zhang.library.view.XMStrokeTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.api.ShareHelper;
import app.core.RankIconHelper;

import ui.ViewUtils;

import app.AppContext;

import collection.ListUtils;

public class RewardActivity extends BaseActivity {
    /**
     * Extra key under which the reward list travels from the start overloads to initData.
     */
    private static final String KEY_REWARD_INFO = "KEY_REWARD_INFO";

    private RewardViewHolder mViewHolder;
    /**
     * Remaining rewards; showTopRewardInfo removes the head, so this shrinks by one with each
     * display.
     */
    private List<RewardVo> mRewardList;
    /**
     * The opener's callback, whose onDismiss runs once the last reward is collected. Openers that
     * go on from the result instead (request 257) override onDismissed, which is not called here.
     */
    private static BaseDialog.DialogCallback sDismissCallback;

    /**
     * Starts without the reward extra, so initData finds no list and shows the empty placeholder.
     */
    public static void start(Context mContext) {
        mContext.startActivity(new Intent(mContext, RewardActivity.class));
    }

    public static void start(Activity mActivity, RewardVo rewardVo) {
        List<RewardVo> rewardList = new ArrayList<>();
        rewardList.add(rewardVo);
        start(mActivity, rewardList);
    }

    public static void start(Activity mActivity, RewardVo rewardVo, BaseDialog.DialogCallback callback) {
        // The callback must be stored after this call, because the list overload nulls
        // sDismissCallback first; reversing the order would lose the callback.
        start(mActivity, rewardVo);
        sDismissCallback = callback;
    }

    public static void start(Activity mActivity, List<RewardVo> rewardList) {
        // Cleared here so that a callback left from an earlier launch cannot fire for a launch
        // that did not ask for one.
        sDismissCallback = null;
        mActivity.startActivityForResult(new Intent(mActivity, RewardActivity.class).putExtra(KEY_REWARD_INFO, (Serializable) rewardList), 257);
    }

    @Override
    @SuppressLint("InflateParams")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is inflated without a parent and used directly as the content view.
        mViewHolder = new RewardViewHolder(getLayoutInflater().inflate(R.layout.activity_reward, null));
        setContentView(mViewHolder.rootView);

        ViewUtils.initStatusBar(mActivity);
        ViewUtils.setStatusBarLightMode(false, mActivity);

        initView();
        initData();
    }

    private void initView() {
        ViewUtils.fitStatusBar(mViewHolder.shareButton);

        mViewHolder.shareButton.setOnClickListener(this);
        mViewHolder.operationButton.setOnClickListener(this);
    }

    private void initData() {
        Intent intent = getIntent();
        // The list arrives as the Serializable extra; an intent from the Context overload carries
        // none, so this reads null.
        mRewardList = (List<RewardVo>) intent.getSerializableExtra(KEY_REWARD_INFO);
        // An empty queue shows the launcher icon, a blank name and a count of 0, and then returns
        // without removing anything.
        if (ListUtils.isEmpty(mRewardList)) {
            mViewHolder.iconView.setImageResource(R.mipmap.ic_launcher);
            mViewHolder.nameView.setText("");
            mViewHolder.numView.setText(AppContext.getString(R.string.text_reward_num, 0));
            return;
        }

        showTopRewardInfo();
    }

    private void showTopRewardInfo() {
        // Removes rather than reads the head. For example, with three rewards, onCreate shows the
        // first and two remain; two back presses show the second and third, and a third back press
        // finishes.
        RewardVo topReward = mRewardList.remove(0);
        // A null entry gets the same placeholder as an empty queue but still counts as one step.
        if (topReward == null) {
            mViewHolder.iconView.setImageResource(R.mipmap.ic_launcher);
            mViewHolder.nameView.setText("");
            mViewHolder.numView.setText(AppContext.getString(R.string.text_reward_num, 0));
            return;
        }

        // The icon resource is looked up from the reward key, while the name and number come
        // straight from the RewardVo.
        int topIconRes = RankIconHelper.getRewardIcon(topReward.getRewardKey());
        mViewHolder.iconView.setImageResource(topIconRes);

        String name = topReward.getRewardName();
        mViewHolder.nameView.setText(name);

        int num = topReward.getRewardNum();
        mViewHolder.numView.setText(AppContext.getString(R.string.text_reward_num, num));
    }

    @Override
    public void onBackPressed() {
        // While rewards remain, back only advances to the next one, so the screen cannot be left
        // until all have been seen.
        if (!ListUtils.isEmpty(mRewardList)) {
            showTopRewardInfo();
            return;
        }

        // The result is set before super.onBackPressed finishes the activity, so the opener
        // receives RESULT_OK for request 257.
        setResult(RESULT_OK);
        super.onBackPressed();
        // The callback is copied and nulled before it is invoked, so a repeated back press or a
        // re-entrant call cannot fire it twice.
        BaseDialog.DialogCallback callback = sDismissCallback;
        sDismissCallback = null;
        if (callback != null) {
            callback.onDismiss(null);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // super.onClick runs first for every click, before the id check.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.iv_share) {
            ShareHelper.shareInvite(mActivity);
        } else if (id == R.id.tv_operation) {
            // The operation button behaves exactly like back, advancing the queue or finishing.
            onBackPressed();
        }
    }

    /**
     * Looks up every view by id once from the inflated root, so later code uses the fields instead
     * of findViewById.
     */
    public static final class RewardViewHolder {
        public View rootView;
        public ImageView shareButton;
        public SVGAImageView circleAnimView;
        public ImageView iconView;
        public XMStrokeTextView numView;
        public TextView nameView;
        public XMStrokeTextView operationButton;

        public RewardViewHolder(View itemView) {
            this.rootView = itemView;
            this.shareButton = itemView.findViewById(R.id.iv_share);
            this.circleAnimView = itemView.findViewById(R.id.iv_circle_anim);
            this.iconView = itemView.findViewById(R.id.iv_icon);
            this.numView = itemView.findViewById(R.id.tv_num);
            this.nameView = itemView.findViewById(R.id.tv_name);
            this.operationButton = itemView.findViewById(R.id.tv_operation);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops and clears the SVGA circle animation when the screen is destroyed; the null check
        // covers a layout without that view.
        SVGAImageView circleAnimView = mViewHolder.circleAnimView;
        if (circleAnimView != null) {
            circleAnimView.stopAnimation(true);
            circleAnimView.clear();
        }
    }
}
