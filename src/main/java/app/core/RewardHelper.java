/*
 * Applies rewards to local balances and opens the reward screens. grantRewards sums the gold and
 * ticket amounts in a reward list and adds them to AppStore and WishAccountCache. The single-type
 * show methods wrap one reward into a RewardVo and start RewardActivity with a dismiss callback.
 * showTaskRewardQueue chains those screens one after another through that callback. Only
 * showCommonReward and showTaskRewardQueue change balances; the other show methods just open
 * screens.
 */
package app.core;

import android.app.Activity;
import android.content.DialogInterface;

import com.apps.wish_draw.activity.WishDrawRewardActivity;
import com.quavonex.playstar.data.enums.RewardKey;
import com.quavonex.playstar.data.model.CommonRewardVo;
import com.quavonex.playstar.data.model.RewardVo;
import com.quavonex.playstar.data.model.TaskRewardVo;
import com.quavonex.playstar.ui.activity.RewardActivity;
import com.quavonex.playstar.ui.dialog.BaseDialog;

import java.util.List;

import collection.ListUtils;
import wishcache.WishAccountCache;
import logging.Logger;

public class RewardHelper {

    public static void grantCommonRewards(CommonRewardVo commonRewardVo) {
        // A null wrapper or an empty list grants nothing.
        if (commonRewardVo == null || ListUtils.isEmpty(commonRewardVo.getRewardVos())) {
            return;
        }
        grantRewards(commonRewardVo.getRewardVos());
    }

    public static void grantRewards(List<RewardVo> rewardVos) {
        if (ListUtils.isEmpty(rewardVos)) {
            return;
        }
        int coinReward = 0;
        int voucherReward = 0;
        // Only GOLD and TICKET amounts are counted and other keys are skipped. For example, GOLD
        // 50, TICKET 2, GOLD 30 and DIAMOND 5 add 80 gold and 2 tickets.
        for (RewardVo rewardVo : rewardVos) {
            RewardKey key =  RewardKey.getRewardTypeByKey(rewardVo.getRewardKey());
            switch (key) {
                case GOLD:
                    coinReward += rewardVo.getRewardNum();
                    break;
                case TICKET:
                    voucherReward += rewardVo.getRewardNum();
                    break;

            }
        }
        if (coinReward > 0) {
            int currentGold = AppStore.getInstance().getGold();
            // Gold is written as the value just read plus the sum, a separate read and write on
            // AppStore.
            AppStore.getInstance().updateGold(currentGold + coinReward);
        }
        if (voucherReward > 0) {
            WishAccountCache.getInstance().addTickets(voucherReward);
        }
        // Both totals are logged, including zeros.
        AppUtils.logMessage("券增加了: " + voucherReward + ",魔晶增加了" + coinReward);
        Logger.warn("券增加了: " + voucherReward + ",魔晶增加了" + coinReward);
    }

    public static void showCommonReward(Activity activity, String tag, CommonRewardVo commonRewardVo,
                                        BaseDialog.DialogCallback callback) {
        // Balances are updated before the screen opens. tag and callback are not used, so the
        // callback does not reach RewardActivity here.
        grantCommonRewards(commonRewardVo);
        RewardActivity.start(activity, commonRewardVo.getRewardVos());
    }

    /**
     * The wish draw's reward: its screen grants the rewards and shows them. tag and callback are
     * unused.
     */
    public static void showRewardDialog(Activity activity, String tag, CommonRewardVo commonRewardVo,
                                        BaseDialog.DialogCallback callback) {
        WishDrawRewardActivity.start(activity, commonRewardVo);
    }

    public static void showReward(Activity activity, String tag, RewardVo rewardVo,
                                  BaseDialog.DialogCallback callback) {
        // Opens the screen for one reward without a callback and without changing any balance; tag
        // and callback are unused.
        RewardActivity.start(activity, rewardVo);
    }

