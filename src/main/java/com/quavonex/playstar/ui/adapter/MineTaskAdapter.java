/*
 * Shows the user's task list. Each row holds an icon, a title with optional progress, a
 * description, reward amounts and an action button. The holder picks the reward views by reward
 * type and sets the button's text, enabled state, selected state and icon from the task's
 * completion flags. Taps on the button are passed back to the adapter's item-click callbacks with
 * the task and its position.
 */
package com.quavonex.playstar.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavonex.playstar.R;
import com.quavonex.playstar.data.model.DailyTaskDto;
import com.zhang.library.adapter.BaseRecyclerAdapter;
import com.zhang.library.adapter.viewholder.base.BaseRecyclerViewHolder;

import app.core.ImageLoader;

import ui.ViewUtils;

import app.AppContext;

public class MineTaskAdapter extends BaseRecyclerAdapter<DailyTaskDto> {
    /**
     * Left empty; all binding is done in the view holder's onBindData.
     */
    @Override
    public void onBindData(BaseRecyclerViewHolder<DailyTaskDto> holder, DailyTaskDto data, int pos) {

    }

    @Override
    public BaseRecyclerViewHolder<DailyTaskDto> onCreateVHolder(ViewGroup parent, int viewType) {
        return new MineTaskViewHolder(parent);
    }

    public static final class MineTaskViewHolder extends BaseRecyclerViewHolder<DailyTaskDto> {

        public ImageView iconView;
        public TextView titleView;
        public TextView descView;
        public TextView diamondRewardView;
        public TextView rewardView;
        public TextView operationView;

        public MineTaskViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_mine_task);
        }

        @Override
        public void onInit() {
            iconView = findViewById(R.id.iv_icon);
            titleView = findViewById(R.id.tv_title);
            descView = findViewById(R.id.tv_desc);
            diamondRewardView = findViewById(R.id.tv_diamond_reward);
            rewardView = findViewById(R.id.tv_reward);
            operationView = findViewById(R.id.tv_operation);
        }

        @Override
        public void onBindData(DailyTaskDto data, int pos) {
            // This task type always shows a bundled image. Every other task loads its picture from
            // the item's URL.
            if (data.isBindFaceBookTask()) {
                iconView.setImageResource(R.mipmap.icon_goole);
            } else {
                ImageLoader.loadImage(itemView.getContext(), data.getPicture(), iconView);
            }

            final StringBuilder title = new StringBuilder(data.getTaskName());
            // Progress is added only when the task has more than one step. For example, taskNum 5
            // and completeNum 3 turn "Share" into "Share(3/5)", while taskNum 1 leaves the name
            // unchanged.
            if (data.getTaskNum() > 1) {
                //有多个任务的，需要显示类似登入3/5，分享游戏2/10的情况
                title.append("(").append(data.getCompleteNum()).append("/").append(data.getTaskNum()).append(")");
            }
            titleView.setText(title);

            descView.setText(data.getRemark());

            // Reward type 0 can show both amounts at once. Each amount's view is visible only when
            // its number is above zero, so a reward of 0 hides that view.
            if (data.getRewardType() == 0) {
                final int diamondRewardNum = data.getDiamondRewardNum();
                diamondRewardView.setText("+" + data.getDiamondRewardNum());
                ViewUtils.setVisible(diamondRewardView, diamondRewardNum > 0);

                final int rewardNum = data.getRewardNum();
                rewardView.setText("+" + data.getRewardNum());
                rewardView.setSelected(false);
                ViewUtils.setVisible(rewardView, rewardNum > 0);
            } else {
                // For any non-zero type, exactly one view is visible: type 1 shows rewardView and
                // type 2 shows diamondRewardView. Any other value hides both.
                ViewUtils.setVisible(rewardView, data.getRewardType() == 1);
                ViewUtils.setVisible(diamondRewardView, data.getRewardType() == 2);

                // Both views get the same "+rewardNum" text, for example "+20", so whichever view
                // is visible shows it.
                final StringBuilder rewardNum = new StringBuilder().append("+").append(data.getRewardNum());
                rewardView.setText(rewardNum);
                rewardView.setSelected(false);
                diamondRewardView.setText(rewardNum);
            }

            // Video tasks are driven only by isWatchVideoTaskComplete and are never put into the
            // selected "receive" state.
            if (data.isWatchVideoTask()) {
                //观看视频类型的需要单独处理
                final boolean complete = data.isWatchVideoTaskComplete();
                operationView.setEnabled(!complete);
                operationView.setSelected(false);
                if (complete) {
                    operationView.setText(R.string.mine_task_operation_complete);
                } else {
                    operationView.setText(R.string.mine_task_operation_todo);
                }
                // The small leading icon appears only while the video task is still to do; passing
                // null removes an icon left over from a reused row.
                operationView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        !complete ? AppContext.getDrawable(R.mipmap.sy_icon_shiping_xiao) : null, null, null, null);
            } else {
                //其它类型的根据状态设置
                final boolean isCompleted = data.isTaskComplete();
                // Here "received" means a reward is waiting to be claimed. It puts the button into
                // its selected state.
                final boolean isReceived = data.isTaskAvailable();
                operationView.setEnabled(!isCompleted);
                operationView.setSelected(isReceived);
                // The claimable state takes priority over the completion state. A task that is
                // both available and complete therefore shows the receive text, but the button is
                // disabled because isCompleted is true.
                if (isReceived) {
                    operationView.setText(R.string.mine_task_operation_receive);
                } else {
                    if (isCompleted) {
                        operationView.setText(R.string.mine_task_operation_complete);
                    } else {
                        operationView.setText(R.string.mine_task_operation_todo);
                    }
                }
                // As with video tasks, the leading icon is shown only while the task is not
                // completed.
                operationView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        !isCompleted ? AppContext.getDrawable(R.mipmap.sy_icon_shiping_xiao) : null, null, null, null);
            }

            // A new listener is attached on every bind and replaces the old one, so a tap reports
            // the data and position from this holder's most recent bind.
            final View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getAdapter().getCallbackHolder().notifyItemClick(v, data, pos);
                }
            };
            operationView.setOnClickListener(listener);
        }
    }
}
