/*
 * Daily sign-in dialog with seven day cells and one action button. initData fetches the sign-in
 * table, fills the cells in order and enables the button only if some entry can be signed.
 * Pressing the button runs a video confirm, reports the watch as module 7, then claims the normal
 * reward, shows it and closes. A separate double-reward path claims with type 2 after the chain of
 * WatchVideoRunnable, ShowAdCallback and DoubleRewardCallback has shown a second video.
 */
package com.quavonex.playstar.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;

import androidx.annotation.NonNull;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;

import com.quavonex.playstar.R;
import com.quavonex.playstar.data.model.AppResponseDto;
import com.quavonex.playstar.data.model.SignInDto;
import com.quavonex.playstar.data.model.TaskRewardVo;
import com.quavonex.playstar.ui.adapter.SignInDayAdapter;
import com.quavonex.playstar.ui.widget.SignInDayView;
import com.zhang.library.view.XMAutoHeightImageView;

import callback.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import app.ads.AdSdkUtil;
import app.api.PlayStarApi;
import app.core.AppStore;
import app.core.EventPoster;
import app.core.RewardHelper;

import account.AccountUtils;

import app.AppContext;

import collection.ListUtils;

//签到弹框
public class SignInDialog extends BaseDialog {

    private SignInDayAdapter mDayAdapter;
    /**
     * Filled in initView in day order; index i of the server list goes to mDayList.get(i), so the
     * order of the views must match the layout's day ids.
     */
    private List<SignInDayView> mDayList;
    private XMAutoHeightImageView ivOperation;

    public SignInDialog(@NonNull Activity context) {
        super(context);
        loadNativeAd("tp108");
    }

    private SignInDayAdapter getDayAdapter() {
        if (mDayAdapter == null) {
            mDayAdapter = new SignInDayAdapter();
        }
        return mDayAdapter;
    }

    /**
     * Sign-in goes ahead only after both the video confirm and the module-7 report succeed; any
     * error stops silently and the dialog stays open.
     */
    private void onClickOperation() {
        //每日签到\领取签到奖励
        AdSdkUtil.showVideoConfirm(getOwnerActivity(), "sp110", new ResponseCallback() {
            @Override
            public void onSuccess(Object t) {
                //观看视频结束（视频模块类型：7-签到领取金币）
                PlayStarApi.watchVideoByModule(getOwnerActivity(), 7, new ResponseCallback() {
                    @Override
                    public void onSuccess(Object t) {
                        //执行签到
                        requestSignIn();
                    }

                    @Override
                    public void onError(ResponseBean ret) {
                    }
                });
            }

            @Override
            public void onError(ResponseBean ret) {
            }
        });
    }

    private void processWatchVideoForDoubleReward(int rewardNum) {
        // The loading shown here is hidden by WatchVideoRunnable when the delayed post runs, after
        // the delay taken from AppStore.
        AccountUtils.showLoading(getOwnerActivity(), false);
        //延时后弹出视频弹框
        AppContext.getMainHandler().postDelayed(new WatchVideoRunnable(this, rewardNum), AppStore.getInstance().getAdShowDelay());
    }

    private void requestSignIn() {
        //执行签到
        PlayStarApi.receiveSignInReward(getOwnerActivity(), 1, new ResponseCallback() {
            @Override
            public void onSuccess(Object t) {
                //同时刷新活跃任务列表
                EventPoster.postRefreshActiveEvent();
                if (t == null) {
                    return;
                }
                //签到结果提示，普通签到完成
                AppResponseDto<TaskRewardVo> vo = (AppResponseDto<TaskRewardVo>) t;
                TaskRewardVo vo1 = vo.data;
                showSignInReward(vo1);
                //标记已签到
                AppStore.getInstance().markSignedIn();
                dismiss();
            }

            @Override
            public void onError(ResponseBean ret) {
            }
        });
    }

