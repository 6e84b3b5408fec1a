/*
 * Runs one puzzle level screen: it takes the next uncleared level from PuzzleManager, shows that
 * level's image cut into shuffled pieces in a RecyclerView, and lets the player swap two pieces by
 * tapping them in turn. Account data such as strength and direct-pass count arrives asynchronously
 * into mAccountInfo and drives showAccountInfo, and taps do nothing until it has arrived. Each
 * accepted swap is reported to the server, pieces in place are recounted, and a full board
 * triggers the pass request, reward dialogs and then PuzzleCompleteActivity. Video ads gate extra
 * strength and the direct pass. When no level is available, the screen asks the manager to fetch
 * puzzles and retries once the counted image loads finish.
 */
package com.apps.puzzle.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;

import com.apps.puzzle.adapter.PuzzleDebrisAdapter;
import com.apps.puzzle.dialog.PuzzlePassDialog;
import com.apps.puzzle.dialog.PuzzleStrengthDialog;
import com.apps.puzzle.model.AccountPuzzleInfo;
import com.apps.puzzle.model.PuzzleImageDebrisInfo;
import com.apps.puzzle.model.PuzzleInfoVo;
import com.apps.puzzle.model.PuzzleLevelInfoVo;
import com.apps.puzzle.model.PuzzleRewardVo;
import com.quavonex.playstar.R;
import com.quavonex.playstar.data.constant.LoadingAction;
import com.quavonex.playstar.data.event.BaseEvent;
import com.quavonex.playstar.data.event.LoadingSuccessOneEvent;
import com.quavonex.playstar.data.event.LoadingTotalNumIncreaseEvent;
import com.quavonex.playstar.data.event.PageCloseEvent;
import com.quavonex.playstar.data.model.AppResponseDto;
import com.quavonex.playstar.data.model.TaskRewardVo;
import com.quavonex.playstar.ui.activity.base.BaseEventActivity;
import com.quavonex.playstar.ui.dialog.BaseDialog;
import com.quavonex.playstar.ui.dialog.CommonTipDialog;
import com.quavonex.playstar.ui.dialog.GameExitConfirmDialog;
import com.quavonex.playstar.ui.widget.TitleNavigationbar;
import com.zhang.library.adapter.callback.SelectManager;
import com.zhang.library.view.XMAutoHeightImageView;

import app.puzzle.PuzzleManager;

import callback.ResponseCallback;

import java.io.InputStream;
import java.util.List;

import listener.ItemClickCallback;

import app.api.PlayStarApi;
import app.core.AppPrefs;
import app.core.AppStore;
import app.core.AppUtils;
import app.core.EventPoster;
import app.core.RewardHelper;

import game.PuzzleStatsHolder;
import api.PuzzleApi;
import account.AccountUtils;
import app.AppContext;
import anim.AnimationBuilder;
import executor.TaskExecutor;
import image.BitmapDecoder;
import utils.CrashFileWriter;
import logging.Logger;
import ui.ViewUtils;
import util.ToastUtils;
import http.HttpRequest;
import app.ads.AdSdkUtil;

/**
 * 拼图页面
 */
public class PuzzleGameActivity extends BaseEventActivity {

    // region 声明变量

    private PuzzleGameViewHolder mViewHolder;

    /**
     * Created lazily by getPuzzleAdapter. Always read it through that getter, because piece taps
     * only work through the click callback the getter registers.
     */
    private PuzzleDebrisAdapter mPuzzleAdapter;

    /**
     * 账号拼图相关数据
     */
    private AccountPuzzleInfo mAccountInfo;

    // endregion

    // region 生命周期

    public static void start(Context context) {
        Intent intent = new Intent(context, PuzzleGameActivity.class);
        context.startActivity(intent);
    }

