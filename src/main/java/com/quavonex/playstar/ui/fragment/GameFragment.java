/*
 * Drives the game hub screen: gold and activity counts from AppStore, a resource-site banner, six
 * activity bubbles bound to the user's activity tasks, a progress bar of collected over total
 * rewards, and entrances to the puzzle, slot machine and prize pool screens. onViewCreated finds
 * the views through ViewHolder, wires clicks and starts attention animations; onActivityCreated
 * then fills user data and banner and fetches the task list. Each fetch binds task i to bubble i
 * and stores the task as the bubble's tag, which a bubble click later reads to either claim the
 * reward or start the task. Event bus messages and pull-to-refresh re-run parts of this load.
 */
package com.quavonex.playstar.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;

import com.apps.convert.dialog.ActivenessConvertGoldDialog;
import com.apps.pool.activity.PrizePoolActivity;
import com.apps.puzzle.activity.PuzzleGameActivity;
import com.quavonex.playstar.R;
import com.quavonex.playstar.data.event.BaseEvent;
import com.quavonex.playstar.data.event.RefreshActiveEvent;
import com.quavonex.playstar.data.event.UserUIEvent;
import com.quavonex.playstar.data.model.ActiveTaskVo;
import com.quavonex.playstar.data.model.AppResponseDto;
import com.quavonex.playstar.data.model.ParamDataDto;
import com.quavonex.playstar.data.model.ResourceSiteListVo;
import com.quavonex.playstar.data.model.TaskRewardVo;
import com.quavonex.playstar.ui.activity.InviteFriendActivity;
import com.quavonex.playstar.ui.activity.MainActivity;
import com.quavonex.playstar.ui.activity.SlotMachineActivity;
import com.quavonex.playstar.ui.adapter.ResourceSiteBannerAdapter;
import com.quavonex.playstar.ui.dialog.ActiveRuleDialog;
import com.quavonex.playstar.ui.dialog.SignInDialog;
import com.quavonex.playstar.ui.fragment.base.BaseEventFragment;
import com.quavonex.playstar.ui.widget.ActiveBubbleView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhang.library.view.XMAutoHeightImageView;
import com.zhang.library.view.XMAutoSizeTextView;

import callback.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import app.AppContext;

import anim.AlphaAnimationBuilder;
import anim.ScaleAnimationBuilder;
import anim.TranslateAnimationBuilder;

import listener.AnimationListenerAdapter;

import collection.ListUtils;

import ui.ViewUtils;

import app.api.PlayStarApi;

import app.ads.AdSdkUtil;

import app.puzzle.PuzzleManager;

import app.core.AppStore;
import app.core.AppUtils;

import util.ToastUtils;

public class GameFragment extends BaseEventFragment {


    /**
     * Null until onViewCreated; every view access in this class, including network callbacks, goes
     * through it.
     */
    private ViewHolder mViewHolder;

    //活跃度气泡在内存中的管理队列
    private List<ActiveBubbleView> mBubbleViewList;

    //banner数据适配器
    private ResourceSiteBannerAdapter mBannerAdapter;



