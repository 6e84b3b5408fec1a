/*
 * Binds reward preview items, each with an icon image and a stroked name text, into RecyclerView
 * rows. The adapter creates PreviewViewHolder instances, and all per-row work happens inside the
 * holder.
 */
package com.apps.wish_draw.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.apps.wish_draw.model.RewardPreviewVo;
import com.quavonex.playstar.R;
import com.zhang.library.adapter.BaseRecyclerAdapter;
import com.zhang.library.adapter.viewholder.base.BaseRecyclerViewHolder;
import com.zhang.library.view.XMStrokeTextView;

import app.core.ImageLoader;

/**
 * 许愿探宝-功能页-奖励预览-Adapter
 */
public class WishDrawPreviewAdapter extends BaseRecyclerAdapter<RewardPreviewVo> {
    /**
     * Left empty because binding is done in PreviewViewHolder.onBindData.
     */
    @Override
    public void onBindData(BaseRecyclerViewHolder<RewardPreviewVo> vHolder, RewardPreviewVo itemData, int position) {

    }

    @Override
    public BaseRecyclerViewHolder<RewardPreviewVo> onCreateVHolder(ViewGroup parent, int viewType) {
        return new PreviewViewHolder(parent);
    }

    public static final class PreviewViewHolder extends BaseRecyclerViewHolder<RewardPreviewVo> {
        public ImageView iconView;
        public XMStrokeTextView nameText;

        public PreviewViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_wish_draw_preview);
        }

        @Override
        public void onBindData(RewardPreviewVo itemData, int position) {
            // Loads the image from the item through ImageLoader, using the icon view's own
            // context.
            ImageLoader.loadImage(iconView.getContext(), itemData.getImage(), iconView);
            nameText.setText(itemData.getName());
        }

        @Override
        public void onInit() {
            // Sets the view fields that onBindData reads, so this must run before any bind.
            iconView = findViewById(R.id.iv_icon);
            nameText = findViewById(R.id.tv_name);
        }
    }
}
