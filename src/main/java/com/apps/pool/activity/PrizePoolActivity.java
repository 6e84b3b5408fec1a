/*
 * Runs a board game screen with ten prize cells around a grid and a dice button. A tap on the dice
 * or the draw button asks JackpotApi to join the jackpot. The reply gives the prize and a step
 * count. The dice animation plays, and when it finishes a runnable on the main handler moves the
 * selection one cell every 200 ms, wrapping modulo the cell count, then shows the reward and
 * refetches pool info. isAnimating, mRemainStep and mCurrentPosition are shared across the request
 * callback, the animation callback and the runnable. Pool info from the server fills the cells and
 * texts and places the selection.
 */
package com.apps.pool.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import account.AccountUtils;

import app.ads.AdSdkUtil;

import api.JackpotApi;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;

import collection.ListUtils;

import com.apps.pool.dialog.PrizePoolProbabilityIncreaseDialog;
import com.apps.pool.dialog.PrizePoolStrengthDialog;
import com.apps.pool.model.JackpotInfoVo;
import com.apps.pool.model.JackpotListVo;
import com.apps.pool.model.JackpotResultVo;
import com.apps.pool.view.PrizeItemView;
import com.google.android.ads.nativetemplates.TemplateView;
import com.quavonex.playstar.R;
import com.quavonex.playstar.data.model.AppResponseDto;
import com.quavonex.playstar.data.model.CommonRewardVo;
import com.quavonex.playstar.data.model.RewardVo;
import com.quavonex.playstar.ui.activity.base.BaseActivity;
import com.quavonex.playstar.ui.dialog.BaseDialog;
import com.quavonex.playstar.ui.dialog.GameExitConfirmDialog;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.zhang.library.adapter.callback.SelectManager;
import com.zhang.library.view.XMAutoHeightImageView;
import com.zhang.library.view.XMStrokeTextView;

import app.AppContext;

import app.core.EventPoster;
import app.core.RewardHelper;

import dice.DiceImageUtils;

import java.util.ArrayList;
import java.util.List;

import callback.ResponseCallback;

import select.SelectGroup;

import jackpot.JackpotState;

import ui.ViewUtils;

/**
 * 奖池游戏
 */
public class PrizePoolActivity extends BaseActivity {
    /**
     * Milliseconds between two steps of the walk; seven steps take about 1.4 s after the dice
     * animation ends.
     */
    private static final long DELAY_PRIZE_POOL_CHECK_UPDATE = 200;
    /**
     * Set from the draw request until the walk ends. While it is set, back presses are swallowed.
     */
    private boolean isAnimating;
    /**
     * Unwrapped step counter: the runnable only increments it and getRealPosition reduces it to a
     * cell index. showPrizePoolInfo overwrites it with the server's position.
     */
    private int mCurrentPosition;
    /**
     * Steps still to walk, set from the draw result and decremented once per tick until zero.
     */
    private int mRemainStep;
    /**
     * Parallel to mCheckViewList: index i of one matches index i of the other, which the select
     * listener relies on.
     */
    private List<PrizeItemView> mPrizeViewList;
    private List<ImageView> mCheckViewList;
    private SelectGroup<PrizeItemView> mSelectManager;
    /**
     * Created once and reused, so the instance posted for the walk is the same one onDestroy
     * removes.
     */
    private Runnable mCheckUpdateRunnable;
    private ViewHolder mViewHolder;
    private RewardVo mDrawReward;

    /**
     * Latest pool info; null until the first successful fetch, and a draw while it is null only
     * triggers a refetch.
     */
    private JackpotInfoVo mPoolInfo;

    public static void start(Context context) {
        Intent intent = new Intent(context, PrizePoolActivity.class);
        context.startActivity(intent);
    }

