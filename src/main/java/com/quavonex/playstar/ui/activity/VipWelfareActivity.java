/*
 * Runs the VIP welfare screen. onCreate inflates the layout into VipWelfareViewHolder, wires
 * clicks, a ViewPager2 of levels and a list of daily rewards, then registers with the
 * VipWelfarePager singleton and asks it to load. When showVipWelfareInfo receives data it fills
 * the level adapter, selects the user's level and moves the pager there. Every page change selects
 * that position in the adapter's select manager, whose listener redraws the subtitle, four
 * progress rows, receive button and reward list for that level. showCurrentPageLevelInfo reads
 * mVipInfo, so it depends on showVipWelfareInfo having stored it first.
 */
package com.quavonex.playstar.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.quavonex.playstar.R;
import com.quavonex.playstar.data.model.VipLevelModel;
import com.quavonex.playstar.data.model.VipWelfareModel;
import com.quavonex.playstar.ui.activity.base.BaseActivity;
import com.quavonex.playstar.ui.adapter.DailyRewardAdapter;
import com.quavonex.playstar.ui.adapter.VipLevelAdapter;
import com.zhang.library.adapter.callback.SelectManager;
import com.zhang.library.view.XMStrokeTextView;

import ui.ViewUtils;

import app.AppContext;

import app.api.VipWelfarePager;

import app.core.AppStore;

/**
 * Receives the loaded welfare data through VipWelfarePager.VipWelfareListener and handles all of
 * the screen's taps in onClick.
 */
public class VipWelfareActivity extends BaseActivity implements VipWelfarePager.VipWelfareListener {

    private VipWelfareViewHolder mViewHolder;
    /**
     * Latest welfare data for the user; every progress row, the subtitle and the receive button
     * are computed against it.
     */
    private VipWelfareModel mVipInfo;
    /**
     * Level currently displayed in the body; set on each selection and otherwise only stored.
     */
    private VipLevelModel mLevelInfo;

    private VipLevelAdapter mLevelAdapter;
    /**
     * Creates the adapter once and attaches the select listener once, so repeated calls from
     * callbacks all reach the same instance and listener.
     */
    private VipLevelAdapter getLevelAdapter() {
        if (mLevelAdapter == null) {
            mLevelAdapter = new VipLevelAdapter();
            mLevelAdapter.getSelectManager().addOnSelectChangeListener(new SelectManager.OnSelectChangeListener<VipLevelModel>() {
                @Override
                public void onSelectChange(VipLevelModel item, boolean isSelect) {
                    // Redraws only the row whose selection flipped; the check skips notifying when
                    // the lookup returns NO_POSITION (-1).
                    int position = getLevelAdapter().getDataHolder().indexOf(item);
                    if (position != RecyclerView.NO_POSITION) {
                        getLevelAdapter().notifyItemChanged(position);
                    }
                    // A deselect only refreshes the old row; only the newly selected level drives
                    // the body content.
                    if (isSelect) {
                        showCurrentPageLevelInfo(item);
                    }
                }
            });
        }
        return mLevelAdapter;
    }

    private DailyRewardAdapter mRewardAdapter;
    /**
     * Created lazily with no listeners; its contents are replaced with the shown level's rewards
     * on every selection.
     */
    private DailyRewardAdapter getRewardAdapter() {
        if (mRewardAdapter == null) {
            mRewardAdapter = new DailyRewardAdapter();
        }
        return mRewardAdapter;
    }

