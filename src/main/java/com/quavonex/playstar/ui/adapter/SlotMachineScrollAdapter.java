/*
 * Shows the pictures on a slot-machine reel. Each row is a single image loaded from the item's
 * picture URL through ImageLoader.
 */
package com.quavonex.playstar.ui.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.quavonex.playstar.R;
import com.quavonex.playstar.data.model.slot_machine.SlotMachinePictureDto;
import com.zhang.library.adapter.BaseRecyclerAdapter;
import com.zhang.library.adapter.viewholder.base.BaseRecyclerViewHolder;

import app.core.ImageLoader;

public class SlotMachineScrollAdapter extends BaseRecyclerAdapter<SlotMachinePictureDto> {
    /**
     * Left empty; the holder's onBindData does the binding.
     */
    @Override
    public void onBindData(BaseRecyclerViewHolder<SlotMachinePictureDto> holder, SlotMachinePictureDto data, int pos) {

    }

    @Override
    public BaseRecyclerViewHolder<SlotMachinePictureDto> onCreateVHolder(ViewGroup parent, int viewType) {
        // Every row uses this one holder type, whatever the view type.
        return new SlotMachineScrollViewHolder(parent);
    }

    public static final class SlotMachineScrollViewHolder extends BaseRecyclerViewHolder<SlotMachinePictureDto> {

        public ImageView imageView;

        public SlotMachineScrollViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_slot_machine_scroll);
        }

        @Override
        public void onInit() {
            imageView = findViewById(R.id.iv_image);
        }

        /**
         * Called for each visible row.
         */
        @Override
        public void onBindData(SlotMachinePictureDto data, int pos) {
            // Loads the picture URL with the image view's own context, so it needs nothing from
            // the adapter.
            ImageLoader.loadImage(imageView.getContext(), data.getPicture(), imageView);
        }
    }
}
