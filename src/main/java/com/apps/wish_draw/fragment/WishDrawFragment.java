/*
 * Drives the wish draw screen. When the host activity is created it loads the draw config and
 * account info, then renders the ticket count and a countdown from WishAccountCache, the state
 * shared by network callbacks, the timer and event handlers. A draw click first checks that the
 * draw button is selected and that the cached tickets cover mCostNum. If not, a confirmed video ad
 * earns tickets, and hasDrawAction makes the draw run again afterwards. A successful draw stores
 * the reward, opens WishDrawOpenAnimActivity for a result and consumes tickets locally;
 * onActivityResult then picks the reward dialog.
 */
package com.apps.wish_draw.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;

import com.apps.wish_draw.activity.WishDrawOpenAnimActivity;
import com.apps.wish_draw.adapter.WishDrawPreviewAdapter;
import com.apps.wish_draw.dialog.BigRewardDialog;
import com.apps.wish_draw.dialog.WishDrawProbabilityDialog;
import com.apps.wish_draw.dialog.WishRewardPreviewDialog;
import com.apps.wish_draw.event.WishDrawAccountEvent;
import com.apps.wish_draw.model.AccountWishInfoVo;
import com.apps.wish_draw.model.WishConfigVo;
import com.quavonex.playstar.R;
import com.quavonex.playstar.data.enums.RewardKey;
import com.quavonex.playstar.data.event.BaseEvent;
import com.quavonex.playstar.data.event.UserUIEvent;
import com.quavonex.playstar.data.model.AppResponseDto;
import com.quavonex.playstar.data.model.CommonRewardVo;
import com.quavonex.playstar.data.model.RewardVo;
import com.quavonex.playstar.data.model.RoundListVo;
import com.quavonex.playstar.data.model.WatchVideoResultDto;
import com.quavonex.playstar.ui.dialog.BaseDialog;
import com.quavonex.playstar.ui.dialog.GiftDialog;
import com.quavonex.playstar.ui.dialog.RuleDialog;
import com.quavonex.playstar.ui.dialog.TipDialog;
import com.quavonex.playstar.ui.fragment.base.BaseEventFragment;
import com.opensource.svgaplayer.SVGAImageView;
import com.brivirix.verticalbannerview.VerticalBannerView;
import com.zhang.library.view.XMAutoHeightImageView;
import com.zhang.library.view.XMAutoSizeStrokeTextView;
import com.zhang.library.view.XMSlideMarqueeView;

import callback.ResponseCallback;

import java.util.List;
import java.util.Locale;

import marquee.MarqueeAdapter;

import app.ads.AdSdkUtil;

import app.core.AppUtils;
import app.core.EventPoster;
import app.core.RewardHelper;

import ui.ViewUtils;

import app.device.ServerClock;

import app.AppContext;

import wishapi.WishDrawApi;

import wishcache.WishAccountCache;

import collection.ListUtils;

public class WishDrawFragment extends BaseEventFragment {

    private WishDrawFragmentViewHolder mViewHolder;

    private WishDrawPreviewAdapter mPreviewAdapter;
    private MarqueeAdapter mMarqueeAdapter;

    /**
     * Counts down to the account's earliest end time; at most one runs at a time, because
     * startTimer stops the previous timer first.
     */
    private CountDownTimer mTimer;

    /**
     * Set by a successful draw and read in onActivityResult after the animation activity returns;
     * it is not cleared there.
     */
    private CommonRewardVo mDrawReward;

    private boolean showDrawAnim;

    /**
     * Number of tickets a draw needs and consumes; no shown code changes it from 1.
     */
    private int mCostNum = 1;

    private boolean isHidden;

    /**
     * Only the first call's list is used; later calls return the existing adapter unchanged, even
     * if they pass a new list.
     */
    private MarqueeAdapter getMarqueeAdapter(List<RoundListVo> dataList) {
        if (mMarqueeAdapter == null) {
            mMarqueeAdapter = new MarqueeAdapter(dataList);

        }
        return mMarqueeAdapter;
    }

    private WishDrawPreviewAdapter getPreviewAdapter() {
        if (mPreviewAdapter == null) {
            mPreviewAdapter = new WishDrawPreviewAdapter();
        }
        return mPreviewAdapter;
    }