    /**
     * Launches this screen from any Context with no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, VipWelfareActivity.class);
        context.startActivity(starter);
    }

    @SuppressLint("InflateParams")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent so the holder can own the root view before setContentView
        // attaches it.
        mViewHolder = new VipWelfareViewHolder(getLayoutInflater().inflate(R.layout.activity_vip_welfare, null));
        setContentView(mViewHolder.mRootView);

        // Views, adapters and listeners are set up before the load starts, so the data callback
        // finds everything wired.
        initView();
        initData();
    }

    private void initView() {
        // Size every progress bar to match the progress background image
        int drawableWidth = ViewUtils.getWidth(mViewHolder.mIvProgressBg);
        int drawableHeight = ViewUtils.getHeight(mViewHolder.mIvProgressBg);
        ViewUtils.setProgressBarSize(mViewHolder.mPbProgressStar, drawableWidth, drawableHeight);
        ViewUtils.setProgressBarSize(mViewHolder.mPbProgressLogin, drawableWidth, drawableHeight);
        ViewUtils.setProgressBarSize(mViewHolder.mPbProgressAd, drawableWidth, drawableHeight);
        ViewUtils.setProgressBarSize(mViewHolder.mPbProgressInvite, drawableWidth, drawableHeight);

        // All five tappable views share this activity as listener and are told apart by id in
        // onClick.
        mViewHolder.mIvBack.setOnClickListener(this);
        mViewHolder.mIvArrowLeft.setOnClickListener(this);
        mViewHolder.mIvArrowRight.setOnClickListener(this);
        mViewHolder.mTvGo.setOnClickListener(this);
        mViewHolder.mTvReceive.setOnClickListener(this);

        mViewHolder.mRvDailyReward.setAdapter(getRewardAdapter());

        // Bridges swipes to selection: settling on page 2 calls setSelected(2, true), whose
        // listener then shows the third level in the list.
        mViewHolder.mVpgLevel.setAdapter(getLevelAdapter());
        mViewHolder.mVpgLevel.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                getLevelAdapter().getSelectManager().setSelected(position, true);
            }
        });
    }

    private void initData() {
        // Placeholder counts shown until the load delivers data.
        mViewHolder.mTvProgressStarNow.setText("0");
        mViewHolder.mTvProgressStarTotal.setText("0");
        mViewHolder.mTvProgressLoginNow.setText("0");
        mViewHolder.mTvProgressLoginTotal.setText("0");
        mViewHolder.mTvProgressAdNow.setText("0");
        mViewHolder.mTvProgressAdTotal.setText("0");

        // The listener is set before loading so the result callback reaches this activity.
        VipWelfarePager.getInstance().setListener(this);
        VipWelfarePager.getInstance().loadVipWelfare(mActivity);
    }

    @Override
    public void showVipWelfareInfo(VipWelfareModel vipInfo) {
        // A null result leaves the screen on its placeholders.
        if (vipInfo == null) {
            return;
        }

        mVipInfo = vipInfo;
        // Pushes the user's level into the app-wide store.
        AppStore.getInstance().updateLevel(vipInfo.getLevel());

        VipLevelAdapter levelAdapter = getLevelAdapter();
        // The level number is used directly as the list position, so item index must equal level:
        // level 3 selects and scrolls to index 3.
        levelAdapter.getDataHolder().setDataList(vipInfo.getWelfareListVos());
        // Selecting here fires the select listener, which fills the body for the user's own level.
        levelAdapter.getSelectManager().setSelected(vipInfo.getLevel(), true);
        levelAdapter.notifyItemChanged(vipInfo.getLevel());

        ViewPager2 viewPager = mViewHolder.mVpgLevel;
        // Jumps without animation; if the page actually changes, onPageSelected calls setSelected
        // again for the same position.
        viewPager.setCurrentItem(vipInfo.getLevel(), false);
    }

    /**
     * Fills the body for the chosen level: subtitle, four requirement rows measured against the
     * next level, the receive button and the reward list.
     */
    private void showCurrentPageLevelInfo(VipLevelModel levelInfo) {
        if (levelInfo == null) {
            return;
        }
        mLevelInfo = levelInfo;

        // True only for the user's exact level; lower levels count as not reached, which hides the
        // receive button on them.
        boolean isLevelReached = mVipInfo.getLevel() == levelInfo.getLevel();
        VipLevelModel nextLevel = VipWelfarePager.getInstance().getNextVipLevel(mVipInfo.getWelfareListVos(), levelInfo);
        // The next-level lookup returning the same item marks the top level. Top and reached shows
        // the max-level text; top but not reached shows the max upgrade text; otherwise the text
        // names level + 1, e.g. viewing 2 asks for level 3.
        boolean isLastLevel = levelInfo.equals(nextLevel);
        if (isLastLevel && isLevelReached) {
            mViewHolder.mTvSubtitle.setText(R.string.vip_level_max_leve);
        } else if (isLastLevel) {
            mViewHolder.mTvSubtitle.setText(R.string.vip_level_upgrade_max_required);
        } else {
            mViewHolder.mTvSubtitle.setText(
                    AppContext.getString(R.string.vip_level_upgrade_next_required, levelInfo.getLevel() + 1));
        }

        // Each bar takes the next level's threshold as max and the user's total as progress: max
        // 10 with 4 fills 40%; ProgressBar clamps values above max to a full bar.
        mViewHolder.mPbProgressStar.setMax(nextLevel.getActive());
        mViewHolder.mPbProgressStar.setProgress(mVipInfo.getActive());
        mViewHolder.mTvProgressStarNow.setText(mVipInfo.getUserActiveNum());
        mViewHolder.mTvProgressStarTotal.setText(nextLevel.getNeedActiveNum());
        // A requirement of 0 hides its whole row group, so only conditions the next level actually
        // needs are listed.
        ViewUtils.setVisible(mViewHolder.mGroupConditionStar, nextLevel.getActive() > 0);

        // Login days, same pattern: next level's requirement as max, user's count as progress and
        // text.
        mViewHolder.mPbProgressLogin.setMax(nextLevel.getLoginDayNum());
        mViewHolder.mPbProgressLogin.setProgress(mVipInfo.getLoginDayNum());
        mViewHolder.mTvProgressLoginNow.setText(String.valueOf(mVipInfo.getLoginDayNum()));
        mViewHolder.mTvProgressLoginTotal.setText(String.valueOf(nextLevel.getLoginDayNum()));
        ViewUtils.setVisible(mViewHolder.mGroupConditionLogin, nextLevel.getLoginDayNum() > 0);

        // Video views, same pattern as the rows above.
        mViewHolder.mPbProgressAd.setMax(nextLevel.getWatchVideoNum());
        mViewHolder.mPbProgressAd.setProgress(mVipInfo.getWatchVideoNum());
        mViewHolder.mTvProgressAdNow.setText(String.valueOf(mVipInfo.getWatchVideoNum()));
        mViewHolder.mTvProgressAdTotal.setText(String.valueOf(nextLevel.getWatchVideoNum()));
        ViewUtils.setVisible(mViewHolder.mGroupConditionAd, nextLevel.getWatchVideoNum() > 0);

        // Invites, same pattern; this row's texts have no placeholder in initData, so they are
        // first set here.
        mViewHolder.mPbProgressInvite.setMax(nextLevel.getInviteNum());
        mViewHolder.mPbProgressInvite.setProgress(mVipInfo.getInviteNum());
        mViewHolder.mTvProgressInviteNow.setText(String.valueOf(mVipInfo.getInviteNum()));
        mViewHolder.mTvProgressInviteTotal.setText(String.valueOf(nextLevel.getInviteNum()));
        ViewUtils.setVisible(mViewHolder.mGroupConditionInvite, nextLevel.getInviteNum() > 0);

        // The receive button appears only on the user's own level and is disabled once today's
        // reward is marked received, with text to match.
        ViewUtils.setVisible(mViewHolder.mTvReceive, isLevelReached);
        mViewHolder.mTvReceive.setEnabled(!mVipInfo.hasReceiveDailyReward());
        mViewHolder.mTvReceive.setText(mVipInfo.hasReceiveDailyReward()
                ? R.string.vip_daily_reward_has_received
                : R.string.vip_daily_reward_receive);

        // Replaces the reward list with the shown level's daily rewards.
        getRewardAdapter().getDataHolder().setDataList(levelInfo.getDayRewardList());
    }