    /**
     * Each run either finishes the walk or moves one cell and reposts itself. Example with ten
     * cells, position 8 and 3 steps: runs select 9, then 10 % 10 = 0, then 11 % 10 = 1, and the
     * fourth run sees zero steps left and finishes.
     */
    private Runnable getCheckUpdateRunnable() {
        if (mCheckUpdateRunnable == null) {
            mCheckUpdateRunnable = new Runnable() {
                @Override
                public void run() {
                    // End of walk: show the reward, ask for fresh info (which will reset
                    // mCurrentPosition from the server), then allow draws and back presses again.
                    if (mRemainStep <= 0) {
                        showDrawReward();

                        // 刷新
                        requestPrizePoolInfo();
                        isAnimating = false;
                        return;
                    }
                    mRemainStep--;
                    mCurrentPosition++;
                    getSelectManager().setSelected(getRealPosition(), true);
                    AppContext.getMainHandler().postDelayed(this, DELAY_PRIZE_POOL_CHECK_UPDATE);
                }
            };
        }
        return mCheckUpdateRunnable;
    }

    /**
     * Returns 0 when the list is null or empty, else the counter modulo the cell count, e.g. 13
     * with ten cells gives 3.
     */
    private int getRealPosition() {
        return ListUtils.isEmpty(mPrizeViewList) ? 0 : mCurrentPosition % ListUtils.size(mPrizeViewList);
    }

    /**
     * Built lazily with a listener that mirrors each selection change onto the item's own selected
     * state and onto the check image at the same index.
     */
    private SelectGroup<PrizeItemView> getSelectManager() {
        if (mSelectManager == null) {
            mSelectManager = new SelectGroup<>();
            mSelectManager.setSelectMode(SelectManager.SelectMode.SINGLE_MUST_ONE);
            mSelectManager.addOnSelectChangeListener(new SelectManager.OnSelectChangeListener<PrizeItemView>() {
                @Override
                public void onSelectChange(PrizeItemView prizeItemView, boolean isSelected) {
                    prizeItemView.setSelected(isSelected);
                    // An item not in mPrizeViewList yields -1 and gets no check view update.
                    int i = mPrizeViewList.indexOf(prizeItemView);
                    if (i != -1) {
                        ImageView checkView = mCheckViewList.get(i);
                        ViewUtils.setVisible(checkView, isSelected);
                    }
                }
            });
        }
        return mSelectManager;
    }

    /**
     * Starts the ad and the first info request; runs after initView because the info callback
     * writes into mPrizeViewList.
     */
    private void initData() {
        loadBannerAd();
        requestPrizePoolInfo();
    }

