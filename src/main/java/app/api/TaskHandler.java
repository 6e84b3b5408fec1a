/*
 * Routes a daily task to its action and claims task rewards from the server. dispatchTask picks an
 * action by task type. Type 2 runs showAdBeforeTask, which chains a video prompt, a watch-video
 * report for module 9 and then claimTaskRewardWithRetry, each step starting only from the previous
 * step's onSuccess. Both claim methods show the returned reward, copy its gold, diamond and active
 * values into AppStore and post a task refresh event. claimTaskReward uses the new-user endpoint
 * and opens an interstitial when the dialog is dismissed. Failures at any step are dropped without
 * notice, so the chain simply stops.
 */
package app.api;

import android.app.Activity;
import android.content.DialogInterface;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;

import com.apps.pool.activity.PrizePoolActivity;
import com.apps.puzzle.activity.PuzzleGameActivity;
import com.quavonex.playstar.data.model.AppResponseDto;
import com.quavonex.playstar.data.model.DailyTaskDto;
import com.quavonex.playstar.data.model.NewUserRewardDto;
import com.quavonex.playstar.data.model.TaskRewardVo;
import com.quavonex.playstar.ui.activity.GoogleLoginActivity;
import com.quavonex.playstar.ui.activity.SlotMachineActivity;
import com.quavonex.playstar.ui.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;

import app.ads.AdSdkUtil;
import app.core.AppStore;
import app.core.EventPoster;
import app.core.RewardHelper;
import callback.ResponseCallback;
import util.ToastUtils;

/**
 * @description: 每日任务调度器
 */
public class TaskHandler {

    /**
     * Lazily created shared instance; every caller works through this one object.
     */
    public static TaskHandler instance;

    public static TaskHandler getInstance() {
        if (instance == null) {
            synchronized (TaskHandler.class) {
                if (instance == null) {
                    instance = new TaskHandler();
                }
            }
        }
        return instance;
    }

    public void dispatchTask(Activity activity, DailyTaskDto task) {
        // Types not listed here, such as 3 or 4, fall to default and do nothing; type 7 only shows
        // the task's remark as a toast here, while claimTaskRewardWithRetry handles a type-7 task
        // separately.
        switch (task.getTaskType()) {
            case 1:
                GoogleLoginActivity.start(activity);
                break;
            case 2:
                //看广告奖励
                showAdBeforeTask(activity, task);
                break;
            case 5:
                PuzzleGameActivity.start(activity);
                break;
            case 6:
                SlotMachineActivity.start(activity);
                break;
            case 7:
                ToastUtils.show(task.getRemark());
                break;
            case 8:
                PrizePoolActivity.start(activity);
                break;
            default:
                break;
        }
    }

    /**
     * 请求观看广告奖励
     */
    public final void showAdBeforeTask(Activity activity, DailyTaskDto task) {
        AdSdkUtil.showVideoConfirm(activity, "sp111", new ResponseCallback() {
            @Override
            public void onFailure(ResponseBean error) {
            }

            @Override
            public void onSuccess(Object data) {
                // The reward claim starts only after the server has recorded the video view, so a
                // failed report leaves the task unclaimed.
                PlayStarApi.watchVideoByModule(activity, 9, new ResponseCallback() {
                    @Override
                    public void onFailure(ResponseBean error) {
                    }

                    @Override
                    public void onSuccess(Object data) {
                        EventPoster.postRefreshActiveEvent();
                        claimTaskRewardWithRetry(activity, task);
                    }
                });
            }
        });
    }

    public void claimTaskRewardWithRetry(Activity activity, DailyTaskDto task) {

        PlayStarApi.receiveDailyTaskReward(activity, task.getId(), new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {

                // A null payload skips the dialog and the AppStore update, but the refresh event
                // below still fires so the task list reloads.
                if (data != null) {
                    AppResponseDto dto = (AppResponseDto) data;
                    TaskRewardVo taskRewardVo = (TaskRewardVo) dto.data;
                    // Type-7 rewards carry a list of items and go through the per-item queue in
                    // showRewardDialog; every other type shows one reward dialog, then an
                    // interstitial right after it.
                    if (task.getTaskType() == 7) {
                        //资源找回
                        showRewardDialog(activity, taskRewardVo);
                    } else {
                        RewardHelper.showTaskReward(activity, null, taskRewardVo, null);
                        //展示广告
                        AdSdkUtil.showPlaqueAd(activity, "cp101");
                    }

                    // AppStore takes the values straight from the reward response, after the
                    // dialog has been opened.
                    AppStore.getInstance().setGoldDiamondAndActive(taskRewardVo.getGold(), taskRewardVo.getDiamond(), taskRewardVo.getActive());
                }

                EventPoster.postTaskRefreshEvent();
            }

            @Override
            public void onFailure(ResponseBean error) {
            }
        });
    }

    /**
     * 领取资源找回奖励
     */
    public final void showRewardDialog(Activity activity, TaskRewardVo taskRewardVo) {

        // Each item in getRewards becomes its own entry, with its type and number from the item
        // while gold, diamond and active are copied from the parent onto every entry. For example,
        // three items yield three queued entries that all carry the same gold value. An empty
        // reward list hands an empty queue to showTaskRewardQueue.
        List<TaskRewardVo> queue = new ArrayList<>();
        for (NewUserRewardDto rewardDto : taskRewardVo.getRewards()) {
            TaskRewardVo rewardVo = new TaskRewardVo();
            rewardVo.setRewardType(rewardDto.getRewardType());
            rewardVo.setRewardNum(rewardDto.getRewardNum());
            rewardVo.setActive(taskRewardVo.getActive());
            rewardVo.setDiamond(taskRewardVo.getDiamond());
            rewardVo.setGold(taskRewardVo.getGold());
            queue.add(rewardVo);
        }
        RewardHelper.showTaskRewardQueue(activity, null, queue, false);
    }

    public void claimTaskReward(Activity activity, DailyTaskDto task) {
        PlayStarApi.receiveNewUserTaskReward(activity, task.getId(), new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {

                if (data != null) {
                    AppResponseDto dto = (AppResponseDto) data;
                    TaskRewardVo taskRewardVo = (TaskRewardVo) dto.data;
                    // Unlike claimTaskRewardWithRetry, the interstitial here waits for the reward
                    // dialog to be dismissed instead of opening right after it.
                    RewardHelper.showTaskReward(activity, null, taskRewardVo, new BaseDialog.DialogCallback() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            super.onDismiss(dialog);
                            //展示广告
                            AdSdkUtil.showPlaqueAd(activity, "cp017");
                        }
                    });

                    AppStore.getInstance().setGoldDiamondAndActive(taskRewardVo.getGold(), taskRewardVo.getDiamond(), taskRewardVo.getActive());
                    // A user fetch sent before the claim may answer after it; this one comes last.
                    PlayStarApi.fetchUserInfo(activity);
                }

                EventPoster.postTaskRefreshEvent();
            }

            @Override
            public void onFailure(ResponseBean error) {
            }
        });
    }
}