    public void showNextReceiveDailyRewardTime(long currentTimeMillis, long lastReceiveTimeMillis, long nextReceiveTimeMillis) {

    }

    /**
     * Resource ids are used as switch cases, which the lint check flags for library modules.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_arrow_left:
                // A tap while the pager is dragging or settling is ignored, so each arrow press
                // starts at most one switch from a resting page.
                if (mViewHolder.mVpgLevel.getScrollState() != ViewPager2.SCROLL_STATE_IDLE) {
                    return;
                }
                // Passes the direction (true for left) and the current level count to the pager
                // helper.
                VipWelfarePager.getInstance().switchPage(mViewHolder.mVpgLevel, true,
                        getLevelAdapter().getDataHolder().size());
                break;
            case R.id.iv_arrow_right:
                if (mViewHolder.mVpgLevel.getScrollState() != ViewPager2.SCROLL_STATE_IDLE) {
                    return;
                }
                // Same as the left arrow, with false for the right direction.
                VipWelfarePager.getInstance().switchPage(mViewHolder.mVpgLevel, false,
                        getLevelAdapter().getDataHolder().size());
                break;
            case R.id.tv_go:
                // Sends the user to the game page of the main screen.
                MainActivity.startPageGame(mActivity);
                break;
            case R.id.tv_receive:
                // The daily reward goes through the pager helper's ad-then-reward flow rather than
                // being granted here.
                VipWelfarePager.getInstance().showAdThenVipReward(mActivity);
                break;
            default:
                break;
        }
    }

    /**
     * Looks up every view of the layout once so the activity reads fields instead of repeating
     * findViewById.
     */
    public static final class VipWelfareViewHolder {