    /**
     * The layout is inflated into the view holder before initView, because initView reads every
     * view from the holder. initData then renders placeholder account values and starts the loads.
     */
    @SuppressLint("InflateParams")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mViewHolder = new PuzzleGameViewHolder(getLayoutInflater().inflate(R.layout.activity_puzzle_game, null));
        setContentView(mViewHolder.rootView);
        ViewUtils.initStatusBar(mActivity);
        ViewUtils.setStatusBarLightMode(false, mActivity);

        initView();

        initData();
    }

    private void initView() {
        // The back icon goes through onBackPressed, so leaving from the title bar also shows the
        // exit confirmation. The right icon opens PuzzleRankActivity, whose close event later
        // triggers an interstitial in onMessageEvent.
        ViewUtils.fitStatusBar(mViewHolder.titleBar);

        mViewHolder.titleBar.setRightImgRes(R.mipmap.iv_puzzle_rule);
        mViewHolder.titleBar.setDelegate(new TitleNavigationbar.OnTitleBarListener() {

            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onRightClick() {
                PuzzleRankActivity.start(mActivity);
            }

        });

        mViewHolder.puzzleRecyclerView.setAdapter(getPuzzleAdapter());

        // These five views send taps to this activity's onClick, which dispatches on the view id.
        mViewHolder.increaseStrengthText.setOnClickListener(this);
        mViewHolder.operationText.setOnClickListener(this);
        mViewHolder.leftArrow.setOnClickListener(this);
        mViewHolder.rightArrow.setOnClickListener(this);
        mViewHolder.tryAgainText.setOnClickListener(this);

        // passCount is a static counter raised in showPassLevelReward. It is read only here at
        // creation, so the icon appears on screens opened after at least one pass.
        ViewUtils.setVisible(mViewHolder.doubleIcon, PuzzleStatsHolder.passCount > 0);
    }

    private void initData() {
        // With mAccountInfo still null, this renders zeros and a disabled direct-pass button until
        // the account request returns.
        showAccountInfo();
        requestDatas();
    }

    /**
     * Renders one of two states. With no account info it shows zero strength, zero remaining count
     * and a disabled direct-pass button. Otherwise it shows the account values and enables the
     * button only while direct-pass uses remain.
     */
    private void showAccountInfo() {
        if (mAccountInfo == null) {
            mViewHolder.strengthText.setText("0");
            mViewHolder.countText.setText(AppContext.getString(R.string.puzzle_direct_receive_left_count, 0));
            mViewHolder.operationText.setEnabled(false);
            mViewHolder.increaseStrengthText.setText(R.string.puzzle_increase_strength);
        } else {
            mViewHolder.strengthText.setText(String.valueOf(mAccountInfo.getHealthNum()));
            mViewHolder.countText.setText(AppContext.getString(R.string.puzzle_direct_receive_left_count, mAccountInfo.getDirectReceiveLeftCount()));
            mViewHolder.operationText.setEnabled(mAccountInfo.hasDirectReceiveCount());

            int increaseAmount = AppStore.getInstance().getPuzzleStrengthIncrease();
            // Example: if the configured increase is 5, the label shows that amount and pulses. An
            // amount of 0 or less falls back to the plain label with no animation.
            if (increaseAmount > 0) {
                mViewHolder.increaseStrengthText.setText(AppContext.getString(R.string.puzzle_strength_increase, increaseAmount));

                // 执行动画
                mViewHolder.increaseStrengthText.clearAnimation();
                // Scales from 1 to 1.07 in 600 ms. A repeat count of 2 means two more runs after
                // the first, so three pulses in total. RESTART makes each run start again at the
                // original size.
                ScaleAnimation animation = (ScaleAnimation) AnimationBuilder.create(Animation.RESTART)
                        .scale()
                        .fromX(1).toX(1.07f).fromY(1).toY(1.07f)
                        .duration(600).repeatCount(2)
                        .build();
                mViewHolder.increaseStrengthText.startAnimation(animation);
            } else {
                mViewHolder.increaseStrengthText.setText(R.string.puzzle_increase_strength);
            }
        }
    }

    // endregion

    // region 初始化数据

    /**
     * 是否已进行过位置移动操作
     */
    private boolean isMoved;

    /**
     * 当前拼图 数据拼图信息
     */
    private PuzzleLevelInfoVo mCurrentLevel;

    /**
     * 通关的奖励
     */
    private PuzzleRewardVo mPassReward;

    /**
     * A tap counts as a swap only when processTogglePuzzleDebris returns true. The swap is then
     * sent to the server, the in-place count is recomputed (which may trigger the pass), and a
     * tracking event with the current puzzle id is reported. The board is already swapped on
     * screen before the server answers.
     */
    private PuzzleDebrisAdapter getPuzzleAdapter() {
        if (mPuzzleAdapter == null) {
            mPuzzleAdapter = new PuzzleDebrisAdapter();
            mPuzzleAdapter.getCallbackHolder().addCallback(new ItemClickCallback<PuzzleImageDebrisInfo>() {

                @Override
                public void onItemClick(View item, PuzzleImageDebrisInfo data, int position) {
                    if (processTogglePuzzleDebris(position)) {
                        requestTogglePuzzleDebris();
                        processCheckCorrectNum();

                        PuzzleInfoVo puzzleInfoVo = PuzzleManager.getInstance().getCurrentPuzzle();
                        if (puzzleInfoVo != null) {
                            // 埋点
                            PlayStarApi.reportBuriedPoint(mActivity, 2, String.valueOf(puzzleInfoVo.getId()));
                        }
                    }
                }
            });
        }

        return mPuzzleAdapter;
    }

    /**
     * 总请求数
     */
    private int mTotalCount;

    /**
     * 当前加载数
     */
    private int mNowCount;

    /**
     * 请求数据
     */
    private void requestDatas() {
        // Cleared so that switching puzzle right after a load needs no give-up confirmation.
        isMoved = false;

        // 获取当前下一个可通关的关卡信息
        mCurrentLevel = PuzzleManager.getInstance().getNextUnclearedLevel();
        // With no level, the screen shows nothing new. It relies on the loading events handled in
        // onMessageEvent, which are only acted on while mCurrentLevel is null, to call this method
        // again once fetchPuzzles has loaded its images.
        if (mCurrentLevel == null) {
            AppUtils.logMessage("数据异常 尝试重新请求");
            AccountUtils.checkLogin(mContext, false);
            PuzzleManager.getInstance().fetchPuzzles();

            return;
        }

        // The account request and the level display run independently. The board can appear before
        // account info arrives, but taps are ignored until it does.
        requestAccountPuzzleInfo();
        loadPuzzleLevelInfo();
    }

    private void requestAccountPuzzleInfo() {
        // 请求账号拼图信息
        PuzzleApi.fetchAccountPuzzleInfo(mActivity, new ResponseCallback() {

            @Override
            public void onError(ResponseBean bean) {
            }

            @Override
            public void onSuccess(Object data) {
                // Null data keeps the previous account info. Otherwise the response wrapper's
                // payload replaces it and the labels are redrawn.
                if (data == null) return;

                AppResponseDto dto = (AppResponseDto) data;
                mAccountInfo = (AccountPuzzleInfo) dto.data;

                showAccountInfo();
            }

        });
    }

    private void loadPuzzleLevelInfo() {
        // Labels are filled before the image loads, so the level number, reward and puzzle name
        // show even while the bitmap is still downloading.
        mViewHolder.levelNumberText.setText(AppContext.getString(R.string.puzzle_level, mCurrentLevel.getLevelNum()));
        mViewHolder.levelRewardText.setText(AppContext.getString(R.string.puzzle_level_reward, mCurrentLevel.getRewardNum()));
        mViewHolder.titleBar.setTitleText(PuzzleManager.getInstance().getCurrentPuzzleName());

        // 优先实现拼图界面的快速刷新和展示，返回本地已加载好的图片
        int userPuzzleId = AppStore.getInstance().getUserDefaultPuzzleId();
        // Tries the locally stored bitmap for the user's default puzzle id and this level first.
        // If none is found, it falls back to the network path.
        Bitmap bitmap = PuzzleManager.getInstance().loadLevelBitmap(userPuzzleId, mCurrentLevel);
        if (bitmap == null) {
            loadPuzzleBitmapOnLine();

            return;
        }

        showPuzzleBitmap(bitmap);
    }

    /**
     * 加载当前关卡的图片（不存在本地时执行）
     */
    private void loadPuzzleBitmapOnLine() {
        if (mCurrentLevel == null) {
            AppUtils.logMessage("数据异常 尝试重新请求");

            PuzzleManager.getInstance().fetchPuzzles();
            return;
        }

        // Captured as final so the background task can use the same URL when saving the download.
        final String imageUrl = mCurrentLevel.getImage();
        HttpRequest request = HttpRequest.create();

        request.setUrl(imageUrl).setListener(new ResponseCallback() {

            @Override
            public void onError(ResponseBean bean) {
            }

            @Override
            public void onSuccess(Object data) {
                // Disk write and read run on TaskExecutor off the main thread. Decoding and
                // display are posted back to the main handler, because the adapter and views must
                // be touched on the UI thread.
                TaskExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        // 缓存至本地磁盘
                        int userPuzzleId = AppStore.getInstance().getUserDefaultPuzzleId();
                        // The key is built from the same user puzzle id and level that
                        // loadLevelBitmap receives.
                        String bitmapKey = PuzzleManager.getInstance().buildImageKey(userPuzzleId, mCurrentLevel);

                        AppUtils.saveDownload(AppContext.getContext(), bitmapKey, imageUrl, (InputStream) data);

                        // 读取已保存的图片并显示
                        final String savedPath = AppPrefs.getPhoneScopedString(AppContext.getContext(), bitmapKey);
                        if (CrashFileWriter.exists(savedPath)) {
                            AppContext.getMainHandler().post(new Runnable() {

                                @Override
                                public void run() {
                                    Bitmap bitmap = BitmapDecoder.decode(savedPath);
                                    showPuzzleBitmap(bitmap);
                                }

                            });
                        }
                    }
                });
            }

        }).setRequestTag(AppContext.getContext().toString())
                .setShowErrorToast(true).execute();
    }

    private void showPuzzleBitmap(Bitmap bitmap) {
        // The bitmap is split with arguments 3 and 4, then shuffled, and the resulting list
        // becomes the adapter's data, replacing any previous board.
        List<PuzzleImageDebrisInfo> debrisList = PuzzleManager.getInstance().splitImage(bitmap, 3, 4);
        PuzzleManager.getInstance().shuffleDebris(debrisList);

        getPuzzleAdapter().getDataHolder().setDataList(debrisList);

        // 初始化拼图正确数
        mCorrectNum = 0;
        for (int index = 0; index < debrisList.size(); index++) {
            if (debrisList.get(index).isCorrectPosition(index)) {
                mCorrectNum++;
            }
        }
    }

    /**
     * Only events whose type matches ACTION_PUZZLE_IMAGE add to mTotalCount. Unknown types (NONE)
     * and other actions are ignored. Example: events carrying 3 and then 2 give a total of 5.
     */
    private void processAddLoadingAction(LoadingTotalNumIncreaseEvent event) {
        LoadingAction action = LoadingAction.getActionByName(event.getType());
        if (action == LoadingAction.NONE) return;

        // The event payload is cast to int, so it must hold an Integer for image events.
        int addCount = (int) event.getData();

        if (LoadingAction.ACTION_PUZZLE_IMAGE.getName().equals(event.getType())) {
            mTotalCount += addCount;

            if (Logger.isDebug()) {
                Logger.log("添加请求行为：" + action.toString() +
                        "，添加数量：" + addCount + ",mTotalCount: " + mTotalCount);
            }
        }
    }

    /**
     * Each image load success adds one to mNowCount. When it reaches mTotalCount (for example 5 of
     * 5), the account is synced and requestDatas retries the level lookup.
     */
    private void processLoadedOneSuccess(LoadingSuccessOneEvent event) {
        LoadingAction action = LoadingAction.getActionByName(event.getType());

        // 请求图片数据
        if (LoadingAction.ACTION_PUZZLE_IMAGE.getName().equals(event.getType())) {
            mNowCount++;

            if (Logger.isDebug()) {
                Logger.log("成功加载：" + action.toString()
                        + " ,mNowCount: " + mNowCount + ",mTotalCount: " + mTotalCount);
            }

            if (mNowCount >= mTotalCount) {
                // 全部加载完成
                AccountUtils.syncAccount();
                requestDatas();
            }
        }
    }

    // endregion

    // region 点击事件

    @Override
    public void onBackPressed() {
        // Leaving only happens through the dialog's cancel path. That path runs the normal back
        // handling and then shows an interstitial ad, while the other choice keeps the player on
        // the board.
        new GameExitConfirmDialog(mActivity, "tp114")
                .setDialogContent(AppContext.getString(R.string.puzzle_game_exit_confirm))
                .setOperationContent(AppContext.getString(R.string.puzzle_game_continue))
                .setDialogCallback(new BaseDialog.DialogCallback() {

                    @Override
                    public void onCancel() {
                        PuzzleGameActivity.super.onBackPressed();

                        // 展示插屏广告
                        AdSdkUtil.showPlaqueAd(mActivity, "cp102");
                    }

                }).show();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_increase_strength:
                // Confirming the strength dialog starts the ad, report and increase chain in
                // processIncreaseStrength.
                final BaseDialog dialog = new PuzzleStrengthDialog(mActivity);
                dialog.setDialogCallback(new BaseDialog.DialogCallback() {

                    @Override
                    public void onConfirm() {
                        processIncreaseStrength();
                    }

                });
                dialog.show();
                break;

            case R.id.iv_left:
                changePuzzle(false);
                break;

            case R.id.iv_right_arraw:
                changePuzzle(true);
                break;

            case R.id.tv_operation:    // 直接通关拼图
                processDirectReceiveReward();
                break;
            // The try-again button becomes visible after a failed pass request. It repeats the
            // same pass request without checking the board again.
            case R.id.tv_try_again:    // 再试一次
                processPassLevel();
                break;

            default:
                super.onClick(view);
                break;
        }
    }

    private void processIncreaseStrength() {
        // This chain runs in order: ad confirmation, then a video report for the module, then the
        // strength increase request. An error at any step ends the chain with no visible change.
        AdSdkUtil.showVideoConfirm(mActivity, "sp107", new ResponseCallback() {

            @Override
            public void onError(ResponseBean bean) {
            }

            @Override
            public void onSuccess(Object data) {
                PlayStarApi.watchVideoByModule(mActivity, 4, new ResponseCallback() {

                    @Override
                    public void onError(ResponseBean bean) {
                    }

                    @Override
                    public void onSuccess(Object data) {
                        // 请求增加 拼图交换精力的次数
                        requestInceaseStrength();
                    }

                });
            }

        });
    }

    /**
     * On success, local strength grows by the configured increase amount instead of being reloaded
     * from the server, and the labels are redrawn. If account info has not arrived yet, nothing
     * changes locally.
     */
    private void requestInceaseStrength() {
        PuzzleApi.increaseStrength(mActivity, new ResponseCallback() {

            @Override
            public void onError(ResponseBean bean) {
            }

            @Override
            public void onSuccess(Object data) {
                if (data == null) return;

                if (mAccountInfo != null) {
                    mAccountInfo.increaseStrength(AppStore.getInstance().getPuzzleStrengthIncrease());
                    showAccountInfo();
                }
            }

        });
    }

    /**
     * Moves to the next or the previous puzzle and loads it. If a swap has been accepted, the user
     * must confirm giving up before this puzzle is abandoned and the other one is loaded.
     */
    private void changePuzzle(final boolean next) {
        // isMoved turns true only after the server accepts a swap. Until then the player can
        // switch puzzles without being asked.
        if (!isMoved) {
            selectPuzzle(next);
            return;
        }
        // In this dialog, the give-up button maps to onCancel and switches puzzle. The continue
        // button keeps the current board.
        CommonTipDialog.showDialog(mActivity, "tp114",
                AppContext.getString(R.string.puzzle_game_change_confirm), AppContext.getString(R.string.puzzle_game_continue),
                AppContext.getString(R.string.puzzle_game_give_up), new BaseDialog.DialogCallback() {

                    @Override
                    public void onCancel() {
                        selectPuzzle(next);
                    }

                });
    }

    /**
     * A false select means there is no puzzle in that direction, so nothing reloads.
     */
    private void selectPuzzle(boolean next) {
        PuzzleManager manager = PuzzleManager.getInstance();
        if (next ? manager.selectNextPuzzle() : manager.selectPreviousPuzzle()) {
            requestDatas();
        }
    }

    private void processDirectReceiveReward() {
        // Returns silently while account info is missing. With no remaining uses it shows a toast;
        // only then does the ad and video chain start.
        if (mAccountInfo == null) return;
        if (!mAccountInfo.hasDirectReceiveCount()) {
            ToastUtils.show(AppContext.getString(R.string.puzzle_direct_receive_not_opportunity));
            return;
        }

        AdSdkUtil.showVideoConfirm(mActivity, "sp108", new ResponseCallback() {

            @Override
            public void onError(ResponseBean bean) {
            }

            @Override
            public void onSuccess(Object data) {
                PlayStarApi.watchVideoByModule(mActivity, 6, new ResponseCallback() {

                    @Override
                    public void onError(ResponseBean bean) {
                    }

                    @Override
                    public void onSuccess(Object data) {
                        requestDirectPassLevel();
                    }

                });
            }

        });
    }

    private void requestDirectPassLevel() {
        // On success, one direct-pass use is removed locally. The reward is then handled exactly
        // like a normal pass, and the refresh events are posted after the reward dialog has been
        // shown.
        PuzzleApi.directPassLevel(mActivity, new ResponseCallback() {

            @Override
            public void onError(ResponseBean bean) {
            }

            @Override
            public void onSuccess(Object data) {
                if (data == null) return;

                if (mAccountInfo != null) {
                    mAccountInfo.directReceiveReward();
                    showAccountInfo();
                }

                AppResponseDto dto = (AppResponseDto) data;
                mPassReward = (PuzzleRewardVo) dto.data;
                showPassLevelReward();

                EventPoster.postTaskRefreshEvent();

                EventPoster.postRefreshActiveEvent();
            }

        });
    }

    // endregion

    // region 拼图交换交互

    private int mCorrectNum;

    /**
     * Handles one tap and returns true only when two pieces were actually swapped. Pieces already
     * in place ignore taps, so they can be neither selected nor moved. Example: a tap on 4 selects
     * it, then a tap on 7 exchanges the pieces at 4 and 7, clears the selection and returns true.
     * Tapping 4 twice just deselects it.
     */
    public boolean processTogglePuzzleDebris(int itemIndex) {
        if (mAccountInfo == null) {
            return false;
        }

        PuzzleImageDebrisInfo selectDebris = getPuzzleAdapter().getDataHolder().getDataAt(itemIndex);
        if (selectDebris.isCorrectPosition(itemIndex)) {
            return false;
        }

        // 只存在一个选中状态
        SelectManager<PuzzleImageDebrisInfo> selectManager = getPuzzleAdapter().getSelectManager();

        int selectedIndex = selectManager.getSelectedIndex();
        if (selectedIndex != -1) {
            if (selectedIndex == itemIndex) {
                selectManager.clearSelected();
                getPuzzleAdapter().notifyDataSetChanged();

                return false;
            }

            // Strength is checked only on the second tap. When it is too low, the increase button
            // is clicked through code to open the strength dialog, and the first selection stays
            // in place.
            if (mAccountInfo.isStrengthNotEnough()) {
                // 当精力不足时 执行增加精力操作
                mViewHolder.increaseStrengthText.performClick();

                return false;
            }

            PuzzleImageDebrisInfo firstDebris = getPuzzleAdapter().getDataHolder().getDataAt(selectedIndex);
            List<PuzzleImageDebrisInfo> debrisInfoList = getPuzzleAdapter().getDataHolder().getDataList();
            // The adapter's own list is edited in place, then redrawn with notifyDataSetChanged.
            debrisInfoList.set(selectedIndex, selectDebris);
            debrisInfoList.set(itemIndex, firstDebris);
            selectManager.clearSelected();
            getPuzzleAdapter().notifyDataSetChanged();

            return true;
        } else {
            selectManager.setSelected(itemIndex, true);
            getPuzzleAdapter().notifyDataSetChanged();

            return false;
        }
    }

    private void requestTogglePuzzleDebris() {
        // The board is already swapped here. On server success, strength is deducted locally and
        // isMoved is set. On error the swap stays on screen, and strength and isMoved are left
        // unchanged.
        PuzzleApi.togglePuzzleDebris(mActivity, new ResponseCallback() {

            @Override
            public void onError(ResponseBean bean) {
            }

            @Override
            public void onSuccess(Object data) {
                if (mAccountInfo != null) {
                    mAccountInfo.togglePuzzleDebris();
                    showAccountInfo();

                    isMoved = true;
                }
            }

        });
    }

    private void processCheckCorrectNum() {
        List<PuzzleImageDebrisInfo> debrisInfoList = getPuzzleAdapter().getDataHolder().getDataList();

        // The count is rebuilt from scratch each time, because a single swap can move zero, one or
        // two pieces into place.
        int correctNum = 0;
        for (int i = 0; i < debrisInfoList.size(); i++) {
            PuzzleImageDebrisInfo imageDebrisInfo = debrisInfoList.get(i);
            if (imageDebrisInfo.isCorrectPosition(i)) {
                correctNum++;
            }
        }
        // Vibrates only when the count rises. A swap that moves a piece out of place, or changes
        // nothing, is silent.
        if (correctNum > mCorrectNum) {
            AppUtils.vibrate();
        }
        mCorrectNum = correctNum;

        // When every piece is in place, the pass request starts. It runs before the swap's own
        // server request has returned.
        if (correctNum >= debrisInfoList.size()) {
            // 拼图全部匹配正确（拼图通关）
            processPassLevel();
        }
    }

    /**
     * 处理闯关成功
     */
    private void processPassLevel() {
        AppUtils.logMessage("通关成功，请求接口");

        // 拼图通关
        PuzzleApi.passLevel(mActivity, new ResponseCallback() {

            // A failed request, or a response with no payload, shows the try-again button. Success
            // hides it with INVISIBLE, which keeps its layout space.
            @Override
            public void onError(ResponseBean bean) {
                mViewHolder.tryAgainText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(Object data) {
                AppResponseDto dto = (AppResponseDto) data;
                if (dto == null || dto.data == null) {
                    mViewHolder.tryAgainText.setVisibility(View.VISIBLE);
                } else {
                    mViewHolder.tryAgainText.setVisibility(View.INVISIBLE);

                    mPassReward = (PuzzleRewardVo) dto.data;
                    showPassLevelReward();

                    EventPoster.postTaskRefreshEvent();

                    EventPoster.postRefreshActiveEvent();
                }
            }

        });
    }

    private void showPassLevelReward() {
        // Does nothing without a stored reward. The static pass counter is raised first, so
        // screens opened later show the double icon.
        if (mPassReward == null) {
            return;
        }

        PuzzleStatsHolder.passCount++;

        PuzzleLevelInfoVo levelInfoVo = mPassReward.getPuzzleLevelInfoVo();
        // The manager's entry for the finished level is replaced with the level info returned in
        // the reward.
        PuzzleManager.getInstance().replaceLevel(mCurrentLevel, levelInfoVo);

        BaseDialog dialog = new PuzzlePassDialog(mActivity);
        dialog.setDialogCallback(new BaseDialog.DialogCallback() {

            @Override
            public void onDismissed(DialogInterface dialog) {
                RewardHelper.showTaskReward(mActivity, "tp008", mPassReward.getTaskRewardVo(), new BaseDialog.DialogCallback() {

                    @Override
                    public void onDismissed(DialogInterface dialog) {
                        PuzzleCompleteActivity.start(mActivity, mCurrentLevel);
                        finish();
                    }

                });
            }

        });
        dialog.show();

        // Gold, diamond and active balances are stored right away instead of waiting for the
        // dialogs to close.
        TaskRewardVo taskRewardVo = mPassReward.getTaskRewardVo();
        AppStore.getInstance().setGoldDiamondAndActive(taskRewardVo.getGold(), taskRewardVo.getDiamond(), taskRewardVo.getActive());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result with code 257 and RESULT_OK leads to the same completion screen and finish as
        // the reward dialogs.
        if (requestCode == 257 && resultCode == Activity.RESULT_OK) {
            PuzzleCompleteActivity.start(mActivity, mCurrentLevel);
            finish();
        }
    }
    // endregion

    // region 事件响应

    @Override
    public void onMessageEvent(BaseEvent event) {
        // 成功加载一个数据事件
        if (event instanceof LoadingSuccessOneEvent || event instanceof LoadingTotalNumIncreaseEvent) {
            // Loading events matter only while no level is loaded. Once requestDatas finds a
            // level, further counts are ignored.
            if (mCurrentLevel != null) {
                return;
            }

            if (event instanceof LoadingSuccessOneEvent) {
                processLoadedOneSuccess((LoadingSuccessOneEvent) event);
            } else if (event instanceof LoadingTotalNumIncreaseEvent) {
                processAddLoadingAction((LoadingTotalNumIncreaseEvent) event);
            }
        } else if (event instanceof PageCloseEvent) {
            String pageName = event.getType();

            // A page close event carries the closed page's class name in its type. An interstitial
            // is shown only when the rank page was closed.
            if (PuzzleRankActivity.class.getName().equals(pageName)) {
                AdSdkUtil.showPlaqueAd(mActivity, "cp104");
            }
        }
    }

    // endregion

    // region 视图声明

    public static class PuzzleGameViewHolder {

        public View rootView;

        public TitleNavigationbar titleBar;

        public XMAutoHeightImageView backgroundImage;

        public TextView strengthText;
        public TextView increaseStrengthText;

        public RecyclerView puzzleRecyclerView;

        public TextView levelRewardText;
        public TextView countText;
        public TextView operationText;

        public ImageView leftArrow;
        public ImageView rightArrow;

        public TextView levelNumberText;
        public TextView tryAgainText;
        public ImageView doubleIcon;

        /**
         * Each field is bound by id from activity_puzzle_game. The ids used in onClick must match
         * these for the taps to be dispatched.
         */
        public PuzzleGameViewHolder(View view) {
            rootView = view;

            titleBar = rootView.findViewById(R.id.view_title);
            backgroundImage = rootView.findViewById(R.id.iv_puzzle_bg);
            strengthText = rootView.findViewById(R.id.tv_strength);
            increaseStrengthText = rootView.findViewById(R.id.tv_increase_strength);
            puzzleRecyclerView = rootView.findViewById(R.id.rv_puzzle);
            levelRewardText = rootView.findViewById(R.id.tv_level_reward);
            countText = rootView.findViewById(R.id.tv_count);
            operationText = rootView.findViewById(R.id.tv_operation);
            leftArrow = rootView.findViewById(R.id.iv_left);
            rightArrow = rootView.findViewById(R.id.iv_right_arraw);
            levelNumberText = rootView.findViewById(R.id.tv_level_number);
            tryAgainText = rootView.findViewById(R.id.tv_try_again);
            doubleIcon = rootView.findViewById(R.id.iv_double_icon);
        }

    }

    // endregion

}