    private void showSignInReward(TaskRewardVo taskRewardVo) {
        if (taskRewardVo == null) {
            return;
        }
        DialogCallback dialogCallback = new DialogCallback() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                super.onDismiss(dialog);
                AdSdkUtil.showPlaqueAd(getOwnerActivity(), "cp015");
            }
        };
        // The first matching type wins, checked in the order gold, diamond, active. If none
        // matches, no reward dialog appears, but the balances below are still updated and the
        // dialog still closes.
        if (taskRewardVo.isGoldReward()) {
            RewardHelper.showGoldRewardDialog(getOwnerActivity(), "tp001", taskRewardVo.getRewardNum(), true, dialogCallback);
        } else if (taskRewardVo.isDiamondReward()) {
            RewardHelper.showDiamondReward(getOwnerActivity(), "tp001", taskRewardVo.getRewardNum(), dialogCallback);
        } else if (taskRewardVo.isActiveReward()) {
            RewardHelper.showActiveReward(getOwnerActivity(), "tp001", taskRewardVo.getRewardNum(), dialogCallback);
        }
        AppStore.getInstance().setGoldDiamondAndActive(taskRewardVo.getGold(), taskRewardVo.getDiamond(), taskRewardVo.getActive());
        dismiss();
    }

    private void requestSignInConfig() {
        PlayStarApi.fetchSignInTasks(getOwnerActivity(), new ResponseCallback() {
            @Override
            public void onSuccess(Object t) {
                if (t == null) {
                    return;
                }
                AppResponseDto<List<SignInDto>> vo = (AppResponseDto<List<SignInDto>>) t;
                List<SignInDto> data = vo.data;
                // Stops at the shorter of the two lists: with 5 entries, days 6 and 7 keep their
                // previous state, and with 9 entries the last 2 are ignored.
                for (int i = 0; data != null && i < data.size() && i < mDayList.size(); ++i) {
                    SignInDto signInDto = data.get(i);
                    mDayList.get(i).setSignInInfo(signInDto);
                }
                updateOperationStatus(data);
            }

            @Override
            public void onError(ResponseBean ret) {
            }
        });
    }

    private void updateOperationStatus(List<SignInDto> data) {
        boolean needSign = false;
        // Null or empty data leaves needSign false, so the button is disabled.
        if (!ListUtils.isEmpty(data)) {
            for (SignInDto signInDto : data) {
                if (!signInDto.canSign()) {
                    continue;
                }
                needSign = true;
                break;
            }
        }
        if (needSign) {
            //可签到
            ivOperation.setEnabled(true);
            ivOperation.setColorFilter(null);
        } else {
            //不可签到
            ivOperation.setEnabled(false);
            // Saturation 0 draws the button in greyscale while it is disabled, and the enabled
            // branch clears the filter so the colour comes back on a later refresh.
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
            ivOperation.setColorFilter(filter);
        }
    }

    @Override
    public void initData() {
        requestSignInConfig();
    }

    @Override
    public void initView() {
        ivOperation = findViewById(R.id.iv_operation);
        // Seven cells are added in day order, and the config loop relies on both this order and
        // this count.
        mDayList = new ArrayList<>();
        mDayList.add(findViewById(R.id.view_day_1));
        mDayList.add(findViewById(R.id.view_day_2));
        mDayList.add(findViewById(R.id.view_day_3));
        mDayList.add(findViewById(R.id.view_day_4));
        mDayList.add(findViewById(R.id.view_day_5));
        mDayList.add(findViewById(R.id.view_day_6));
        mDayList.add(findViewById(R.id.view_day_7));
        ivOperation.setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_operation:
                onClickOperation();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    @Override
    public int onCreateLayoutId() {
        return R.layout.dialog_sign_in;
    }

    final void requestSignInDoubleReward(int rewardNum) {
        //执行签到
        PlayStarApi.receiveSignInReward(getOwnerActivity(), 2, new ResponseCallback() {
            @Override
            public void onSuccess(Object t) {
                // The doubled amount is shown from the local rewardNum before the response is
                // checked, so for rewardNum 50 a reward of 100 appears even if the response has no
                // data; only the balance update waits for data.
                RewardHelper.showGoldRewardDefault(getOwnerActivity(), "tp001", (rewardNum * 2), null);
                if (t == null) {
                    return;
                }
                AppResponseDto<TaskRewardVo> vo = (AppResponseDto<TaskRewardVo>) t;
                TaskRewardVo vo1 = vo.data;
                if (vo1 == null) {
                    return;
                }
                //更新货币
                AppStore.getInstance().setGoldDiamondAndActive(vo1.getGold(), vo1.getDiamond(), vo1.getActive());
            }

            @Override
            public void onError(ResponseBean ret) {
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The page-close event carries this class name and is posted before the base dismiss
        // handling runs.
        EventPoster.postPageCloseEvent(SignInDialog.class.getName());
        super.onDismiss(dialog);
    }
}
