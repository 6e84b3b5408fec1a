/*
 * Shows a list of prize images for the slot machine's boosted-odds view. Each holder finds an
 * image and a name view in its layout, and binding loads the item's icon URL into the image.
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

public class SlotMachineProbabilityIncreaseAdapter extends BaseRecyclerAdapter<RewardShowVo> {
    /**
     * Left empty; the holder's onBindData does the binding.
     */
    @Override
    public void onBindData(BaseRecyclerViewHolder<RewardShowVo> holder, RewardShowVo data, int pos) {

    }

    @Override
    public BaseRecyclerViewHolder<RewardShowVo> onCreateVHolder(ViewGroup parent, int viewType) {
        return new SlotMachineProbabilityIncreaseViewHolder(parent);
    }

    public static final class SlotMachineProbabilityIncreaseViewHolder extends BaseRecyclerViewHolder<RewardShowVo> {

        public ImageView prizeView;
        /**
         * Looked up in onInit together with prizeView. Binding sets only the image.
         */
        public TextView nameView;

        public SlotMachineProbabilityIncreaseViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_slot_machine_probability_increase);
        }

        @Override
        public void onInit() {
            prizeView = findViewById(R.id.iv_prize);
            nameView = findViewById(R.id.tv_name);
        }

        @Override
        public void onBindData(RewardShowVo data, int pos) {
            // The icon URL is loaded into the prize image using that view's own context.
            ImageLoader.loadImage(prizeView.getContext(), data.getIcon(), prizeView);
        }
    }
}
