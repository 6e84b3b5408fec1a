/*
 * Runs a three-reel slot machine screen whose draw result comes from the server: a tap on the
 * operation button joins either with a free chance or after a rewarded video, the join response
 * sets the prize id and reward, and the reels then spin for a duration supplied by
 * SlotMachineHelper. The activity itself is the Runnable posted to the main handler; each run
 * stops one reel (third, then second, then first) one second apart, snaps it to a whole item, and
 * steers it onto the prize picture or, on a loss, away from three matching pictures. The flag
 * isSlotMachineRunning is shared by the entry points to block new draws, back presses and the idle
 * finger hint until the draw's result is handed off to the reward dialog. Separate requests load
 * the reel pictures, join info, task progress and the draw counts that trigger a video offer, and
 * gold totals in AppStore are raised locally after each reward.
 */
package com.quavonex.playstar.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;

import com.quavonex.playstar.R;
import com.quavonex.playstar.data.event.BaseEvent;
import com.quavonex.playstar.data.event.UserUIEvent;
import com.quavonex.playstar.data.model.AppResponseDto;
import com.quavonex.playstar.data.model.WatchVideoResultDto;
import com.quavonex.playstar.data.model.slot_machine.JoinSlotMachineDto;
import com.quavonex.playstar.data.model.slot_machine.RewardShowVo;
import com.quavonex.playstar.data.model.slot_machine.SlotMachineGoldDto;
import com.quavonex.playstar.data.model.slot_machine.SlotMachinePictureDto;
import com.quavonex.playstar.ui.activity.base.BaseEventActivity;
import com.quavonex.playstar.ui.adapter.SlotMachineScrollAdapter;
import com.quavonex.playstar.ui.dialog.BaseDialog;
import com.quavonex.playstar.ui.dialog.EarnGoldDialog;
import com.quavonex.playstar.ui.dialog.SlotMachineProbabilityDialog;
import com.quavonex.playstar.ui.dialog.SlotMachineProbabilityIncreaseDialog;
import com.quavonex.playstar.ui.dialog.SlotMachineRewardDialog;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.zhang.library.view.XMAutoHeightImageView;
import com.zhang.library.view.XMSlideMarqueeView;
import com.zhang.library.view.XMStrokeTextView;

import callback.ResponseCallback;
import callback.ResponseHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import listener.AnimationListenerAdapter;

import anim.AlphaAnimationBuilder;
import anim.TranslateAnimationBuilder;

import anim.BitmapDecoder;

import app.core.AppStore;
import app.core.EventPoster;
import app.core.RewardHelper;
import app.core.SlotMachineHelper;

import ui.ViewUtils;
import util.ToastUtils;
import utils.ViewAnimator;

import app.AppContext;
import collection.ListUtils;
import app.api.PlayStarApi;
import app.ads.AdSdkUtil;
import counter.RewardCounter;

public class SlotMachineActivity extends BaseEventActivity implements Runnable {
    private static final long DELAY_AUTO_STOP_SLIDE = 3000;
    private static final long DELAY_GEAR_STOP_GAP = 1000;   // 每个转轮停止的间隔时间

    /**
     * Holds every view of the inflated layout; created in onCreate before initView and initData,
     * which both read it.
     */
    private ViewHolder mViewHolder;
    /**
     * Each reel gets its own adapter, created lazily by its getter, but all three are filled with
     * the same picture list in requestSlotMachineScrollImage, so an index means the same picture
     * on every reel.
     */
    private SlotMachineScrollAdapter mFirstAdapter;
    private SlotMachineScrollAdapter mSecondAdapter;
    private SlotMachineScrollAdapter mThirdAdapter;
    /**
     * Task progress record; replaced by the fetch-task and receive-gold responses. While it is
     * null the progress bar shows 0 / 0 and the timed video offer is skipped.
     */
    private SlotMachineGoldDto mTaskInfo;
    /**
     * Latest join record from the server; null until fetchSlotJoinInfo answers, and onClickJoin
     * refuses to draw until then. Each successful draw overwrites it with the draw response.
     */
    private JoinSlotMachineDto mJoinInfo;
    /**
     * Filled only by onClickProbability and sorted there from highest to lowest probability, which
     * showProbabilityIncreaseDialog relies on when it reads from the end.
     */
    private List<RewardShowVo> mProbabilityList;
    private List<Integer> mOpportunityList;         // 投放看视频广告的机会列表
    /**
     * Set when the win animation starts and cleared when the reward dialog is dismissed, so the
     * animation cannot be started twice for one draw.
     */
    private boolean hasShownResult;
    private boolean isSlotMachineRunning;           // 老虎机是否正在抽奖
    /**
     * Zero means the draw won nothing; checkCurrentPositionCorrect and showJoinResult both branch
     * on this value.
     */
    private int mDrawPrizeId;                       // 抽中的奖项 id
    private int mRewardNum;                         // 奖励的数量
    /**
     * Display-only pool figure kept in memory; it starts random in initData and moves after each
     * draw without being sent anywhere.
     */
    private long mPrizeGold;                        // 奖池
    private Runnable mShowFingerRunnable;           // 显示 手指动画