    /**
     * Needs mViewHolder, because showAccountInfo writes to views; it runs from onActivityCreated,
     * after onViewCreated has built the holder. The cached account is shown at once and replaced
     * when the network reply arrives.
     */
    public void initFragmentData() {
        initUserData();
        showAccountInfo();
        requestWishDrawConfig();
        requestAccountInfo();
    }

    /**
     * Both iv_card_draw and iv_express_box lead to the draw flow in onClick.
     */
    public void initFragmentView() {
        ViewUtils.applyClickEffect(mViewHolder.ivRule);

        mViewHolder.rvPrizePreview.setAdapter(getPreviewAdapter());

        mViewHolder.ivRule.setOnClickListener(this);
        mViewHolder.viewPreview.setOnClickListener(this);
        mViewHolder.ivBigReward.setOnClickListener(this);
        mViewHolder.ivCardDraw.setOnClickListener(this);
        mViewHolder.ivRewardShow.setOnClickListener(this);
        mViewHolder.ivIncreaseCount.setOnClickListener(this);
        mViewHolder.ivExpressBox.setOnClickListener(this);
    }

    private void initUserData() {
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wish_draw, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewHolder = new WishDrawFragmentViewHolder(view);

        initFragmentView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initFragmentData();
    }

    /**
     * Set when a draw attempt is diverted to earning tickets, so that the video reward callback
     * retries the draw. If the video or the reward request fails, it stays set, and a later
     * successful reward still triggers a draw.
     */
    private boolean hasDrawAction = false;
    /**
     * If the cache has no account info yet, the click does nothing.
     */
    private void onClickBigReward() {
        AccountWishInfoVo accountInfo = WishAccountCache.getInstance().getAccountInfo();
        if (accountInfo == null) {
            return;
        }
        // With no draw pools, a gift dialog offers a try. Its callback repeats onClickDrawCard's
        // checks: an unselected button or too few tickets leads to the video flow with a retry,
        // otherwise it draws.
        if (ListUtils.isEmpty(accountInfo.getDrawPoolInfoList())) {
            //进行试用弹框
            GiftDialog.showDialog(mActivity, new GiftDialog.TryCallback() {
                @Override
                public void onTry() {
                    if (!mViewHolder.ivCardDraw.isSelected()) {
                        hasDrawAction = true;
                        onClickIncreaseNum();
                        return;
                    }
                    //进入抽卡环节
                    if (WishAccountCache.getInstance().getTicketNum() < mCostNum) {
                        hasDrawAction = true;
                        onClickIncreaseNum();
                        return;
                    }
                    onClickDrawCard();
                }
            });
            return;
        }

        // Accounts that have draw pools see the big reward dialog instead.
        new BigRewardDialog(mActivity).show();
    }

    private void onClickDrawCard() {
        // showAccountInfo sets this selected state from hasDrawTicket; unselected means tickets
        // must be earned first.
        if (!mViewHolder.ivCardDraw.isSelected()) {
            hasDrawAction = true;
            //进行增券
            onClickIncreaseNum();
            return;
        }

        //判断抽卡券是否充足
        if (WishAccountCache.getInstance().getTicketNum() < mCostNum) {
            // Example: with mCostNum 1 and 0 cached tickets, the draw is deferred and the video
            // flow runs, which then calls this method again.
            hasDrawAction = true;
            //判断条件不充足，进行增券
            onClickIncreaseNum();
            return;
        }

        // The server performs the draw; an error or a null reply leaves tickets and fields
        // untouched.
        WishDrawApi.requestDraw(mActivity, new ResponseCallback() {
            @Override
            public void onError(ResponseBean bean) {
            }

            @Override
            public void onSuccess(Object t) {
                if (t == null) {
                    return;
                }
                AppResponseDto body = (AppResponseDto) t;
                mDrawReward = (CommonRewardVo) body.data;

                // The animation screen opens first; its returning result triggers the reward
                // dialog in onActivityResult.
                WishDrawOpenAnimActivity.startForResult(WishDrawFragment.this);

                // Deducts the tickets from the local cache without refetching account info, then
                // posts a task refresh event.
                WishAccountCache.getInstance().consumeTickets(mCostNum);
                EventPoster.postTaskRefreshEvent();
            }
        });
    }