    /**
     * Builds both lists in order 1 to 10, so list index i is ViewHolder item i+1, then selects
     * cell 0 before any server data arrives.
     */
    private void initView() {
        ViewUtils.fitStatusBar(mViewHolder.layoutTop);
        mCheckViewList = new ArrayList<>();
        mCheckViewList.add(mViewHolder.ivChecked1);
        mCheckViewList.add(mViewHolder.ivChecked2);
        mCheckViewList.add(mViewHolder.ivChecked3);
        mCheckViewList.add(mViewHolder.ivChecked4);
        mCheckViewList.add(mViewHolder.ivChecked5);
        mCheckViewList.add(mViewHolder.ivChecked6);
        mCheckViewList.add(mViewHolder.ivChecked7);
        mCheckViewList.add(mViewHolder.ivChecked8);
        mCheckViewList.add(mViewHolder.ivChecked9);
        mCheckViewList.add(mViewHolder.ivChecked10);

        mPrizeViewList = new ArrayList<>();
        mPrizeViewList.add(mViewHolder.viewPrizeItem1);
        mPrizeViewList.add(mViewHolder.viewPrizeItem2);
        mPrizeViewList.add(mViewHolder.viewPrizeItem3);
        mPrizeViewList.add(mViewHolder.viewPrizeItem4);
        mPrizeViewList.add(mViewHolder.viewPrizeItem5);
        mPrizeViewList.add(mViewHolder.viewPrizeItem6);
        mPrizeViewList.add(mViewHolder.viewPrizeItem7);
        mPrizeViewList.add(mViewHolder.viewPrizeItem8);
        mPrizeViewList.add(mViewHolder.viewPrizeItem9);
        mPrizeViewList.add(mViewHolder.viewPrizeItem10);

        // The data list must be set before selecting by index.
        getSelectManager().setDataList(mPrizeViewList);
        mCurrentPosition = 0;
        getSelectManager().setSelected(getRealPosition(), true);

        // 每个conner的mask
        mViewHolder.viewPrizeItem1.setCornerPosition(true);
        mViewHolder.viewPrizeItem4.setCornerPosition(true);
        mViewHolder.viewPrizeItem6.setCornerPosition(true);
        mViewHolder.viewPrizeItem9.setCornerPosition(true);
        // 筛子动画
        mViewHolder.ivDiceAnim.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                mViewHolder.ivDice.setVisibility(View.VISIBLE);
                mViewHolder.ivDiceAnim.setVisibility(View.INVISIBLE);
                // 开始滚动
                AppContext.getMainHandler().post(getCheckUpdateRunnable());
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onStep(int i, double v) {
            }
        });
        // 事件
        mViewHolder.ivBack.setOnClickListener(this);
        mViewHolder.ivRank.setOnClickListener(this);
        mViewHolder.ivDice.setOnClickListener(this);
        mViewHolder.tvDrawOnce.setOnClickListener(this);
        mViewHolder.layoutStrengthNow.setOnClickListener(this);
    }

    private void loadBannerAd() {
        // Fills the template view with a native ad for placement tp115.
        AdSdkUtil.showNativeAdInGroup(mActivity, mViewHolder.viewTemplate, "tp115");
    }

    /**
     * Draw flow: ignored while animating, refetches when no info is loaded, and offers a strength
     * dialog when strength is short. isAnimating is set before the request so repeated taps during
     * loading return early; failure or a null reply clears it again.
     */
    private void processDrawOnce() {
        if (isAnimating) {
            return;
        }
        if (mPoolInfo == null) {
            // 重新获取
            requestPrizePoolInfo();
            return;
        }

        if (mPoolInfo.isInsufficientStrength()) {
            showInsufficientStrengthDialog();
            return;
        }
        // Loading shown with a false flag and hidden in both callback paths.
        AccountUtils.showLoading(mActivity, false);
        isAnimating = true;
        JackpotApi.joinJackpot(mActivity, new ResponseCallback() {
            @Override
            public void onFailure(ResponseBean error) {
                AccountUtils.hideLoading();
                isAnimating = false;
            }

            @Override
            public void onSuccess(Object response) {
                AccountUtils.hideLoading();
                if (response == null) {
                    isAnimating = false;
                    return;
                }
                // Assumes the reply is an AppResponseDto carrying a JackpotResultVo.
                AppResponseDto<JackpotResultVo> appResponseDto = (AppResponseDto<JackpotResultVo>) response;
                JackpotResultVo resultVo = appResponseDto.data;

                // 随机到的奖品
                mDrawReward = resultVo.getPrize().transformToReward();
                // 移动的步数
                mRemainStep = resultVo.getVal();

                // 设置筛子图片
                mViewHolder.ivDice.setVisibility(View.INVISIBLE);
                mViewHolder.ivDice.setImageResource(DiceImageUtils.getDiceImageRes(resultVo.getVal()));

                // 开始动画
                mViewHolder.ivDiceAnim.setVisibility(View.VISIBLE);
                mViewHolder.ivDiceAnim.startAnimation();
                isAnimating = true;
                // 任务刷新
                EventPoster.postTaskRefreshEvent();
                // 刷新活跃度
                EventPoster.postRefreshActiveEvent();
            }
        });
    }

    /**
     * Plays rewarded video sp120 first; only a successful video leads to the strength request, and
     * a failure does nothing.
     */
    private void processIncreaseStrength() {
        AdSdkUtil.playVideoAd(mActivity, "sp120", new ResponseCallback() {
            @Override
            public void onFailure(ResponseBean error) {
            }

            @Override
            public void onSuccess(Object response) {
                requestIncreaseStrength();
            }
        });
    }

    /**
     * On a non-null reply it refetches pool info so the strength text and cost reflect the change.
     */
    private void requestIncreaseStrength() {
        JackpotApi.increaseStrength(mActivity, new ResponseCallback() {
            @Override
            public void onFailure(ResponseBean error) {
            }

            @Override
            public void onSuccess(Object response) {
                if (response == null) {
                    return;
                }
                // 重新刷新一次数据
                requestPrizePoolInfo();
            }
        });
    }

    /**
     * Failure is ignored and mPoolInfo keeps its previous value; success replaces it and redraws
     * the board.
     */
    private void requestPrizePoolInfo() {
        JackpotApi.getJackpotInfo(mActivity, new ResponseCallback() {
            @Override
            public void onFailure(ResponseBean error) {
            }

            @Override
            public void onSuccess(Object response) {
                if (response == null) {
                    return;
                }
                AppResponseDto<JackpotInfoVo> appResponseDto = (AppResponseDto<JackpotInfoVo>) response;
                mPoolInfo = appResponseDto.data;
                // 设置信息
                showPrizePoolInfo();
            }
        });
    }

    /**
     * Wraps the single drawn prize into a CommonRewardVo list for the reward dialog, and shows
     * interstitial cp019 once that dialog is dismissed.
     */
    private void showDrawReward() {
        if (mDrawReward == null) {
            return;
        }
        CommonRewardVo rewardVo = new CommonRewardVo();
        List<RewardVo> rewardVos = new ArrayList<>();
        rewardVos.add(mDrawReward);
        rewardVo.setRewardVos(rewardVos);
        // 奖励展示
        RewardHelper.showCommonReward(mActivity, "tp001", rewardVo, new BaseDialog.DialogCallback() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                super.onDismiss(dialog);
                // 插屏广告位(cp019)
                AdSdkUtil.showPlaqueAd(mActivity, "cp019");
            }
        });
    }

    /**
     * Offers the per-video strength amount, 0 when no info is loaded; confirming starts the video
     * flow.
     */
    private void showInsufficientStrengthDialog() {
        PrizePoolStrengthDialog dialog = new PrizePoolStrengthDialog(mActivity);
        dialog.setIncreaseStrengthNum(mPoolInfo == null ? 0 : mPoolInfo.getWatchVideoRewardNum());
        dialog.setDialogCallback(new BaseDialog.DialogCallback() {
            @Override
            public void onConfirm() {
                processIncreaseStrength();
            }
        });

        dialog.show();
    }

    /**
     * Writes the pass count, strength and dice cost texts, then fills cells in order up to the
     * shorter of the prize list and the ten cells. Example: twelve prizes fill cells 1 to 10 and
     * the last two are ignored; with eight prizes, cells 9 and 10 keep their previous content.
     */
    private void showPrizePoolInfo() {
        if (mPoolInfo == null) {
            return;
        }

        // 今日通关次数
        mViewHolder.tvPassNum.setText(String.valueOf(mPoolInfo.getTotalVal()));
        // 实力
        String text = " " + mPoolInfo.getHaveNum() + " ";
        mViewHolder.tvStrengthNow.setText(text);
        mViewHolder.tvDiceDesc.setText(AppContext.getString(R.string.prize_pool_dice_desc, mPoolInfo.getJoinOneJackpotCost()));

        // 奖品info
        List<JackpotListVo> listVos = mPoolInfo.getPrizeList();
        if (!ListUtils.isEmpty(listVos)) {
            for (int i = 0; i < listVos.size() && i < mPrizeViewList.size(); i++) {
                JackpotListVo listVo = listVos.get(i);
                PrizeItemView itemView = mPrizeViewList.get(i);
                itemView.setPrizeInfo(listVo);
            }
        }

        // Replaces the local counter with the server's position, so the board matches the server
        // after each refresh.
        mCurrentPosition = mPoolInfo.getCurrentPosition();
        getSelectManager().setSelected(getRealPosition(), true);
    }

    /**
     * Shows only the high-value prizes, falling back to the first prize when none are flagged.
     * Confirm routes through tvDrawOnce's click, so the usual draw guards in processDrawOnce still
     * apply; dismiss redraws the pool info.
     */
    private void showProbabilityIncreaseDialog() {
        if (mPoolInfo == null || ListUtils.isEmpty(mPoolInfo.getPrizeList())) {
            return;
        }
        List<JackpotListVo> displayPrizeList = new ArrayList<>();

        for (JackpotListVo prizeInfo : mPoolInfo.getPrizeList()) {
            if (prizeInfo.isHighValuePrize()) {
                displayPrizeList.add(prizeInfo);
            }
        }

        if (displayPrizeList.isEmpty()) {
            displayPrizeList.add(mPoolInfo.getPrizeList().get(0));
        }
        new PrizePoolProbabilityIncreaseDialog(mActivity)
                .setPrizeInfoList(displayPrizeList)
                .setDialogCallback(new BaseDialog.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        mViewHolder.tvDrawOnce.performClick();
                    }

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        showPrizePoolInfo();
                    }
                })
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK returns for request 257 count; the shared counter in JackpotState is
        // pre-incremented, and the dialog opens only when that brings it to 1.
        if (requestCode == 257) {
            if (resultCode != RESULT_OK) {
                return;
            }
            // 静态计数，只在第一次返回时弹出
            if (++JackpotState.increaseCount == 1) {
                showProbabilityIncreaseDialog();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While a draw is running, back presses are swallowed.
        if (isAnimating) {
            // 动画过程不给退出
        } else {
            GameExitConfirmDialog confirmDialog = new GameExitConfirmDialog(mActivity, "tp116");
            confirmDialog.setDialogContent(AppContext.getString(R.string.prize_game_exit_confirm));
            confirmDialog.setOperationContent(AppContext.getString(R.string.prize_game_continue));

            // Cancel posts the page close event, then lets the base activity handle back; confirm
            // starts a draw through the same click path as the button.
            confirmDialog.setDialogCallback(new BaseDialog.DialogCallback() {
                @Override
                public void onCancel() {
                    // 关闭界面发送通知
                    EventPoster.postPageCloseEvent(PrizePoolActivity.class.getName());
                    PrizePoolActivity.super.onBackPressed();
                }

                @Override
                public void onConfirm() {
                    // 抽一次
                    mViewHolder.tvDrawOnce.performClick();
                }
            });

            confirmDialog.show();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Dice and draw button share the draw flow; unmatched ids, such as iv_back, go to the base
        // activity's handler.
        switch (v.getId()) {
            case R.id.iv_dice:
            case R.id.tv_draw_once:
                // 抽一次
                processDrawOnce();
                break;
            case R.id.iv_rank:
                PrizePoolRankActivity.start(mActivity);
                break;
            case R.id.layout_strength_now:
                // 增加实力
                processIncreaseStrength();
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without a parent and set as content; ViewHolder must exist before initView, and
        // initView before initData.
        mViewHolder = new ViewHolder(getLayoutInflater().inflate(R.layout.activity_prize_pool, null));
        setContentView(mViewHolder.rootView);

        ViewUtils.initStatusBar(mActivity);
        ViewUtils.setStatusBarLightMode(false, mActivity);
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        // Removes any pending walk step so the runnable does not keep reposting after the screen
        // is gone.
        AppContext.getMainHandler().removeCallbacks(getCheckUpdateRunnable());
        super.onDestroy();
    }

    /**
     * Looks up every view once from the inflated root by id.
     */
    public static final class ViewHolder {

        public View rootView;
        public XMAutoHeightImageView ivBg;
        public Guideline guideTitleBottom;
        public ImageView ivTitle;
        public TextView tvPassNum;
        public LinearLayout layoutTodayPassLevel;
        public XMAutoHeightImageView ivBgGridBody;
        public XMStrokeTextView tvStrengthNow;
        public ConstraintLayout layoutStrengthNow;
        public Guideline guideGridLeft;
        public Guideline guideGridTop;
        public Guideline guideGridRight;
        public Guideline guideGridBottom;
        public PrizeItemView viewPrizeItem1;
        public PrizeItemView viewPrizeItem2;
        public PrizeItemView viewPrizeItem3;
        public PrizeItemView viewPrizeItem4;
        public PrizeItemView viewPrizeItem5;
        public PrizeItemView viewPrizeItem6;
        public PrizeItemView viewPrizeItem7;
        public PrizeItemView viewPrizeItem8;
        public PrizeItemView viewPrizeItem9;
        public PrizeItemView viewPrizeItem10;
        public XMAutoHeightImageView ivBgDice;
        public XMStrokeTextView tvDiceDesc;
        public SVGAImageView ivDiceAnim;
        public XMAutoHeightImageView ivDice;
        // 选中框
        public XMAutoHeightImageView ivChecked1;
        public XMAutoHeightImageView ivChecked2;
        public XMAutoHeightImageView ivChecked3;
        public XMAutoHeightImageView ivChecked4;
        public XMAutoHeightImageView ivChecked5;
        public XMAutoHeightImageView ivChecked6;
        public XMAutoHeightImageView ivChecked7;
        public XMAutoHeightImageView ivChecked8;
        public XMAutoHeightImageView ivChecked9;
        public XMAutoHeightImageView ivChecked10;
        public XMStrokeTextView tvDrawOnce;
        public TemplateView viewTemplate;

        public XMAutoHeightImageView ivBack;
        public XMAutoHeightImageView ivRank;
        public ConstraintLayout layoutTop;

        public ViewHolder(View view) {
            rootView = view;
            ivBg = view.findViewById(R.id.iv_bg);
            guideTitleBottom = view.findViewById(R.id.guide_title_bottom);
            ivTitle = view.findViewById(R.id.iv_title);
            tvPassNum = view.findViewById(R.id.tv_pass_num);
            layoutTodayPassLevel = view.findViewById(R.id.layout_today_pass_level);
            ivBgGridBody = view.findViewById(R.id.iv_bg_grid_body);
            tvStrengthNow = view.findViewById(R.id.tv_strength_now);
            layoutStrengthNow = view.findViewById(R.id.layout_strength_now);
            guideGridLeft = view.findViewById(R.id.guide_grid_left);
            guideGridTop = view.findViewById(R.id.guide_grid_top);
            guideGridRight = view.findViewById(R.id.guide_grid_right);
            guideGridBottom = view.findViewById(R.id.guide_grid_bottom);
            viewPrizeItem1 = view.findViewById(R.id.view_prize_item_1);
            viewPrizeItem2 = view.findViewById(R.id.view_prize_item_2);
            viewPrizeItem3 = view.findViewById(R.id.view_prize_item_3);
            viewPrizeItem4 = view.findViewById(R.id.view_prize_item_4);
            viewPrizeItem5 = view.findViewById(R.id.view_prize_item_5);
            viewPrizeItem6 = view.findViewById(R.id.view_prize_item_6);
            viewPrizeItem7 = view.findViewById(R.id.view_prize_item_7);
            viewPrizeItem8 = view.findViewById(R.id.view_prize_item_8);
            viewPrizeItem9 = view.findViewById(R.id.view_prize_item_9);
            viewPrizeItem10 = view.findViewById(R.id.view_prize_item_10);
            ivBgDice = view.findViewById(R.id.iv_bg_dice);
            tvDiceDesc = view.findViewById(R.id.tv_dice_desc);
            ivDiceAnim = view.findViewById(R.id.iv_dice_anim);
            ivDice = view.findViewById(R.id.iv_dice);
            ivChecked1 = view.findViewById(R.id.iv_checked_1);
            ivChecked2 = view.findViewById(R.id.iv_checked_2);
            ivChecked3 = view.findViewById(R.id.iv_checked_3);
            ivChecked4 = view.findViewById(R.id.iv_checked_4);
            ivChecked5 = view.findViewById(R.id.iv_checked_5);
            ivChecked6 = view.findViewById(R.id.iv_checked_6);
            ivChecked7 = view.findViewById(R.id.iv_checked_7);
            ivChecked8 = view.findViewById(R.id.iv_checked_8);
            ivChecked9 = view.findViewById(R.id.iv_checked_9);
            ivChecked10 = view.findViewById(R.id.iv_checked_10);
            tvDrawOnce = view.findViewById(R.id.tv_draw_once);
            viewTemplate = view.findViewById(R.id.view_template);

            ivBack = view.findViewById(R.id.iv_back);
            ivRank = view.findViewById(R.id.iv_rank);
            layoutTop = view.findViewById(R.id.layout_top);
        }
    }
}
