/*
 * Shows reward preview items as image-only rows: each RewardPreviewVo image is loaded into a
 * single ImageView. Unlike WishDrawPreviewAdapter, no name text is shown.
 */
package com.apps.wish_draw.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.apps.wish_draw.model.RewardPreviewVo;
import com.quavonex.playstar.R;
import com.zhang.library.adapter.BaseRecyclerAdapter;
import com.zhang.library.adapter.viewholder.base.BaseRecyclerViewHolder;

import app.core.ImageLoader;

/**
 * 许愿探宝-奖励预览-Adapter
 */
public class WishRewardPreviewAdapter extends BaseRecyclerAdapter<RewardPreviewVo> {
    /**
     * Empty because RewardPreviewViewHolder binds its own row.
     */
    @Override
    public void onBindData(BaseRecyclerViewHolder<RewardPreviewVo> vHolder, RewardPreviewVo itemData, int position) {

    }

    @Override
    public BaseRecyclerViewHolder<RewardPreviewVo> onCreateVHolder(ViewGroup parent, int viewType) {
        return new RewardPreviewViewHolder(parent);
    }

    public static final class RewardPreviewViewHolder extends BaseRecyclerViewHolder<RewardPreviewVo> {
        public ImageView imageView;

        public RewardPreviewViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_wish_reward_preview);
        }

        @Override
        public void onBindData(RewardPreviewVo itemData, int position) {
            // Loads the item's image through ImageLoader with the row view's context.
            ImageLoader.loadImage(imageView.getContext(), itemData.getImage(), imageView);
        }

        @Override
        public void onInit() {
            // Assigns the image field that onBindData depends on.
            imageView = findViewById(R.id.iv_image);
        }
    }
}