    private void onClickIncreaseNum() {
        // Shows a confirmation with key sp117 before the video; only its success leads to the
        // reward request.
        AdSdkUtil.showVideoConfirm(mActivity, "sp117", new ResponseCallback() {
            @Override
            public void onError(ResponseBean bean) {
            }

            @Override
            public void onSuccess(Object t) {
                // Asks the server to credit the watched video; the returned reward count is added
                // to the cached tickets.
                WishDrawApi.requestWatchVideoReward(mActivity, new ResponseCallback() {
                    @Override
                    public void onError(ResponseBean bean) {
                    }

                    @Override
                    public void onSuccess(Object t) {
                        if (t == null) {
                            return;
                        }
                        AppResponseDto body = (AppResponseDto) t;
                        WatchVideoResultDto result = (WatchVideoResultDto) body.data;
                        WishAccountCache.getInstance().addTickets(result.getRewardNum());

                        //用户一直是点击抽卡
                        if (hasDrawAction) {
                            // Cleared before the retry. The retry runs the same checks, so if
                            // selection or tickets are still lacking it sets the flag again and
                            // prompts for another video.
                            hasDrawAction = false;
                            onClickDrawCard();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // The SVGA animations pause while the fragment is hidden and restart when it is shown, in
        // step with onPause and onResume.
        if (hidden) {
            mViewHolder.ivExpressBox.pauseAnimation();
            mViewHolder.ivCubeLight.pauseAnimation();
        } else {
            mViewHolder.ivExpressBox.startAnimation();
            mViewHolder.ivCubeLight.startAnimation();
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops ticks, and the onFinish network request, after destruction.
        // The holder is null if the view was never created, hence the null checks before stopping
        // and clearing the animations.
        stopTimer();
        if (mViewHolder != null && mViewHolder.ivCubeLight != null) {
            mViewHolder.ivCubeLight.stopAnimation(true);
            mViewHolder.ivCubeLight.clear();
        }

        if (mViewHolder != null && mViewHolder.ivExpressBox != null) {
            mViewHolder.ivExpressBox.stopAnimation(true);
            mViewHolder.ivExpressBox.clear();
        }
        super.onDestroy();
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        // Account events re-render from the cache without a network request.
        if (event instanceof WishDrawAccountEvent) {
            showAccountInfo();
        } else if (event instanceof UserUIEvent) {
            initUserData();
        }
    }

    private void requestWishDrawConfig() {
        WishDrawApi.requestWishConfig(mActivity, new ResponseCallback() {
            @Override
            public void onError(ResponseBean bean) {
            }

            @Override
            public void onSuccess(Object t) {
                if (t == null) {
                    return;
                }
                AppResponseDto body = (AppResponseDto) t;
                WishConfigVo data = (WishConfigVo) body.data;
                // Applied only when config data is present. The push settings go into the shared
                // cache, and the rule text is kept as ivRule's tag; until then the tag is null,
                // and String.valueOf gives the rule dialog the text "null".
                if (data != null) {
                    //推送是否需要广告，推送概率
                    WishAccountCache.getInstance().setPushConfig(data.getWishPushNeedAd(), data.getWishPushProbability());

                    //心想规则
                    mViewHolder.ivRule.setTag(data.getWishRule());

                    //心想奖品预览
                    getPreviewAdapter().getDataHolder().setDataList(data.getRewardPreviews());
                    // Starts the sliding preview after its list has been set.
                    mViewHolder.rvPrizePreview.start();

                    //顶部中奖信息滚动
                    mViewHolder.bannerView.setAdapter(getMarqueeAdapter(data.getRoundListVos()));
                    // The marquee keeps the list from the first config reply, because
                    // getMarqueeAdapter ignores the lists passed on later calls.
                    mViewHolder.bannerView.start();
                }
            }
        });
    }

    private void requestAccountInfo() {
        WishDrawApi.requestAccountInfo(mActivity, new ResponseCallback() {
            @Override
            public void onError(ResponseBean bean) {
            }

            @Override
            public void onSuccess(Object t) {
                if (t == null) {
                    return;
                }
                AppResponseDto body = (AppResponseDto) t;
                AccountWishInfoVo data = (AccountWishInfoVo) body.data;

                // The reply is cached even when its data is null, and then showAccountInfo shows
                // zero tickets.
                WishAccountCache.getInstance().setAccountInfo(data);
                showAccountInfo();
            }
        });
    }

    /**
     * Renders from the cache only: the ticket count text, the draw button's selection and the
     * countdown.
     */
    private void showAccountInfo() {
        AccountWishInfoVo vo = WishAccountCache.getInstance().getAccountInfo();

        // No account yet: zero tickets, an unselected draw button and a hidden timer.
        if (vo == null) {
            mViewHolder.tvCount.setText(AppContext.getString(R.string.wish_draw_coupon_count, 0));
            mViewHolder.ivCardDraw.setSelected(false);
            setTimerVisibility(View.INVISIBLE);
            return;
        }

        mViewHolder.tvCount.setText(AppContext.getString(R.string.wish_draw_coupon_count, vo.getTicketNum()));
        mViewHolder.ivCardDraw.setSelected(vo.hasDrawTicket());
        // tvTimer's visibility follows hasRewardInfo; startTimer then sets both timer views from
        // the remaining time.
        ViewUtils.setVisible(mViewHolder.tvTimer, vo.hasRewardInfo());

        if (vo.hasRewardInfo()) {
            startTimer();
        } else {
            stopTimer();
        }
    }

    /**
     * The confirm button starts the video flow without setting hasDrawAction, so the earned
     * tickets are not followed by a draw.
     */
    private void showTicketNotEnoughDialog() {
        TipDialog dialog = new TipDialog(mActivity, "tp100");
        dialog.setDialogContent(AppContext.getString(R.string.wish_draw_ticket_not_enough));
        dialog.setOperationConfirm(AppContext.getString(R.string.widh_draw_watch_ad_get_ticket));
        dialog.setOperationCancel(AppContext.getString(R.string.text_cancel));
        dialog.setDialogCallback(new BaseDialog.DialogCallback() {
            @Override
            public void onConfirm() {
                onClickIncreaseNum();
            }
        });
        dialog.show();
    }

    @Override
    public void onPause() {
        super.onPause();
        mViewHolder.ivExpressBox.pauseAnimation();
        mViewHolder.ivCubeLight.pauseAnimation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the animations only while the fragment is visible and only if they are not
        // already running.
        if (!isHidden()) {
            if (!mViewHolder.ivExpressBox.isAnimating()) {
                mViewHolder.ivExpressBox.startAnimation();
            }

            if (!mViewHolder.ivCubeLight.isAnimating()) {
                mViewHolder.ivCubeLight.startAnimation();
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            // The rule text comes from the tag set by requestWishDrawConfig.
            case R.id.iv_rule:
                RuleDialog dialog = new RuleDialog(mActivity);
                dialog.setRuleContent(String.valueOf(v.getTag()));
                dialog.show();
                break;
            case R.id.layout_balance:
                AppUtils.showEarnGoldDialog(mActivity, "tp109");
                break;
            case R.id.iv_reward_show:
                new WishDrawProbabilityDialog(mActivity).show();
                break;
            case R.id.iv_big_reward:
                onClickBigReward();
                break;
            // Both the draw button and the animated box start a draw.
            case R.id.iv_card_draw:
            case R.id.iv_express_box:
                onClickDrawCard();
                break;
            case R.id.iv_increase_count:
                onClickIncreaseNum();
                break;
            case R.id.view_preview:
                // The dialog gets the same list the preview strip shows, and an ad with key cp008
                // is requested right after it is shown.
                WishRewardPreviewDialog previewDialog = new WishRewardPreviewDialog(mActivity);
                previewDialog.setRewardList(getPreviewAdapter().getDataHolder().getDataList());
                previewDialog.show();

                AdSdkUtil.showPlaqueAd(mActivity, "cp008");
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    private void setTimerVisibility(int visibility) {
        mViewHolder.tvTimer.setVisibility(visibility);
        mViewHolder.ivTimerBg.setVisibility(visibility);
    }

    private void startTimer() {
        // Stops any running timer first, so two timers never write the same text.
        stopTimer();

        AccountWishInfoVo accountInfo = WishAccountCache.getInstance().getAccountInfo();
        if (accountInfo == null) {
            return;
        }

        // Milliseconds left until the earliest end time, measured against server time rather than
        // the device clock.
        long diff = accountInfo.getEarliestEndTime() - ServerClock.getInstance().getTime();

        // If the end time has already passed, the timer is hidden and no countdown starts.
        if (diff <= 0) {
            setTimerVisibility(View.INVISIBLE);
            return;
        }
        setTimerVisibility(View.VISIBLE);
        mTimer = new CountDownTimer(diff, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 3,725,000 ms gives 3725 s, so ss is 5, minuteTmp 62, mm 2 and hh 1,
                // shown as 01:02:05. Hours do not wrap, so 90,000 s shows as 25:00:00.
                long second = millisUntilFinished / 1000;
                long ss = second % 60;
                long minuteTmp = second / 60;
                long mm = minuteTmp % 60;
                long hh = minuteTmp / 60;

                StringBuilder timeText = new StringBuilder();
                timeText.append(String.format(Locale.getDefault(), "%02d", hh))
                        .append(":").append(String.format(Locale.getDefault(), "%02d", mm))
                        .append(":").append(String.format(Locale.getDefault(), "%02d", ss));

                mViewHolder.tvTimer.setText(timeText);
            }

            @Override
            public void onFinish() {
                // At the end the timer is hidden and account info is fetched again;
                // showAccountInfo then restarts the timer if reward info remains.
                setTimerVisibility(View.INVISIBLE);

                requestAccountInfo();
            }
        };
        mTimer.start();
    }

    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Runs for any returning activity without checking requestCode or resultCode; nothing is
        // shown unless a stored reward has a non-empty list.
        if (mDrawReward == null || ListUtils.isEmpty(mDrawReward.getRewardVos())) {
            return;
        }
        // Only the first reward picks the dialog: entity, special entity and lucky card types get
        // the big reward dialog, and any other type gets the generic reward dialog.
        RewardVo rewardVo = mDrawReward.getRewardVos().get(0);

        //根据不同类型相应不同的奖励弹框
        if (RewardKey.ENTITY.getKey().equals(rewardVo.getRewardKey())
                || RewardKey.SPECIAL_ENTITY.getKey().equals(rewardVo.getRewardKey())
                || RewardKey.LUCKY_CARD.getKey().equals(rewardVo.getRewardKey())) {
            new BigRewardDialog(mActivity).show();
        } else {
            // The generic dialog uses key tp001, and once it is dismissed an ad with key cp022 is
            // requested.
            RewardHelper.showRewardDialog(mActivity, "tp001", mDrawReward, new BaseDialog.DialogCallback() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    super.onDismiss(dialog);
                    AdSdkUtil.showPlaqueAd(mActivity, "cp022");
                }
            });
        }
    }

    /**
     * Looks up all screen views by ID once, in onViewCreated; a field is null if the layout has no
     * view with that ID.
     */
    public static final class WishDrawFragmentViewHolder {

        public View rootView;

        public XMAutoHeightImageView ivBgTop;

        public VerticalBannerView bannerView;
        public FrameLayout layoutBanner;

        public XMAutoHeightImageView ivRewardShow;

        public XMAutoHeightImageView ivRule;

        public XMAutoHeightImageView ivBigReward;
        public XMAutoHeightImageView ivTimerBg;
        public XMAutoSizeStrokeTextView tvTimer;

        public SVGAImageView ivCubeLight;

        public SVGAImageView ivExpressBox;

        public XMSlideMarqueeView rvPrizePreview;
        public View viewPreview;

        public TextView tvCount;
        public XMAutoHeightImageView ivIncreaseCount;

        public XMAutoHeightImageView ivCardDraw;


        public NestedScrollView layoutRoot;

        public WishDrawFragmentViewHolder(View view) {
            this.rootView = view;

            ivBgTop = view.findViewById(R.id.iv_bg_top);

            bannerView = view.findViewById(R.id.view_vertical_banner);
            layoutBanner = view.findViewById(R.id.layout_banner);

            ivRewardShow = view.findViewById(R.id.iv_reward_show);
            ivRule = view.findViewById(R.id.iv_rule);
            ivBigReward = view.findViewById(R.id.iv_big_reward);
            ivTimerBg = view.findViewById(R.id.iv_timer_bg);
            tvTimer = view.findViewById(R.id.tv_timer);
            ivCubeLight = view.findViewById(R.id.iv_cube_light);
            ivExpressBox = view.findViewById(R.id.iv_express_box);
            rvPrizePreview = view.findViewById(R.id.rv_prize_preview);
            viewPreview = view.findViewById(R.id.view_preview);
            tvCount = view.findViewById(R.id.tv_count);
            ivIncreaseCount = view.findViewById(R.id.iv_increase_count);
            ivCardDraw = view.findViewById(R.id.iv_card_draw);
            layoutRoot = view.findViewById(R.id.layout_root);
        }
    }
}