    /**
     * Created lazily so the banner gets the same adapter instance that initBannerData later fills
     * with data.
     */
    private ResourceSiteBannerAdapter getBannerAdapter() {
        if (mBannerAdapter == null) {
            mBannerAdapter = new ResourceSiteBannerAdapter();
        }
        return mBannerAdapter;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_game, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewHolder = new ViewHolder(view);
        ViewUtils.fitStatusBar(mViewHolder.layoutTop);

        //气泡管理集合
        mBubbleViewList = new ArrayList<>();
        // Order matters: showBubbleInfo binds task i of the fetched list to entry i here, so
        // reordering these lines changes which bubble shows which task.
        mBubbleViewList.add(mViewHolder.viewBubble1);
        mBubbleViewList.add(mViewHolder.viewBubble2);
        mBubbleViewList.add(mViewHolder.viewBubble3);
        mBubbleViewList.add(mViewHolder.viewBubble4);
        mBubbleViewList.add(mViewHolder.viewBubble5);
        mBubbleViewList.add(mViewHolder.viewBubble6);

        // The fragment itself is the listener for every clickable view; onClick tells them apart
        // by view id.
        mViewHolder.viewBubble1.setOnClickListener(this);
        mViewHolder.viewBubble2.setOnClickListener(this);
        mViewHolder.viewBubble3.setOnClickListener(this);
        mViewHolder.viewBubble4.setOnClickListener(this);
        mViewHolder.viewBubble5.setOnClickListener(this);
        mViewHolder.viewBubble6.setOnClickListener(this);
        mViewHolder.ivGoldAdd.setOnClickListener(this);
        mViewHolder.layoutGold.setOnClickListener(this);
        mViewHolder.ivConvertEntrance.setOnClickListener(this);
        mViewHolder.layoutActive.setOnClickListener(this);
        mViewHolder.ivHelp.setOnClickListener(this);
        mViewHolder.ivEntrancePuzzle.setOnClickListener(this);
        mViewHolder.ivEntranceSlotMachine.setOnClickListener(this);
        mViewHolder.ivEntrancePrizePool.setOnClickListener(this);

        mViewHolder.clickInternal.setOnClickListener(this);

        //根据进度条背景图设置进度条的大小
        ViewUtils.setProgressBarSize(mViewHolder.pbProgress, ViewUtils.getWidth(mViewHolder.ivProgressBg), ViewUtils.getHeight(mViewHolder.ivProgressBg));

        // Pulses the convert entrance from 1.0 to 1.1 scale around its centre for 700 ms, with
        // repeat count 2.
        ScaleAnimationBuilder animationBuilder = ScaleAnimationBuilder.create(Animation.RELATIVE_TO_SELF);
        animationBuilder.setPivotCenter()
                .setFromX(1f)
                .setToX(1.1f)
                .setFromY(1f)
                .setToY(1.1f)
                .setDuration(700)
                .setRepeatCount(2);
        ScaleAnimation scaleAnimation = (ScaleAnimation) animationBuilder.build();
        mViewHolder.ivConvertEntrance.startAnimation(scaleAnimation);

        // Pull-to-refresh reloads only the task list, not the gold count or banner; both callbacks
        // of requestActiveTaskList stop the spinner.
        mViewHolder.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestActiveTaskList();
            }
        });

        //手指滑动动画
        TranslateAnimationBuilder translateAnimationBuilder = TranslateAnimationBuilder.create(Animation.RELATIVE_TO_SELF);
        // Offsets are fractions of the finger image's own size: it moves from 10% left and up to
        // 20% of its width right and 30% of its height down in 500 ms.
        translateAnimationBuilder.setFromXValue(-0.1f)
                .setToXValue(0.2f)
                .setFromYValue(-0.1f)
                .setToYValue(0.3f)
                .setDuration(500)
                .setRepeatCount(2);
        TranslateAnimation translateAnimation = (TranslateAnimation) translateAnimationBuilder.build();
        mViewHolder.ivTaskFinger.startAnimation(translateAnimation);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Several ids share a branch: gold icon and gold layout, convert image and its click area,
        // help icon and activity layout, and all six bubbles, which are cast to ActiveBubbleView.
        switch (v.getId()) {
            case R.id.iv_gold_add:
            case R.id.layout_gold:
                AppUtils.showEarnGold(mActivity);
                break;
            case R.id.iv_convert_entrance:
            case R.id.click_internal:
                //打开活跃度兑换金币弹窗
                AppUtils.logMessage("钻石转换活跃度弹窗已隐藏");
                new ActivenessConvertGoldDialog(mActivity).show();
                break;
            case R.id.iv_entrance_puzzle:
                PuzzleGameActivity.start(mActivity);
                // Each game entrance starts its screen and then passes its own code to
                // recordEscalation.
                AppUtils.recordEscalation(mActivity, 6);
                break;
            case R.id.iv_entrance_slot_machine:
                SlotMachineActivity.start(mActivity);
                AppUtils.recordEscalation(mActivity, 7);
                break;
            case R.id.iv_entrance_prize_pool:
                PrizePoolActivity.start(mActivity);
                AppUtils.recordEscalation(mActivity, 5);
                break;
            case R.id.iv_help:
            case R.id.layout_active:
                ActiveRuleDialog activeRuleDialog = new ActiveRuleDialog(mActivity);
                activeRuleDialog.show();
                break;
            case R.id.view_bubble_1:
            case R.id.view_bubble_2:
            case R.id.view_bubble_3:
            case R.id.view_bubble_4:
            case R.id.view_bubble_5:
            case R.id.view_bubble_6:
                onClickBubbleView((ActiveBubbleView) v);
                break;
        }
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        // UserUIEvent only redraws the gold and activity texts, RefreshActiveEvent refetches the
        // tasks, and any other event is ignored.
        if(event instanceof UserUIEvent) {
            initUserData();
        }
        else if(event instanceof RefreshActiveEvent) {
            requestActiveTaskList();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onViewCreated in the fragment lifecycle, so mViewHolder and mBubbleViewList
        // already exist when user data, banner and task fetch start here.
        super.onActivityCreated(savedInstanceState);
        initUserData();
        initBannerData();
        requestActiveTaskList();
        PuzzleManager.getInstance().release();
    }

    /**
     * 根据登陆数据刷新用户状态信息
     * 1、金币数量显示
     * 2、活跃度数量显示
     */
    private void initUserData() {
        //初始化金币数量显示
        int gold = AppStore.getInstance().getGold();
        // Values are shown as plain decimal strings, e.g. 1500 gold becomes "1500"; activity uses
        // the long stamp from AppStore.
        mViewHolder.tvGold.setText(String.valueOf(gold));
        //初始化活跃度数量显示
        long activeStamp = AppStore.getInstance().getActiveStamp();
        mViewHolder.tvActive.setText(String.valueOf(activeStamp));
    }

    /**
     * 初始化轮播相关的显示与加载
     */
    private void initBannerData() {
        // Banner clicks are handed to the clicked ResourceSiteListVo itself, which decides what to
        // open.
        mViewHolder.viewBanner.setAdapter(getBannerAdapter());
        mViewHolder.viewBanner.setOnBannerListener(new OnBannerListener<ResourceSiteListVo>() {
            @Override
            public void OnBannerClick(ResourceSiteListVo data, int position) {
                data.onClick(mActivity);
            }
        });

        //获取轮播资源位数据
        List<ResourceSiteListVo> datas = AppStore.getInstance().getCurrentResourceSites(9);
        // An empty list hides both the banner and its CardView and returns before setDatas, so the
        // adapter keeps whatever data it had.
        if(ListUtils.isEmpty(datas)) {
            mViewHolder.viewBanner.setVisibility(View.GONE);
            mViewHolder.layoutBanner.setVisibility(View.GONE);
            return;
        }
        mViewHolder.viewBanner.setVisibility(View.VISIBLE);
        mViewHolder.layoutBanner.setVisibility(View.VISIBLE);
        getBannerAdapter().setDatas(datas);
    }

    /**
     * 点击气泡进行活跃度的收集
     * @param bubbleView 气泡自定义的view
     */
    private void onClickBubbleView(ActiveBubbleView bubbleView) {
        // Only showBubbleInfo sets a tag, so a bubble that has never been bound to a task ignores
        // clicks.
        if(bubbleView.getTag() == null) {
            return;
        }
        ActiveTaskVo activeTaskVo = (ActiveTaskVo) bubbleView.getTag();
        // Checked in this order: a received task does nothing, an available one is claimed, and
        // any other state sends the user to perform the task.
        if(activeTaskVo.isReceivedStatus()) {
            //已领取，不可点击
            return;
        }
        if(activeTaskVo.isAvailableStatus()) {
            //处于可领取状态下，点击领取奖励
            processReceiveActive(bubbleView, activeTaskVo);
        }
        else {
            //如果处于不可领取状态，去执行任务
            processDoActiveTask(activeTaskVo);
        }
    }

    /**
     * 执行对应类型的活跃度
     * @param activeTaskVo 执行的活跃度任务数据信息
     */
    private void processDoActiveTask(ActiveTaskVo activeTaskVo) {
        if(activeTaskVo == null) {
            return;
        }
        // Types 1 to 8 each open a dialog or screen; any other type does nothing.
        int taskType = activeTaskVo.getTaskType();
        switch (taskType) {
            case 1:
                //打开签到弹窗
                SignInDialog signInDialog = new SignInDialog(mActivity);
                signInDialog.show();
                break;
            case 2:
                //观看视频跳转逻辑
                processWatchVideo(activeTaskVo.getId());
                break;
            case 3:
                //邀请好友
                InviteFriendActivity.start(mActivity);
                break;
            case 4:
                //分享
                app.api.ShareHelper.shareInvite(mActivity);
                break;
            case 5:
                //我的页面
                MainActivity.startPageMine(mActivity);
                break;
            case 6:
                //打开拼图界面
                PuzzleGameActivity.start(mActivity);
                break;
            case 7:
                //老虎机
                SlotMachineActivity.start(mActivity);
                break;
            case 8:
                //奖池
                PrizePoolActivity.start(mActivity);
                break;
        }
    }

    /**
     * 看视频激励广告，广告观看成功之后上报任务完成
     * @param activeId 激活的活跃度ID信息
     */
    private void processWatchVideo(final int activeId) {
        //播放视频广告
        AdSdkUtil.showVideoConfirm(mActivity, "sp104", new ResponseCallback() {
            // The report runs only after the ad callback succeeds; an ad error ends the flow with
            // no change.
            @Override
            public void onSuccess(Object object) {
                //观看成功事件上报
                ParamDataDto dto = new ParamDataDto();
                // The task id is sent as a string, e.g. task 12 becomes "12", together with the
                // fixed module key.
                dto.moduleKey = 10;
                dto.taskId = String.valueOf(activeId);
                // A successful report refetches the task list so the bubble shows its new state; a
                // report error is ignored and the bubbles stay as they were.
                PlayStarApi.watchVideo(mActivity, dto, new ResponseCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        requestActiveTaskList();
                    }

                    @Override
                    public void onError(ResponseBean responseBean) {
                    }
                });
            }

            @Override
            public void onError(ResponseBean responseBean) {

            }
        });
    }

    /**
     * 点击气泡进行激活任务的领取
     * @param bubbleView 点击的气泡view
     * @param activeTaskVo 点击的气泡对应的数据
     */
    private void processReceiveActive(final ActiveBubbleView bubbleView, ActiveTaskVo activeTaskVo) {
        // The claim sends the task id as a string; bubbleView is final because the callback later
        // animates it.
        PlayStarApi.receiveActiveTaskReward(mActivity, String.valueOf(activeTaskVo.getId()), new ResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                // A null response ends here with no toast, store update, animation or refresh.
                if(object == null) {
                    return;
                }
                AppResponseDto appResponseDto = (AppResponseDto) object;
                // The response data must be a TaskRewardVo; anything else throws
                // ClassCastException on this cast.
                TaskRewardVo taskRewardVo = (TaskRewardVo) appResponseDto.data;
                // The toast text is the string resource formatted with the reward number. After it
                // the store is updated, the flying animation starts and the list is refetched; the
                // animation's end listener writes the same reward values and refetches once more.
                ToastUtils.show(AppContext.getString(R.string.game_collect_start_success, taskRewardVo.getRewardNum()));
                //状态更新
                AppStore.getInstance().setGoldDiamondAndActive(taskRewardVo.getGold(), taskRewardVo.getDiamond(), taskRewardVo.getActive());
                //执行动画效果
                startCollectActiveAnim(bubbleView, taskRewardVo);
                //重新请求活跃度任务列表
                requestActiveTaskList();
            }

            @Override
            public void onError(ResponseBean responseBean) {

            }
        });
    }

    /**
     * 请求当前用户的活跃度任务列表数据
     */
    private void requestActiveTaskList() {
        PlayStarApi.fetchActiveTaskList(mActivity, new ResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                // The spinner is stopped before the null check, so it stops whether or not data
                // came back.
                mViewHolder.swipeRefresh.setRefreshing(false);
                if(object == null) {
                    //没有数据时隐藏所有气泡
                    hideAllBubble();
                    return;
                }
                AppResponseDto appResponseDto = (AppResponseDto) object;
                // Unchecked cast: the response data is taken as a list of ActiveTaskVo without
                // checking its element type.
                List<ActiveTaskVo> activeTaskVoList = (List<ActiveTaskVo>) appResponseDto.data;
                showBubbleInfo(activeTaskVoList);
            }

            @Override
            public void onError(ResponseBean responseBean) {
                mViewHolder.swipeRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * 显示气泡对应的UI
     * @param activeTaskVoList 气泡对应的数据信息
     */
    private void showBubbleInfo(List<ActiveTaskVo> activeTaskVoList) {
        // An empty list hides every bubble and leaves the progress bar and its text unchanged.
        if(ListUtils.isEmpty(activeTaskVoList)) {
            hideAllBubble();
            return;
        }
        //单个活跃度气泡设置
        //已经收集的活跃度
        int collectedActive = 0;
        //活跃度任务总额数量
        int allActive = 0;
        // Bubble i shows task i; tasks past the sixth get no bubble and are not counted. Example:
        // rewards 10, 20, 30, 40 with the first two received hide bubbles 5 and 6, giving max 100,
        // progress 30 and text "（30/100）".
        for (int i=0; i<mBubbleViewList.size(); i++) {
            ActiveBubbleView activeBubbleView = mBubbleViewList.get(i);
            // A hidden bubble keeps its old tag, but a view set to GONE receives no clicks.
            if(!ListUtils.hasIndex(activeTaskVoList, i)) {
                //如果数据不存在，隐藏气泡
                activeBubbleView.clearAnimation();
                activeBubbleView.setVisibility(View.GONE);
            }
            else {
                //气泡数据
                ActiveTaskVo activeTaskVo = activeTaskVoList.get(i);
                activeBubbleView.setBubbleInfo(activeTaskVo);
                //设置气泡的tag
                activeBubbleView.setTag(activeTaskVo);
                allActive += activeTaskVo.getRewardNum();
                if(activeTaskVo.isReceivedStatus()) {
                    //已领取的活跃度
                    collectedActive += activeTaskVo.getRewardNum();
                }
            }
        }
        //进度条进行数据设置
        mViewHolder.pbProgress.setMax(allActive);
        // The bar's maximum is the reward total of all bound tasks and its progress the total of
        // received ones, so a list whose rewards are all 0 gives an empty bar.
        mViewHolder.pbProgress.setProgress(collectedActive);
        //在描述文本进行信息文本显示
        String desc = "（" + collectedActive + "/" + allActive + "）";
        // Full-width parentheses frame the "collected/total" pair.
        mViewHolder.tvProgressDesc.setText(desc);
    }

    /**
     * 隐藏所有的气泡数据
     */
    private void hideAllBubble() {
        // Each bubble's animation is cleared before hiding it so no running animation stays on a
        // gone view.
        for (ActiveBubbleView activeBubbleView: mBubbleViewList) {
            activeBubbleView.clearAnimation();
            activeBubbleView.setVisibility(View.GONE);
        }
    }

    /**
     * 气泡收集动画效果
     * @param bubbleView 点击的气泡的view
     * @param taskRewardVo 当前收集的活跃的信息
     */
    private void startCollectActiveAnim(final ActiveBubbleView bubbleView, final TaskRewardVo taskRewardVo) {
        //计算pbProgress和气泡的偏移量，作为动画的改变量
        float offsetX = ViewUtils.getX(mViewHolder.pbProgress) - ViewUtils.getX(bubbleView);
        float offsetY = ViewUtils.getY(mViewHolder.pbProgress) - ViewUtils.getY(bubbleView);
        // The offset is turned into bubble widths and heights because the translation is
        // RELATIVE_TO_SELF; e.g. bar x 100, bubble x 300, width 80 gives offset -200 and rate
        // -2.5. A bubble with width or height 0 makes the rate infinite or NaN.
        float rateX = offsetX / ViewUtils.getWidth(bubbleView);
        float rateY = offsetY / ViewUtils.getHeight(bubbleView);
        TranslateAnimationBuilder translateAnimationBuilder = TranslateAnimationBuilder.create(Animation.RELATIVE_TO_SELF);
        translateAnimationBuilder.setFromXValue(0)
                .setToXValue(rateX)
                .setFromYValue(0)
                .setToYValue(rateY)
                .setDuration(700);
        TranslateAnimation translateAnimation = (TranslateAnimation) translateAnimationBuilder.build();

        //透明叠加动画
        AlphaAnimationBuilder alphaAnimationBuilder = AlphaAnimationBuilder.create();
        alphaAnimationBuilder.setFromAlpha(1).setToAlpha(0.3f).setDuration(700);
        AlphaAnimation alphaAnimation = (AlphaAnimation) alphaAnimationBuilder.build();

        // With false each child keeps its own interpolator; both children last 700 ms, so the move
        // and the fade to 30% opacity end together.
        AnimationSet set =new AnimationSet(false);
        set.addAnimation(translateAnimation);
        set.addAnimation(alphaAnimation);
        // When the fly-to-bar animation ends, the reward values are written to AppStore and the
        // task list is fetched again.
        set.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                //动画执行完之后，更新数据并刷新任务列表
                AppStore.getInstance().setGoldDiamondAndActive(taskRewardVo.getGold(), taskRewardVo.getDiamond(), taskRewardVo.getActive());
                requestActiveTaskList();
            }
        });
        // Clearing first cancels any animation still running on the bubble so the new set starts
        // from its resting position.
        bubbleView.clearAnimation();
        bubbleView.startAnimation(set);
    }

    /**
     * Same move-and-fade toward the progress bar as startCollectActiveAnim, but over 1000 ms and
     * with no end listener, so it changes neither stored values nor the task list.
     */
    private void testCollectAnim(ActiveBubbleView bubbleView) {
        //计算pbProgress和气泡的偏移量，作为动画的改变量
        float offsetX = ViewUtils.getX(mViewHolder.pbProgress) - ViewUtils.getX(bubbleView);
        float offsetY = ViewUtils.getY(mViewHolder.pbProgress) - ViewUtils.getY(bubbleView);
        float rateX = offsetX / ViewUtils.getWidth(bubbleView);
        float rateY = offsetY / ViewUtils.getHeight(bubbleView);
        TranslateAnimationBuilder translateAnimationBuilder = TranslateAnimationBuilder.create(Animation.RELATIVE_TO_SELF);
        translateAnimationBuilder.setFromXValue(0)
                .setToXValue(rateX)
                .setFromYValue(0)
                .setToYValue(rateY)
                .setDuration(1000);
        TranslateAnimation translateAnimation = (TranslateAnimation) translateAnimationBuilder.build();

        //透明叠加动画
        AlphaAnimationBuilder alphaAnimationBuilder = AlphaAnimationBuilder.create();
        alphaAnimationBuilder.setFromAlpha(1).setToAlpha(0.3f).setDuration(1000);
        AlphaAnimation alphaAnimation = (AlphaAnimation) alphaAnimationBuilder.build();

        AnimationSet set =new AnimationSet(false);
        set.addAnimation(translateAnimation);
        set.addAnimation(alphaAnimation);
        bubbleView.clearAnimation();
        bubbleView.startAnimation(set);
    }

    /**
     * Finds every view of fragment_game once by id and keeps it in a public field; findViewById
     * returns null for an id absent from the layout.
     */
    public static final class ViewHolder {
        /**
         * 根view
         */
        public View rootView;
        /**
         * 金币数量显示文本
         */
        public XMAutoSizeTextView tvGold;
        /**
         * 金币数量显示入口view
         */
        public LinearLayout layoutGold;
        /**
         * 添加金币入口的图片
         */
        public ImageView ivGoldAdd;
        /**
         * 活跃度数量文本
         */
        public XMAutoSizeTextView tvActive;
        /**
         * 活跃度显示入口view
         */
        public LinearLayout layoutActive;
        /**
         * 兑换按钮
         */
        public TextView tvRedeem;
        /**
         * 帮助图片
         * 帮助说明入口
         */
        public ImageView ivHelp;
        /**
         * 顶部layout
         */
        public ConstraintLayout layoutTop;
        /**
         * 活跃度任务背景图
         */
        public XMAutoHeightImageView ivActiveBg;
        /**
         * 气泡1顶部的上下位置定位
         */
        public Guideline guideBubble1Top;
        /**
         * 气泡1上下位置的左右定位
         */
        public Guideline guideBubble1Vertical;
        /**
         * 气泡1的view
         */
        public ActiveBubbleView viewBubble1;
        /**
         * 气泡2顶部的上下位置定位
         */
        public Guideline guideBubble2Top;
        /**
         * 气泡2上下位置的左右定位
         */
        public Guideline guideBubble2Vertical;
        /**
         * 气泡2的view
         */
        public ActiveBubbleView viewBubble2;
        /**
         * 气泡3顶部的上下位置定位
         */
        public Guideline guideBubble3Top;
        /**
         * 气泡3上下位置的左右定位
         */
        public Guideline guideBubble3Vertical;
        /**
         * 气泡3的view
         */
        public ActiveBubbleView viewBubble3;
        /**
         * 气泡4顶部的上下位置定位
         */
        public Guideline guideBubble4Top;
        /**
         * 气泡4上下位置的左右定位
         */
        public Guideline guideBubble4Vertical;
        /**
         * 气泡4的view
         */
        public ActiveBubbleView viewBubble4;
        /**
         * 气泡5顶部的上下位置定位
         */
        public Guideline guideBubble5Top;
        /**
         * 气泡5上下位置的左右定位
         */
        public Guideline guideBubble5Vertical;
        /**
         * 气泡5的view
         */
        public ActiveBubbleView viewBubble5;
        /**
         * 气泡6的view
         */
        public ActiveBubbleView viewBubble6;
        /**
         * 进度条顶部的上下位置定位
         */
        public Guideline guideProgressTop;
        /**
         * 进度条背景图
         */
        public XMAutoHeightImageView ivProgressBg;
        /**
         * 进度条
         */
        public ProgressBar pbProgress;
        /**
         * 活跃度兑换金币的入口图片
         */
        public ImageView ivConvertEntrance;
        /**
         * 拼图游戏入口图
         */
        public ImageView ivEntrancePuzzle;
        /**
         * 老虎机入口图
         */
        public ImageView ivEntranceSlotMachine;
        /**
         * 奖池入口图
         */
        public ImageView ivEntrancePrizePool;
        /**
         * 下拉更新
         */
        public SwipeRefreshLayout swipeRefresh;
        /**
         * banner轮播
         */
        public Banner<ResourceSiteListVo, ResourceSiteBannerAdapter> viewBanner;
        /**
         * 轮播图外层的CardView布局
         */
        public CardView layoutBanner;
        /**
         * 进度条描述文本
         */
        public TextView tvProgressDesc;
        /**
         * 兑换入口的点击区域
         */
        public View clickInternal;

        /**
         * Finger image moved by the looping translate animation started in onViewCreated.
         */
        public ImageView ivTaskFinger;

        /**
         * Must get the root inflated from fragment_game; all fields are assigned here and never
         * reassigned.
         */
        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.tvGold = rootView.findViewById(R.id.tv_gold);
            this.layoutGold = rootView.findViewById(R.id.layout_gold);
            this.ivGoldAdd = rootView.findViewById(R.id.iv_gold_add);
            this.tvActive = rootView.findViewById(R.id.tv_active);
            this.layoutActive = rootView.findViewById(R.id.layout_active);
            this.tvRedeem = rootView.findViewById(R.id.tv_redeem);
            this.ivHelp = rootView.findViewById(R.id.iv_help);
            this.layoutTop = rootView.findViewById(R.id.layout_top);
            this.ivActiveBg = rootView.findViewById(R.id.iv_active_bg);
            this.guideBubble1Top = rootView.findViewById(R.id.guide_bubble_1_top);
            this.guideBubble1Vertical = rootView.findViewById(R.id.guide_bubble_1_vertical);
            this.viewBubble1 = rootView.findViewById(R.id.view_bubble_1);
            this.guideBubble2Top = rootView.findViewById(R.id.guide_bubble_2_top);
            this.guideBubble2Vertical = rootView.findViewById(R.id.guide_bubble_2_vertical);
            this.viewBubble2 = rootView.findViewById(R.id.view_bubble_2);
            this.guideBubble3Top = rootView.findViewById(R.id.guide_bubble_3_top);
            this.guideBubble3Vertical = rootView.findViewById(R.id.guide_bubble_3_vertical);
            this.viewBubble3 = rootView.findViewById(R.id.view_bubble_3);
            this.guideBubble4Top = rootView.findViewById(R.id.guide_bubble_4_top);
            this.guideBubble4Vertical = rootView.findViewById(R.id.guide_bubble_4_vertical);
            this.viewBubble4 = rootView.findViewById(R.id.view_bubble_4);
            this.guideBubble5Top = rootView.findViewById(R.id.guide_bubble_5_top);
            this.guideBubble5Vertical = rootView.findViewById(R.id.guide_bubble_5_vertical);
            this.viewBubble5 = rootView.findViewById(R.id.view_bubble_5);
            this.viewBubble6 = rootView.findViewById(R.id.view_bubble_6);
            this.guideProgressTop = rootView.findViewById(R.id.guide_progress_top);
            this.ivProgressBg = rootView.findViewById(R.id.iv_progress_bg);
            this.pbProgress = rootView.findViewById(R.id.pb_progress);
            this.ivConvertEntrance = rootView.findViewById(R.id.iv_convert_entrance);
            this.ivEntrancePuzzle = rootView.findViewById(R.id.iv_entrance_puzzle);
            this.ivEntranceSlotMachine = rootView.findViewById(R.id.iv_entrance_slot_machine);
            this.ivEntrancePrizePool = rootView.findViewById(R.id.iv_entrance_prize_pool);
            this.swipeRefresh = rootView.findViewById(R.id.swipe_refresh);
            this.viewBanner = rootView.findViewById(R.id.view_banner);
            this.layoutBanner = rootView.findViewById(R.id.layout_banner);
            this.tvProgressDesc = rootView.findViewById(R.id.tv_progress_desc);
            this.clickInternal = rootView.findViewById(R.id.click_internal);
            this.ivTaskFinger = rootView.findViewById(R.id.iv_task_finger);
        }
    }
}