    public static void showTaskReward(Activity activity, String tag, TaskRewardVo taskRewardVo,
                                      BaseDialog.DialogCallback callback) {
        if (taskRewardVo == null) {
            return;
        }
        // The checks run gold first, then diamond, then active. A reward of none of these types
        // opens no screen, so its callback does not fire.
        if (taskRewardVo.isGoldReward()) {
            showGoldRewardDialog(activity, tag, taskRewardVo.getRewardNum(), false, callback);
        } else if (taskRewardVo.isDiamondReward()) {
            showDiamondReward(activity, tag, taskRewardVo.getRewardNum(), callback);
        } else if (taskRewardVo.isActiveReward()) {
            showActiveReward(activity, tag, taskRewardVo.getRewardNum(), callback);
        }

    }

    public static void showTaskRewardQueue(final Activity activity, final String tag,
                                           final List<TaskRewardVo> rewards, boolean isTaskCenterPageJump) {
        // A null or empty list shows nothing and ends the chain.
        if (ListUtils.isEmpty(rewards)) {
            return;
        }
        BaseDialog.DialogCallback dialogCallback = new BaseDialog.DialogCallback() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Each screen calls this on dismiss to show the next reward, until the shared list
                // is used up.
                if (ListUtils.isEmpty(rewards)) {
                    return;
                }
                showTaskRewardQueue(activity, tag, rewards, isTaskCenterPageJump);
            }
        };
        // Removes the reward from the caller's own list, so the list must be mutable and shrinks
        // as the chain advances.
        TaskRewardVo taskRewardVo = rewards.remove(0);
        RewardHelper.showTaskReward(activity, tag, taskRewardVo, dialogCallback);
        // AppStore receives the gold, diamond and active values carried by this reward, once at
        // each step of the chain.
        AppStore.getInstance().setGoldDiamondAndActive(taskRewardVo.getGold(), taskRewardVo.getDiamond(),
                taskRewardVo.getActive());
    }

    public static void showActiveReward(Activity activity, String requestTag, int rewardNum,
                                        BaseDialog.DialogCallback callback) {
        // Wraps the count in a RewardVo under the ACTIVE key and name; no balance is changed here.
        RewardVo rewardVo = new RewardVo();
        rewardVo.setRewardKey(RewardKey.ACTIVE.getKey());
        rewardVo.setRewardNum(rewardNum);
        rewardVo.setRewardName(RewardKey.ACTIVE.getName());
        RewardActivity.start(activity, rewardVo, callback);
    }

    public static void showDiamondReward(Activity activity, String requestTag, int rewardNum,
                                         BaseDialog.DialogCallback callback) {
        RewardVo rewardVo = new RewardVo();
        rewardVo.setRewardKey(RewardKey.DIAMOND.getKey());
        rewardVo.setRewardNum(rewardNum);
        rewardVo.setRewardName(RewardKey.DIAMOND.getName());
        RewardActivity.start(activity, rewardVo, callback);
    }

    public static void showGoldReward(Activity activity, String requestTag, int rewardNum,
                                      BaseDialog.DialogCallback callback) {
        // Behaves the same as showGoldRewardDefault: both pass fromDraw as false.
        showGoldRewardDialog(activity, requestTag, rewardNum, false, callback);
    }

    public static void showGoldRewardDefault(Activity activity, String requestTag, int rewardNum,
                                             BaseDialog.DialogCallback callback) {
        showGoldRewardDialog(activity, requestTag, rewardNum, false, callback);
    }

    /**
     * fromDraw is unused. Every gold path ends in a single RewardActivity start, which runs the
     * callback's onDismiss when it closes.
     */
    public static void showGoldRewardDialog(Activity activity, String requestTag, int rewardNum, boolean fromDraw,
                                            BaseDialog.DialogCallback callback) {
        RewardVo rewardVo = new RewardVo();
        rewardVo.setRewardKey(RewardKey.GOLD.getKey());
        rewardVo.setRewardNum(rewardNum);
        rewardVo.setRewardName(RewardKey.GOLD.getName());
        RewardActivity.start(activity, rewardVo, callback);
    }

}
