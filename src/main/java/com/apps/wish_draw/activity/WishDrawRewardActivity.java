/*
 * Shows the wish draw reward that arrives as a CommonRewardVo in the launch intent and grants it
 * as soon as the screen is filled. Only the first RewardVo is displayed (icon, "x" plus amount,
 * and name), but the whole object is handed to RewardHelper for granting. The back key is ignored,
 * so the receive button, which only closes the screen, is the way out. The share button opens an
 * invite share.
 */
package com.apps.wish_draw.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;

import com.quavonex.playstar.R;
import com.quavonex.playstar.data.model.CommonRewardVo;
import com.quavonex.playstar.data.model.RewardVo;
import com.quavonex.playstar.ui.activity.base.BaseActivity;
import com.opensource.svgaplayer.SVGAImageView;
import com.zhang.library.view.XMStrokeTextView;

import collection.ListUtils;
import app.core.RankIconHelper;
import app.core.RewardHelper;
import app.api.ShareHelper;
import ui.ViewUtils;

/**
 * 许愿探宝-功能页-奖励发放
 */
public class WishDrawRewardActivity extends BaseActivity {

    /**
     * Extra key shared by start() and initData(). Both must use it for the reward to arrive.
     */
    private static final String KEY_WISH_DRAW_REWARD = "key_wish_draw_reward";

    /**
     * The reward travels as a Serializable extra and is read back with getSerializableExtra.
     */
    public static void start(Context context, CommonRewardVo vo) {
        context.startActivity(new Intent(context, WishDrawRewardActivity.class)
            .putExtra(KEY_WISH_DRAW_REWARD, vo));
    }

    private RewardViewHolder mViewHolder;
    private CommonRewardVo mRewardData;

    /**
     * Left empty on purpose so back does not close the screen and the user has to tap receive.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        // Only the receive and share buttons are handled here; any other id goes to the base class
        // handler.
        switch (view.getId()) {
            case R.id.iv_receive:
                finish();
                break;
            case R.id.iv_share:
                ShareHelper.shareInvite(mActivity);
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    @Override
    @SuppressLint("InflateParams")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewHolder = new RewardViewHolder(getLayoutInflater().inflate(R.layout.activity_wish_draw_reward, null));
        setContentView(mViewHolder.rootView);
        ViewUtils.initStatusBar(mActivity);
        ViewUtils.setStatusBarLightMode(false, mActivity);

        // Listeners are set before data is read, so both buttons work even when initData returns
        // early.
        initView();
        initData();
    }

    private void initData() {
        mRewardData = (CommonRewardVo) getIntent().getSerializableExtra(KEY_WISH_DRAW_REWARD);
        // A missing extra or an empty reward list leaves the layout defaults on screen and grants
        // nothing.
        if(mRewardData == null || ListUtils.isEmpty(mRewardData.getRewardVos())){
            return;
        }

        // Only index 0 is displayed even if the list holds several rewards.
        RewardVo reward = mRewardData.getRewardVos().get(0);

        mViewHolder.rewardIcon.setImageResource((RankIconHelper.getRewardIcon(reward.getRewardKey())));
        // The amount is shown with an "x" prefix, so a reward number of 5 appears as "x5".
        mViewHolder.rewardNumText.setText("x" + reward.getRewardNum());
        mViewHolder.rewardNameText.setText(reward.getRewardName());

        // Granting runs after the views are filled and only when the checks above passed. It
        // receives the full CommonRewardVo, not just the displayed item.
        RewardHelper.grantCommonRewards(mRewardData);
    }

    private void initView() {
        mViewHolder.shareView.setOnClickListener(this);
        mViewHolder.receiveView.setOnClickListener(this);
    }

    /**
     * Finds every view once in the constructor so the activity reads fields instead of repeated
     * findViewById calls.
     */
    public static final class RewardViewHolder {
        public View rootView;
        public RelativeLayout expressContainer;
        public Guideline guideShareTop, guideAnimTop, guideRewardLeft, guideRewardTop, guideRewardRight, guideRewardBottom, guideDescTop;
        public ImageView shareView, rewardIcon, receiveView;
        public SVGAImageView rewardAnimView;
        public TextView rewardDescText,rewardNameText;
        public XMStrokeTextView rewardNumText;

        public RewardViewHolder(View rootView) {
            this.rootView = rootView;
            this.expressContainer = rootView.findViewById(R.id.express_container);
            this.guideShareTop = rootView.findViewById(R.id.guide_share_top);
            this.shareView = rootView.findViewById(R.id.iv_share);
            this.guideAnimTop = rootView.findViewById(R.id.guide_anim_top);
            this.rewardAnimView = rootView.findViewById(R.id.iv_reward_anim);
            this.guideRewardLeft = rootView.findViewById(R.id.guide_reward_left);
            this.guideRewardTop = rootView.findViewById(R.id.guide_reward_top);
            this.guideRewardRight = rootView.findViewById(R.id.guide_reward_right);
            this.guideRewardBottom = rootView.findViewById(R.id.guide_reward_bottom);
            this.rewardIcon = rootView.findViewById(R.id.iv_reward);
            this.rewardNumText = rootView.findViewById(R.id.tv_num);
            this.rewardNameText = rootView.findViewById(R.id.tv_name);
            this.guideDescTop = rootView.findViewById(R.id.guide_desc_top);
            this.rewardDescText = rootView.findViewById(R.id.tv_desc);
            this.receiveView = rootView.findViewById(R.id.iv_receive);
        }
    }
}
