/*
 * Shows a slot-machine odds table. Each row pairs a result image and its probability text with a
 * reward icon and a formatted reward amount. Both images load from item URLs through ImageLoader,
 * and the amount is placed into a string resource template.
 */
package com.quavonex.playstar.ui.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavonex.playstar.R;
import com.quavonex.playstar.data.model.slot_machine.RewardShowVo;
import com.zhang.library.adapter.BaseRecyclerAdapter;
import com.zhang.library.adapter.viewholder.base.BaseRecyclerViewHolder;

import app.core.ImageLoader;

import app.AppContext;

/**
 * Every row uses the same view type and holder, created in onCreateVHolder.
 */
public class SlotMachineProbabilityAdapter extends BaseRecyclerAdapter<RewardShowVo> {
    /**
     * Left empty; each row is filled in the view holder's onBindData.
     */
    @Override
    public void onBindData(BaseRecyclerViewHolder<RewardShowVo> holder, RewardShowVo data, int pos) {

    }

    @Override
    public BaseRecyclerViewHolder<RewardShowVo> onCreateVHolder(ViewGroup parent, int viewType) {
        return new SlotMachineProbabilityViewHolder(parent);
    }

    public static final class SlotMachineProbabilityViewHolder extends BaseRecyclerViewHolder<RewardShowVo> {

        public ImageView resultView;
        public TextView probabilityView;
        public ImageView rewardIconView;
        public TextView rewardView;

        public SlotMachineProbabilityViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_slot_machine_probability);
        }

        @Override
        public void onInit() {
            resultView = findViewById(R.id.iv_result);
            probabilityView = findViewById(R.id.tv_probability);
            rewardIconView = findViewById(R.id.iv_reward);
            rewardView = findViewById(R.id.tv_reward);
        }

        @Override
        public void onBindData(RewardShowVo data, int pos) {
            // Each image uses the context of its own view, and the load call is the same for both
            // images.
            ImageLoader.loadImage(resultView.getContext(), data.getIcon(), resultView);
            // Probability text is shown as the item gives it, with no formatting here.
            probabilityView.setText(data.getProbability());

            ImageLoader.loadImage(rewardIconView.getContext(), data.getRewardIcon(), rewardIconView);

            // The amount is passed as the argument of the text_reward_num format string, so the
            // wording around the number comes from resources.
            rewardView.setText(AppContext.getString(R.string.text_reward_num, data.getRewardNum()));
        }
    }
}
