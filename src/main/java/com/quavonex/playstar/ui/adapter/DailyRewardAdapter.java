/*
 * Renders daily reward entries as icon, amount and name. The adapter only creates
 * DailyRewardViewHolder rows. Each holder caches its views in onInit and fills them from a
 * RewardVo in onBindData.
 */
package com.quavonex.playstar.ui.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavonex.playstar.R;
import com.quavonex.playstar.data.model.RewardVo;
import com.zhang.library.adapter.BaseRecyclerAdapter;
import com.zhang.library.adapter.viewholder.base.BaseRecyclerViewHolder;

import app.AppContext;
import app.core.RankIconHelper;

public class DailyRewardAdapter extends BaseRecyclerAdapter<RewardVo> {
    @Override
    public void onBindData(BaseRecyclerViewHolder<RewardVo> viewHolder, RewardVo data, int position) {
    }

    @Override
    public BaseRecyclerViewHolder<RewardVo> onCreateVHolder(ViewGroup viewGroup, int viewType) {
        return new DailyRewardViewHolder(viewGroup);
    }

    public static final class DailyRewardViewHolder extends BaseRecyclerViewHolder<RewardVo> {
        private ImageView iconView;
        private TextView numView;
        private TextView nameView;

        @Override
        public void onInit() {
            iconView = findViewById(R.id.iv_icon);
            numView = findViewById(R.id.tv_num);
            nameView = findViewById(R.id.tv_name);
        }

        @Override
        public void onBindData(RewardVo data, int position) {
            // The icon is not carried in the data: RankIconHelper turns the reward key into a
            // resource id for setImageResource.
            int iconId = RankIconHelper.getRewardIcon(data.getRewardKey());
            iconView.setImageResource(iconId);
            // The amount is formatted through the text_reward_num string resource, so its wording
            // lives in resources rather than code.
            numView.setText(AppContext.getString(R.string.text_reward_num, data.getRewardNum()));
            nameView.setText(data.getRewardName());
        }

        private DailyRewardViewHolder(ViewGroup viewGroup) {
            super(viewGroup, R.layout.item_daily_reward);
        }
    }
}