        public final ImageView mIvBack;
        public final ImageView mIvTopBg;
        public final ImageView mIvArrowLeft;
        public final ImageView mIvArrowRight;
        public final ViewPager2 mVpgLevel;
        public final Space mSpaceBodyTarget;
        public final ImageView mIvBody;
        public final TextView mTvSubtitle;
        public final Guideline mGuideConditionTop;
        public final ConstraintLayout mLayoutCondition;
        public final ImageView mIvProgressBg;
        public final Guideline mGuideLabelLeft;
        public final LinearLayout mLayoutProgressStar;
        public final TextView mTvLabelStar;
        public final ProgressBar mPbProgressStar;
        public final TextView mTvProgressStarNow;
        public final TextView mTvProgressStarTotal;
        public final LinearLayout mLayoutProgressLogin;
        public final TextView mTvLabelLogin;
        public final ProgressBar mPbProgressLogin;
        public final TextView mTvProgressLoginNow;
        public final TextView mTvProgressLoginTotal;
        public final LinearLayout mLayoutProgressAd;
        public final TextView mTvLabelAd;
        public final ProgressBar mPbProgressAd;
        public final TextView mTvProgressAdNow;
        public final TextView mTvProgressAdTotal;
        public final LinearLayout mLayoutProgressInvite;
        public final TextView mTvLabelInvite;
        public final ProgressBar mPbProgressInvite;
        public final TextView mTvProgressInviteNow;
        public final TextView mTvProgressInviteTotal;
        public final Barrier mBarrierProgress;
        public final Group mGroupConditionStar;
        public final Group mGroupConditionLogin;
        public final Group mGroupConditionAd;
        public final Group mGroupConditionInvite;
        public final TextView mTvVipDesc;
        public final XMStrokeTextView mTvGo;
        public final Guideline mGuideRewardTop;
        public final RecyclerView mRvDailyReward;
        public final Space mSpaceReceiveTarget;
        public final XMStrokeTextView mTvReceive;
        public final RelativeLayout mExpressContainer;
        public final View mRootView;