    /**
     * 检查当前位置是否正确
     */
    private void checkCurrentPositionCorrect(@NonNull RecyclerView recyclerView, @NonNull SlotMachineScrollAdapter adapter) {
        // Loss path: only the first reel is corrected, because it stops last and by then the
        // second and third reels already carry their stop positions in their tags.
        if (mDrawPrizeId == 0) {
            if (recyclerView == mViewHolder.rvScrollFirst) {
                int size = adapter.getDataHolder().size();
                // Tags hold adapter positions that keep growing while the reel scrolls, so the
                // modulo maps them back to a picture index; for example tag 13 with 5 pictures
                // gives index 3.
                int currentPosition = (int) this.mViewHolder.rvScrollFirst.getTag() % size;
                int nextCurrentPosition = (int) this.mViewHolder.rvScrollSecond.getTag() % size;
                int nextThirdCurrentPosition = (int) this.mViewHolder.rvScrollThird.getTag() % size;
                // 未中奖时三个转轮不能停在同一图案上
                if (nextCurrentPosition == nextThirdCurrentPosition && currentPosition == nextCurrentPosition) {
                    // Moving the first reel one item further breaks the triple match, so a losing
                    // draw never shows three matching pictures.
                    this.mViewHolder.rvScrollFirst.smoothScrollToPosition((int) this.mViewHolder.rvScrollFirst.getTag() + 1);
                }
            }
            return;
        }
        // Win path: the tag was written by updateSlotMachineGear just before this call and marks
        // where the reel is settling.
        int currentPosition = (int) recyclerView.getTag();
        int size = adapter.getDataHolder().size();
        // For example tag 12 on a 5-picture list is picture index 2.
        int positionInList = currentPosition % size;
        SlotMachinePictureDto current = (SlotMachinePictureDto) adapter.getDataHolder().getDataAt(positionInList);
        // Already on the prize picture, so the reel is left where it stops.
        if (current.getId() == mDrawPrizeId) {
            return;
        }
        int prizePosition = SlotMachineHelper.getInstance().getPictureIndex(adapter.getDataHolder().getDataList(), mDrawPrizeId);
        // SlotMachineHelper works out from the current picture and the prize index how many items
        // forward to roll; scrolling forward from the current adapter position keeps the reel
        // turning in one direction instead of jumping back.
        int scrollStep = SlotMachineHelper.getInstance().getSpinSteps(adapter.getDataHolder().getDataList(), current, prizePosition);
        recyclerView.smoothScrollToPosition(currentPosition + scrollStep);
    }

    private SlotMachineScrollAdapter getFirstAdapter() {
        if (mFirstAdapter == null) {
            mFirstAdapter = new SlotMachineScrollAdapter();
        }
        return mFirstAdapter;
    }

    private SlotMachineScrollAdapter getSecondAdapter() {
        if (mSecondAdapter == null) {
            mSecondAdapter = new SlotMachineScrollAdapter();
        }
        return mSecondAdapter;
    }