        /**
         * Each field is bound by id from the given root; an id missing from the inflated layout
         * leaves its field null.
         */
        public VipWelfareViewHolder(View rootView) {
            mRootView = rootView;
            mIvTopBg = rootView.findViewById(R.id.iv_top_bg);
            mIvArrowLeft = rootView.findViewById(R.id.iv_arrow_left);
            mIvArrowRight = rootView.findViewById(R.id.iv_arrow_right);
            mVpgLevel = rootView.findViewById(R.id.vpg_level);
            mSpaceBodyTarget = rootView.findViewById(R.id.space_body_target);
            mIvBody = rootView.findViewById(R.id.iv_body);
            mTvSubtitle = rootView.findViewById(R.id.tv_subtitle);
            mGuideConditionTop = rootView.findViewById(R.id.guide_condition_top);
            mIvProgressBg = rootView.findViewById(R.id.iv_progress_bg);
            mGuideLabelLeft = rootView.findViewById(R.id.guide_label_left);
            mBarrierProgress = rootView.findViewById(R.id.barrier_progress);
            mGroupConditionStar = rootView.findViewById(R.id.group_condition_star);
            mTvLabelStar = rootView.findViewById(R.id.tv_label_star);
            mPbProgressStar = rootView.findViewById(R.id.pb_progress_star);
            mTvProgressStarNow = rootView.findViewById(R.id.tv_progress_star_now);
            mTvProgressStarTotal = rootView.findViewById(R.id.tv_progress_star_total);
            mLayoutProgressStar = rootView.findViewById(R.id.layout_progress_star);
            mGroupConditionLogin = rootView.findViewById(R.id.group_condition_login);
            mTvLabelLogin = rootView.findViewById(R.id.tv_label_login);
            mPbProgressLogin = rootView.findViewById(R.id.pb_progress_login);
            mTvProgressLoginNow = rootView.findViewById(R.id.tv_progress_login_now);
            mTvProgressLoginTotal = rootView.findViewById(R.id.tv_progress_login_total);
            mLayoutProgressLogin = rootView.findViewById(R.id.layout_progress_login);
            mGroupConditionAd = rootView.findViewById(R.id.group_condition_ad);
            mTvLabelAd = rootView.findViewById(R.id.tv_label_ad);
            mPbProgressAd = rootView.findViewById(R.id.pb_progress_ad);
            mTvProgressAdNow = rootView.findViewById(R.id.tv_progress_ad_now);
            mTvProgressAdTotal = rootView.findViewById(R.id.tv_progress_ad_total);
            mLayoutProgressAd = rootView.findViewById(R.id.layout_progress_ad);
            mGroupConditionInvite = rootView.findViewById(R.id.group_condition_invite);
            mTvLabelInvite = rootView.findViewById(R.id.tv_label_invite);
            mPbProgressInvite = rootView.findViewById(R.id.pb_progress_invite);
            mTvProgressInviteNow = rootView.findViewById(R.id.tv_progress_invite_now);
            mTvProgressInviteTotal = rootView.findViewById(R.id.tv_progress_invite_total);
            mLayoutProgressInvite = rootView.findViewById(R.id.layout_progress_invite);
            mLayoutCondition = rootView.findViewById(R.id.layout_condition);
            mTvVipDesc = rootView.findViewById(R.id.tv_vip_desc);
            mTvGo = rootView.findViewById(R.id.tv_go);
            mGuideRewardTop = rootView.findViewById(R.id.guide_reward_top);
            mRvDailyReward = rootView.findViewById(R.id.rv_daily_reward);
            mSpaceReceiveTarget = rootView.findViewById(R.id.space_receive_target);
            mTvReceive = rootView.findViewById(R.id.tv_receive);
            mExpressContainer = rootView.findViewById(R.id.express_container);
            mIvBack = rootView.findViewById(R.id.iv_back);
        }
    }

}