    private Runnable getShowFingerRunnable() {
        if (mShowFingerRunnable == null) {
            // Shows the tapping finger hint; it is posted with a delay by startShowFingerAction
            // and removed whenever any view is clicked or the activity is destroyed.
            mShowFingerRunnable = new Runnable() {
                @Override
                public void run() {
                    // Checked again here because a draw may have started during the posting delay.
                    if (isSlotMachineRunning) {
                        return; // 老虎机数值执行过程中，不显示手指动画
                    }
                    // Moves the finger vertically from -0.1 to 0.2 of its own height with
                    // ease-in-out timing, so it appears to tap the button below.
                    Animation animation = TranslateAnimationBuilder.create(Animation.RELATIVE_TO_SELF)
                            .setFromXValue(0).setToXValue(0)
                            .setFromYValue(-0.1f).setToYValue(0.2f)
                            .setDuration(500).interpolator(new AccelerateDecelerateInterpolator())
                            .repeat(3, 2)
                            .listener(new AnimationListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    // When the hint finishes it hides itself and schedules the
                                    // next one, so the hint repeats as long as the user stays idle
                                    // and no draw is running.
                                    mViewHolder.ivFinger.setVisibility(View.GONE);
                                    startShowFingerAction();
                                }
                            })
                            .build();
                    mViewHolder.ivFinger.setVisibility(View.VISIBLE);
                    mViewHolder.ivFinger.startAnimation(animation);
                }
            };
        }
        return mShowFingerRunnable;
    }

    private SlotMachineScrollAdapter getThirdAdapter() {
        if (mThirdAdapter == null) {
            mThirdAdapter = new SlotMachineScrollAdapter();
        }
        return mThirdAdapter;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The four requests are independent and answered asynchronously, so any of the fields they
        // fill may still be null when the user first taps.
        initUserData();
        requestSlotMachineScrollImage();
        requestSlotMachineJoinInfo();
        requestSlotMachineTaskInfo();
        requestSlotMachineShowVideoAdOpportunity();
        // 奖池的数值随机生成
        Random random = new Random();
        // nextInt(5000000) returns 0 to 4999999, so the pool starts between 100000 and 5099999.
        mPrizeGold = 100000 + random.nextInt(5000000);
        mViewHolder.tvPrizePool.setText(String.valueOf(mPrizeGold));
        // 显示概率弹框
        mViewHolder.ivProbability.performClick();
        // 开始显示手点的动画
        startShowFingerAction();
    }

    private void initUserData() {
        // The padding spaces around the numbers are part of the displayed text, matching the other
        // counters on this screen.
        mViewHolder.tvGold.setText(" " + AppStore.getInstance().getGold() + " ");
        mViewHolder.tvDiamond.setText(" " + AppStore.getInstance().getDiamond() + " ");
    }

    private void initView() {
        ViewUtils.fitStatusBar(mViewHolder.layoutTop);
        // Sizes the progress bar to the measured size of its background image so the fill lines up
        // with the artwork.
        ViewUtils.setProgressBarSize(mViewHolder.pbProgress, ViewUtils.getWidth(mViewHolder.ivProgressBg), ViewUtils.getHeight(mViewHolder.ivProgressBg));
        mViewHolder.rvScrollFirst.setAdapter(getFirstAdapter());
        mViewHolder.rvScrollSecond.setAdapter(getSecondAdapter());
        mViewHolder.rvScrollThird.setAdapter(getThirdAdapter());
        // 设置 item 滚动数量
        mViewHolder.rvScrollFirst.setScrollDistance(45);
        mViewHolder.rvScrollSecond.setScrollDistance(45);
        mViewHolder.rvScrollThird.setScrollDistance(45);
        // 帮助按钮的动画
        Animation animation = BitmapDecoder.createAnimation(5);
        mViewHolder.ivHelp.startAnimation(animation);
        // All clickable views route to this activity's onClick, which cancels the finger hint
        // before dispatching.
        mViewHolder.ivBack.setOnClickListener(this);
        mViewHolder.ivGoldAdd.setOnClickListener(this);
        mViewHolder.ivProbability.setOnClickListener(this);
        mViewHolder.ivHelp.setOnClickListener(this);
        mViewHolder.ivProgressStarfish.setOnClickListener(this);
        mViewHolder.ivProgressGold.setOnClickListener(this);
        mViewHolder.ivOperation.setOnClickListener(this);
        ViewAnimator.startPulse(mViewHolder.ivOperation);
        // 抽奖动画回调
        mViewHolder.ivRewardAnim.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                // Cleared before the dialog opens so the dialog's confirm button can start the
                // next draw through onClickJoin.
                isSlotMachineRunning = false;
                showRewardDialog();
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onStep(int frame, double percentage) {
            }
        });
    }

    private void onClickAddGold() {
        // The dialog confirm leads to a rewarded video that grants gold; the string argument is
        // passed through unchanged.
        BaseDialog dialog = new EarnGoldDialog(mActivity, "tp118");
        dialog.setDialogCallback(new BaseDialog.DialogCallback() {
            @Override
            public void onConfirm() {
                processWatchVideoForGold();
            }
        });
        dialog.show();
    }

    private void onClickJoin() {
        // Ignored while a draw is in progress, so fast repeated taps cannot send several join
        // requests.
        if (isSlotMachineRunning) {
            return; // 正在抽奖中，不能获取 & 增加机会
        }
        if (mJoinInfo == null) {
            // Starts the join-info request so a later tap can proceed; this tap does nothing more.
            requestSlotMachineJoinInfo();
            return;     // 配置还未拉到的情况下，不能进行下一步操作
        }
        if (SlotMachineHelper.getInstance().canJoinFree(mJoinInfo)) {
            requestSlotMachineJoin();
            return;
        }
        // 无免费抽奖次数时，需要看广告获取次数
        AdSdkUtil.showVideoConfirm(mActivity, "sp119", new ResponseCallback() {
            @Override
            public void onFailure(ResponseBean responseBean) {
            }

            @Override
            public void onSuccess(Object data) {
                PlayStarApi.watchVideoByModule(mActivity, 19, new ResponseCallback() {
                    @Override
                    public void onFailure(ResponseBean responseBean) {

                    }

                    @Override
                    public void onSuccess(Object data) {
                        // 看视频获取一次抽奖机会
                        requestSlotMachineJoin();
                    }
                });
            }
        });
    }

    private void onClickProbability() {
        SlotMachineProbabilityDialog probabilityDialog = new SlotMachineProbabilityDialog(mActivity);
        probabilityDialog.setDialogCallback(new BaseDialog.DialogCallback() {
            @Override
            public void onLeftClick() {
                // The close animation has two stages: a ValueAnimator shrinks the dialog body from
                // full size to 10 percent over 300 ms, then its end listener slides and fades the
                // body toward the probability button.
                View currentView = probabilityDialog.getLayoutBodyView();
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f, 0.1f).setDuration(300);
                valueAnimator.setInterpolator(new LinearInterpolator());
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float scaleValue = (float) animation.getAnimatedValue();
                        currentView.setScaleX(scaleValue);
                        currentView.setScaleY(scaleValue);
                    }
                });
                valueAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // 缩小后移向概率按钮并淡出
                        float targetX = ViewUtils.getX(mViewHolder.ivProbability) - ViewUtils.getX(currentView);
                        float targetY = ViewUtils.getY(mViewHolder.ivProbability) - ViewUtils.getY(currentView);
                        // TranslateAnimation in RELATIVE_TO_SELF mode takes fractions of the
                        // view's own size, so the pixel offset is divided by width and height; for
                        // example a 300 px offset on a 600 px wide body gives 0.5.
                        float fromToX = targetX / ViewUtils.getWidth(currentView);
                        float fromToY = targetY / ViewUtils.getHeight(currentView);
                        TranslateAnimation translateAnimation = (TranslateAnimation) TranslateAnimationBuilder.create(Animation.RELATIVE_TO_SELF)
                                .setFromXValue(0).setToXValue(fromToX)
                                .setFromYValue(0).setToYValue(fromToY)
                                .setDuration(300)
                                .build();
                        AlphaAnimation alphaAnimation = (AlphaAnimation) AlphaAnimationBuilder.create()
                                .setFromAlpha(1.0f).setToAlpha(0.0f)
                                .setDuration(300).build();
                        // 创建 AnimationSet 并添加动画
                        AnimationSet animationSet = new AnimationSet(false);
                        animationSet.addAnimation(translateAnimation);
                        animationSet.addAnimation(alphaAnimation);
                        animationSet.setAnimationListener(new AnimationListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Dismissed only after the fade finishes so the body does not
                                // vanish mid-flight.
                                probabilityDialog.dismissDialog();
                            }
                        });
                        currentView.startAnimation(animationSet);
                    }
                });
                valueAnimator.start();
            }
        });
        // The list is fetched once and cached; later taps reuse the cached list and skip the
        // request.
        if (ListUtils.isEmpty(mProbabilityList)) {
            PlayStarApi.fetchSlotRewardList(mActivity, new ResponseCallback() {
                @Override
                public void onFailure(ResponseBean responseBean) {
                    ResponseHelper.handleError(this, responseBean);
                }

                @Override
                public void onSuccess(Object data) {
                    if (data == null) {
                        return;
                    }
                    mProbabilityList = (List<RewardShowVo>) ((AppResponseDto) data).data;
                    // 回报概率由高到低显示
                    Collections.sort(mProbabilityList, new Comparator<RewardShowVo>() {
                        @Override
                        public int compare(RewardShowVo pre, RewardShowVo next) {
                            // Negating the comparison sorts from highest to lowest; probabilities
                            // 0.1, 0.5, 0.3 become 0.5, 0.3, 0.1.
                            return -Float.compare(pre.getProbabilityFloat(), next.getProbabilityFloat());
                        }
                    });
                    probabilityDialog.setDataList(mProbabilityList);
                    // On this path the dialog opens only when the request succeeds, so a failed
                    // fetch shows no dialog.
                    probabilityDialog.show();
                }
            });
            return;
        }
        probabilityDialog.setDataList(mProbabilityList);
        probabilityDialog.show();
    }

    private void onClickReceiveGoldReward() {
        if (mTaskInfo == null) {
            return;
        }
        // The gold icon is clickable at all times, but it only acts when the task reports a reward
        // is available.
        if (!mTaskInfo.isRewardAvailable()) {
            return;
        }
        AdSdkUtil.showVideoConfirm(mActivity, "sp106", new ResponseCallback() {
            @Override
            public void onFailure(ResponseBean responseBean) {

            }

            @Override
            public void onSuccess(Object data) {
                // The watch is reported to the server first, and only a successful report leads to
                // claiming the task gold.
                PlayStarApi.watchVideoByModule(mActivity, 20, new ResponseCallback() {
                    @Override
                    public void onFailure(ResponseBean responseBean) {

                    }

                    @Override
                    public void onSuccess(Object data) {
                        // 看视频后领取任务奖励
                        requestSlotMachineReceiveGold();
                    }
                });
            }
        });
    }

    /**
     * Offers a video after a reward dialog when the number of completed draws is one of the
     * server-listed counts; for example with a list of 3 and 6 and an actual join count of 3, the
     * offer appears.
     */
    private void processAutoShowVideoAd() {
        if (ListUtils.isEmpty(mOpportunityList)) {
            return;
        }
        if (mTaskInfo == null) {
            return;         // 任务数据为 null，不触发视频广告
        }
        int actualJoinCount = mTaskInfo.getActualJoinNum();
        // Lookup by value: contains boxes the int, so it compares counts, not list indexes.
        if (!mOpportunityList.contains(actualJoinCount)) {
            return;
        }
        AdSdkUtil.showVideoConfirm(mActivity, "sp116", new ResponseCallback() {
            @Override
            public void onFailure(ResponseBean responseBean) {
            }

            @Override
            public void onSuccess(Object data) {
                // The watch is reported with no callback, so this path grants nothing on screen.
                PlayStarApi.watchVideoByModule(mActivity, 14, null);
            }
        });
    }

    /**
     * Each call stops at most one reel and reposts the activity itself, so successive runs stop
     * the third, second and first reels one DELAY_GEAR_STOP_GAP apart; once no reel is running the
     * result is shown after one more gap.
     */
    private void processStopGearSlide() {
        if (mViewHolder.rvScrollThird.isRunning()) {
            mViewHolder.rvScrollThird.stop();
            // Snap first, then correct: updateSlotMachineGear writes the stop position into the
            // tag that checkCurrentPositionCorrect reads.
            updateSlotMachineGear(mViewHolder.rvScrollThird, getThirdAdapter());
            checkCurrentPositionCorrect(mViewHolder.rvScrollThird, getThirdAdapter());
            AppContext.getMainHandler().postDelayed(this, DELAY_GEAR_STOP_GAP);
            return;
        } else if (mViewHolder.rvScrollSecond.isRunning()) {
            mViewHolder.rvScrollSecond.stop();
            updateSlotMachineGear(mViewHolder.rvScrollSecond, getSecondAdapter());
            checkCurrentPositionCorrect(mViewHolder.rvScrollSecond, getSecondAdapter());
            AppContext.getMainHandler().postDelayed(this, DELAY_GEAR_STOP_GAP);
            return;
        } else if (mViewHolder.rvScrollFirst.isRunning()) {
            mViewHolder.rvScrollFirst.stop();
            updateSlotMachineGear(mViewHolder.rvScrollFirst, getFirstAdapter());
            checkCurrentPositionCorrect(mViewHolder.rvScrollFirst, getFirstAdapter());
        }
        // Reached only on the run that stops the first reel or when no reel was running; the extra
        // delay gives the last reel's correction scroll time to finish before the result appears.
        AppContext.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showJoinResult();
            }
        }, DELAY_GEAR_STOP_GAP);
    }

    private void processWatchVideoForGold() {
        AdSdkUtil.showVideoConfirm(mActivity, "sp112", new ResponseCallback() {
            @Override
            public void onFailure(ResponseBean responseBean) {
            }

            @Override
            public void onSuccess(Object data) {
                PlayStarApi.watchVideoByModule(mActivity, 2, new ResponseCallback() {
                    @Override
                    public void onFailure(ResponseBean responseBean) {

                    }

                    @Override
                    public void onSuccess(Object data) {
                        // A null response ends the flow with no dialog and no gold change.
                        if (data == null) {
                            return;
                        }
                        WatchVideoResultDto watchVideoResult = (WatchVideoResultDto) ((AppResponseDto) data).data;
                        RewardHelper.showGoldRewardDialog(mActivity, "tp016", watchVideoResult.getRewardNum(), false, new BaseDialog.DialogCallback() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                super.onDismiss(dialog);
                                // An interstitial follows once the gold dialog closes, whichever
                                // way it was closed.
                                AdSdkUtil.showPlaqueAd(mActivity, "cp014");
                            }
                        });

                        // The local gold total is raised immediately instead of waiting for a
                        // refreshed user record.
                        int gold = AppStore.getInstance().getGold() + watchVideoResult.getRewardNum();
                        AppStore.getInstance().updateGold(gold);
                    }
                });
            }
        });
    }

    private void requestSlotMachineJoin() {
        // Set before the request so taps, back presses and finger hints are blocked while waiting;
        // every failure branch below must clear it or the screen stays locked.
        isSlotMachineRunning = true;
        // 向服务器发送获取奖品的请求，展示服务器返回的结果
        PlayStarApi.joinSlotMachine(mActivity, new ResponseCallback() {
            @Override
            public void onFailure(ResponseBean responseBean) {
                isSlotMachineRunning = false;
            }

            @Override
            public void onSuccess(Object data) {
                if (data == null) {
                    isSlotMachineRunning = false;
                    return;
                }
                // Other screens are told to refresh their task and activity data because a draw
                // counts toward them.
                EventPoster.postTaskRefreshEvent();
                EventPoster.postRefreshActiveEvent();
                // The join response replaces mJoinInfo, so the next canJoinFree check uses the
                // server's post-draw state.
                mJoinInfo = (JoinSlotMachineDto) ((AppResponseDto) data).data;
                mDrawPrizeId = mJoinInfo.getId();
                mRewardNum = mJoinInfo.getRewardNum();
                // 更新奖池的数据
                if (mDrawPrizeId == 0) {
                    // 未中奖时，奖池随机增加 1000 ~ 10999
                    Random random = new Random();
                    // nextInt(10000) returns 0 to 9999, so a loss grows the pool by 1000 to 10999.
                    mPrizeGold = mPrizeGold + 1000 + random.nextInt(10000);
                } else {
                    // 中奖时，奖池扣除奖励的数量
                    mPrizeGold = mPrizeGold - mJoinInfo.getRewardNum();
                }
                mViewHolder.tvPrizePool.setText(" " + mPrizeGold + " ");
                if (mTaskInfo != null) {
                    // Calls processJoinDrawOnce on the task record and redraws the progress bar
                    // from it, so progress moves without refetching the task.
                    mTaskInfo.processJoinDrawOnce();
                    showSlotMachineTaskInfo();
                }
                // Reels start only after the result is known, so the stop logic already has the
                // prize id when it steers the reels.
                startSlotMachineWorkingAnim();
            }
        });
    }

    private void requestSlotMachineJoinInfo() {
        PlayStarApi.fetchSlotJoinInfo(mActivity, new ResponseCallback() {
            @Override
            public void onFailure(ResponseBean responseBean) {

            }

            @Override
            public void onSuccess(Object data) {
                if (data == null) {
                    return;
                }
                mJoinInfo = (JoinSlotMachineDto) ((AppResponseDto) data).data;
            }
        });
    }

    private void requestSlotMachineReceiveGold() {
        PlayStarApi.receiveSlotGold(mActivity, new ResponseCallback() {
            @Override
            public void onFailure(ResponseBean responseBean) {

            }

            @Override
            public void onSuccess(Object data) {
                if (data == null) {
                    return;
                }
                // The response carries the whole task record, which replaces the local one before
                // the progress bar is redrawn.
                mTaskInfo = (SlotMachineGoldDto) ((AppResponseDto) data).data;
                RewardHelper.showGoldReward(mActivity, "tp001", mTaskInfo.getReceiveNum(), null);
                showSlotMachineTaskInfo();
                int gold = AppStore.getInstance().getGold();
                // Gold is credited by adding the received amount to the stored total.
                AppStore.getInstance().updateGold(gold + mTaskInfo.getReceiveNum());
            }
        });
    }

    private void requestSlotMachineScrollImage() {
        PlayStarApi.fetchSlotImages(mActivity, new ResponseCallback() {
            @Override
            public void onFailure(ResponseBean responseBean) {

            }

            @Override
            public void onSuccess(Object data) {
                if (data == null) {
                    return;
                }
                List<SlotMachinePictureDto> list = (List<SlotMachinePictureDto>) ((AppResponseDto) data).data;
                // The same list instance is given to all three adapters, so picture indexes match
                // across reels.
                getFirstAdapter().getDataHolder().setDataList(list);
                getSecondAdapter().getDataHolder().setDataList(list);
                getThirdAdapter().getDataHolder().setDataList(list);
                // 在第一个位置
                mViewHolder.rvScrollFirst.smoothScrollToPosition(1);
                mViewHolder.rvScrollSecond.smoothScrollToPosition(1);
                mViewHolder.rvScrollThird.smoothScrollToPosition(1);
            }
        });
    }

    private void requestSlotMachineShowVideoAdOpportunity() {
        PlayStarApi.fetchSlotVideoList(mActivity, new ResponseCallback() {
            @Override
            public void onFailure(ResponseBean responseBean) {

            }

            @Override
            public void onSuccess(Object data) {
                if (data == null) {
                    return;
                }
                // Draw counts after which a video is offered; read by processAutoShowVideoAd.
                mOpportunityList = (List<Integer>) ((AppResponseDto) data).data;
            }
        });
    }

    private void requestSlotMachineTaskInfo() {
        PlayStarApi.fetchSlotGoldTask(mActivity, new ResponseCallback() {
            @Override
            public void onFailure(ResponseBean responseBean) {
            }

            @Override
            public void onSuccess(Object data) {
                if (data == null) {
                    return;
                }
                mTaskInfo = (SlotMachineGoldDto) ((AppResponseDto) data).data;
                showSlotMachineTaskInfo();
            }
        });
    }

    /**
     * 处理抽奖结果的显示
     */
    private void showJoinResult() {
        // On a loss there is no win animation, so the draw ends here and the dialog opens right
        // away.
        if (mDrawPrizeId == 0) {
            isSlotMachineRunning = false;
            showRewardDialog();
            return;
        }
        // Guards against a second call starting the SVGA animation again before its dialog has
        // been dismissed.
        if (hasShownResult) {
            return;
        }
        hasShownResult = true;
        mViewHolder.ivRewardAnim.setVisibility(View.VISIBLE);
        mViewHolder.ivRewardAnim.startAnimation();
    }

    private void showProbabilityIncreaseDialog() {
        // Without the probability list there is nothing to show, so an interstitial is shown
        // instead.
        if (ListUtils.isEmpty(mProbabilityList)) {
            AdSdkUtil.showPlaqueAd(mActivity, "cp011");
            return;
        }
        List<RewardShowVo> topThree = new ArrayList<>();
        // Reads from the end of a list sorted from highest to lowest probability, so it collects
        // up to three of the lowest-probability entries, lowest first; a list shorter than three
        // yields all of them.
        for (int i = mProbabilityList.size() - 1; i >= 0; i--) {
            topThree.add(mProbabilityList.get(i));
            if (topThree.size() == 3) {
                break;
            }
        }
        new SlotMachineProbabilityIncreaseDialog(mActivity)
                .setDataList(topThree)
                .setDialogCallback(new BaseDialog.DialogCallback() {
                    @Override
                    public void onRightClick() {
                        // The right button starts a draw through the same click path as the
                        // operation button.
                        mViewHolder.ivOperation.performClick();
                    }
                })
                .show();
    }

    private void showRewardDialog() {
        // RewardCounter.count is static, so it keeps counting across visits to this screen for as
        // long as the process lives.
        RewardCounter.count++;
        SlotMachineRewardDialog dialog = new SlotMachineRewardDialog(mActivity);
        dialog.setRewardInfo(mRewardNum, mDrawPrizeId != 0);
        dialog.setDialogCallback(new BaseDialog.DialogCallback() {
            @Override
            public void onCancel() {
                startShowFingerAction();
                // The first cancelled reward dialog leads to the probability-increase dialog; from
                // the second onward an interstitial is shown instead.
                if (RewardCounter.count > 1) {
                    // 第二次及以上展示插屏，否则展示概率提升弹框
                    AdSdkUtil.showPlaqueAd(mActivity, "cp011");
                } else {
                    showProbabilityIncreaseDialog();
                }
            }

            @Override
            public void onConfirm() {
                onClickJoin();
            }

            @Override
            public void onDismiss(DialogInterface dialog) {
                // Resets the one-shot guard and hides the win animation so the next draw starts
                // clean.
                hasShownResult = false;
                mViewHolder.ivRewardAnim.setVisibility(View.GONE);
            }
        });
        dialog.show();
        int gold = AppStore.getInstance().getGold();
        // The reward is credited locally as soon as the dialog opens, whether or not the user
        // confirms it.
        AppStore.getInstance().updateGold(gold + mRewardNum);
        // Checked after every draw's result, so the video offer can appear on top of the reward
        // dialog.
        processAutoShowVideoAd();
    }

    private void showSlotMachineTaskInfo() {
        // With no task record the counter reads 0 / 0 and the gold icon stops pulsing; the
        // progress bar is left as it was.
        if (mTaskInfo == null) {
            mViewHolder.tvProgress.setText(" 0 / 0 ");
            mViewHolder.ivProgressGold.clearAnimation();
            mViewHolder.tvTaskReward.setText("");
            return;
        }
        // For example 3 completed draws of a 10-draw target shows " 3 / 10 " and fills the bar to
        // 3 of 10.
        mViewHolder.tvProgress.setText(" " + mTaskInfo.getActualJoinNum() + " / " + mTaskInfo.getJoinNum() + " ");
        mViewHolder.pbProgress.setMax(mTaskInfo.getJoinNum());
        mViewHolder.pbProgress.setProgress(mTaskInfo.getActualJoinNum());
        mViewHolder.tvTaskReward.setText(String.valueOf(mTaskInfo.getRewardNum()));
        // The gold icon animates only while a reward can be claimed, hinting that it is tappable.
        if (mTaskInfo.isRewardAvailable()) {
            mViewHolder.ivProgressGold.startAnimation(BitmapDecoder.createAnimation(5));
        } else {
            mViewHolder.ivProgressGold.clearAnimation();
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SlotMachineActivity.class);
        context.startActivity(intent);
    }

    private void startShowFingerAction() {
        // No hint is queued during a draw; the next one is queued after the reward dialog is
        // cancelled.
        if (isSlotMachineRunning) {
            return; // 如果老虎机正在执行数值抽奖过程中，不再显示手指动画
        }
        // The delay comes from SlotMachineHelper, so the hint appears only after that idle period.
        AppContext.getMainHandler().postDelayed(getShowFingerRunnable(), SlotMachineHelper.getInstance().getFreeTimeMillis());
    }

    private void startSlotMachineWorkingAnim() {
        mViewHolder.rvScrollFirst.start();
        mViewHolder.rvScrollSecond.start();
        mViewHolder.rvScrollThird.start();
        // The activity is posted as the Runnable, so after the spin duration run calls
        // processStopGearSlide to begin stopping the reels.
        long duration = SlotMachineHelper.getInstance().getSpinDurationMillis();
        AppContext.getMainHandler().postDelayed(this, duration);
    }

    /**
     * 更新老虎机的转轮，停在最后一个完整可见的位置
     */
    private void updateSlotMachineGear(@NonNull RecyclerView recyclerView, @NonNull SlotMachineScrollAdapter adapter) {
        if (recyclerView.getLayoutManager() == null) {
            return;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastCompletelyVisibleItem = linearLayoutManager.findLastCompletelyVisibleItemPosition();
        // If no item is fully visible, the last partly visible one is used so the reel still snaps
        // to a real position.
        if (lastCompletelyVisibleItem == RecyclerView.NO_POSITION) {
            lastCompletelyVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
        }
        recyclerView.smoothScrollToPosition(lastCompletelyVisibleItem);
        // The tag is the only record of where each reel stopped; checkCurrentPositionCorrect and
        // the loss check read it back.
        recyclerView.setTag(lastCompletelyVisibleItem);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored during a draw so the result and the reward credit are not cut off.
        if (isSlotMachineRunning) {
            return;
        }
        if (mViewHolder.ivRewardAnim != null) {
            // Stops and clears the SVGA animation before leaving so it does not keep playing on a
            // closing screen.
            mViewHolder.ivRewardAnim.stopAnimation(true);
            mViewHolder.ivRewardAnim.clear();
        }
        // Other components are told this page is closing, keyed by the class name.
        EventPoster.postPageCloseEvent(SlotMachineActivity.class.getName());
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Every click first cancels any pending or running finger hint; it comes back after the
        // next reward dialog is cancelled.
        AppContext.getMainHandler().removeCallbacks(getShowFingerRunnable());
        if (mViewHolder.ivFinger.getAnimation() != null) {
            mViewHolder.ivFinger.getAnimation().cancel();
            mViewHolder.ivFinger.clearAnimation();
        }
        mViewHolder.ivFinger.setVisibility(View.GONE);
        if (v == mViewHolder.ivGoldAdd) {
            onClickAddGold();
        } else if (v == mViewHolder.ivHelp || v == mViewHolder.ivProgressStarfish) {
            ToastUtils.show(AppContext.getString(R.string.slot_machine_help_tip));
        } else if (v == mViewHolder.ivProgressGold) {
            onClickReceiveGoldReward();
        } else if (v == mViewHolder.ivOperation) {
            onClickJoin();
        } else if (v == mViewHolder.ivProbability) {
            onClickProbability();
        } else {
            super.onClick(v);
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated through ViewHolder so all views are bound once and reused through the
        // activity's lifetime.
        mViewHolder = new ViewHolder(getLayoutInflater().inflate(R.layout.activity_slot_machine, null));
        setContentView(mViewHolder.rootView);
        ViewUtils.initStatusBar(mActivity);
        ViewUtils.setStatusBarLightMode(false, mActivity);
        // initView must run before initData because initData clicks the probability button and
        // relies on the listeners and adapters set up here.
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        // Removes the pending reel-stop runs and finger hints so none fire after the activity is
        // gone.
        AppContext.getMainHandler().removeCallbacks(this);
        AppContext.getMainHandler().removeCallbacks(getShowFingerRunnable());
        super.onDestroy();
    }

    @Override
    public void onMessageEvent(BaseEvent baseEvent) {
        // Only user events refresh the gold and diamond counters; other events are ignored here.
        if (baseEvent instanceof UserUIEvent) {
            initUserData();
        }
    }

    @Override
    public void run() {
        // Each run stops one reel; processStopGearSlide reposts this runnable until all three are
        // stopped.
        processStopGearSlide();
    }

    /**
     * Plain holder that looks up each view of the slot machine layout by id once; it adds no
     * behaviour.
     */
    public static final class ViewHolder {
        public View rootView;
        public ConstraintLayout layoutTop;
        public ImageView ivBack;
        public XMStrokeTextView tvGold;
        public XMStrokeTextView tvDiamond;
        public ImageView ivGoldBg;
        public ImageView ivGoldIcon;
        public ImageView ivGoldAdd;
        public ImageView ivDiamondBg;
        public ImageView ivDiamondIcon;
        public XMAutoHeightImageView ivBg;
        public NestedScrollView nsvScroll;
        public XMAutoHeightImageView ivMachineBg;
        public XMStrokeTextView tvPrizePool;
        public Guideline guideLogoTop;
        public Guideline guideMoneyVertical;
        public Guideline guideScrollTop;
        public Guideline guideScrollBottom;
        public Guideline guideScrollLeft;
        public Guideline guideScrollRight;
        public XMSlideMarqueeView rvScrollFirst;
        public XMSlideMarqueeView rvScrollSecond;
        public XMSlideMarqueeView rvScrollThird;
        public Guideline guideProgressTop;
        public XMAutoHeightImageView ivProgressBg;
        public ProgressBar pbProgress;
        public ImageView ivProgressStarfish;
        public ImageView ivHelp;
        public ImageView ivProgressGold;
        public Space spaceTaskGoldTarget;
        public XMStrokeTextView tvTaskReward;
        public XMStrokeTextView tvProgress;
        public Space spaceCrab;
        public XMAutoHeightImageView ivCrab;
        public XMAutoHeightImageView ivOperation;
        public ImageView ivFinger;
        public ImageView ivProbability;
        public SVGAImageView ivRewardAnim;
        public ConstraintLayout layoutDiamond;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            ivBg = (XMAutoHeightImageView) rootView.findViewById(R.id.iv_bg);
            ivMachineBg = (XMAutoHeightImageView) rootView.findViewById(R.id.iv_machine_bg);
            guideLogoTop = (Guideline) rootView.findViewById(R.id.guide_logo_top);
            guideMoneyVertical = (Guideline) rootView.findViewById(R.id.guide_money_vertical);
            tvPrizePool = (XMStrokeTextView) rootView.findViewById(R.id.tv_prize_pool);
            guideScrollTop = (Guideline) rootView.findViewById(R.id.guide_scroll_top);
            guideScrollBottom = (Guideline) rootView.findViewById(R.id.guide_scroll_bottom);
            guideScrollLeft = (Guideline) rootView.findViewById(R.id.guide_scroll_left);
            guideScrollRight = (Guideline) rootView.findViewById(R.id.guide_scroll_right);
            rvScrollFirst = (XMSlideMarqueeView) rootView.findViewById(R.id.rv_scroll_first);
            rvScrollSecond = (XMSlideMarqueeView) rootView.findViewById(R.id.rv_scroll_second);
            rvScrollThird = (XMSlideMarqueeView) rootView.findViewById(R.id.rv_scroll_third);
            guideProgressTop = (Guideline) rootView.findViewById(R.id.guide_progress_top);
            ivProgressBg = (XMAutoHeightImageView) rootView.findViewById(R.id.iv_progress_bg);
            pbProgress = (ProgressBar) rootView.findViewById(R.id.pb_progress);
            ivProgressStarfish = (ImageView) rootView.findViewById(R.id.iv_progress_starfish);
            ivHelp = (ImageView) rootView.findViewById(R.id.iv_help);
            ivProgressGold = (ImageView) rootView.findViewById(R.id.iv_progress_gold);
            spaceTaskGoldTarget = (Space) rootView.findViewById(R.id.space_task_gold_target);
            tvTaskReward = (XMStrokeTextView) rootView.findViewById(R.id.tv_task_reward);
            tvProgress = (XMStrokeTextView) rootView.findViewById(R.id.tv_progress);
            spaceCrab = (Space) rootView.findViewById(R.id.space_crab);
            ivCrab = (XMAutoHeightImageView) rootView.findViewById(R.id.iv_crab);
            ivOperation = (XMAutoHeightImageView) rootView.findViewById(R.id.iv_operation);
            ivFinger = (ImageView) rootView.findViewById(R.id.iv_finger);
            nsvScroll = (NestedScrollView) rootView.findViewById(R.id.nsv_scroll);
            ivBack = (ImageView) rootView.findViewById(R.id.iv_back);
            ivGoldBg = (ImageView) rootView.findViewById(R.id.iv_gold_bg);
            ivGoldIcon = (ImageView) rootView.findViewById(R.id.iv_gold_icon);
            ivGoldAdd = (ImageView) rootView.findViewById(R.id.iv_gold_add);
            tvGold = (XMStrokeTextView) rootView.findViewById(R.id.tv_gold);
            ivDiamondBg = (ImageView) rootView.findViewById(R.id.iv_diamond_bg);
            ivDiamondIcon = (ImageView) rootView.findViewById(R.id.iv_diamond_icon);
            tvDiamond = (XMStrokeTextView) rootView.findViewById(R.id.tv_diamond);
            layoutDiamond = (ConstraintLayout) rootView.findViewById(R.id.layout_diamond);
            layoutTop = (ConstraintLayout) rootView.findViewById(R.id.layout_top);
            ivProbability = (ImageView) rootView.findViewById(R.id.iv_probability);
            ivRewardAnim = (SVGAImageView) rootView.findViewById(R.id.iv_reward_anim);
        }
    }
}
