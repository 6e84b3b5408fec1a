/*
 * Feeds a banner view with one full-image page per resource-site entry. onBindView passes each
 * item to the holder, which loads the item's picture URL into the page's root view. The context
 * used for loading is taken from the parent when the holder is created.
 */
package com.quavonex.playstar.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quavonex.playstar.R;
import com.quavonex.playstar.data.model.ResourceSiteListVo;
import com.youth.banner.adapter.BannerAdapter;
import com.zhang.library.adapter.viewholder.base.BaseRecyclerViewHolder;

import app.core.ImageLoader;

public class ResourceSiteBannerAdapter extends BannerAdapter<ResourceSiteListVo, ResourceSiteBannerAdapter.ViewHolder> {
    public ResourceSiteBannerAdapter() {
        // Starts with no data; the items are supplied to the banner later.
        super(null);
    }

    @Override
    public void onBindView(ViewHolder holder, ResourceSiteListVo data, int position, int size) {
        // Passes the page to the holder's own bind method. The total size argument is not used.
        holder.onBindData(data, position);
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent, R.layout.item_banner_image);
    }

    public static class ViewHolder extends BaseRecyclerViewHolder<ResourceSiteListVo> {
        /**
         * Taken from the parent at construction and reused for every image load in this holder.
         */
        Context context;

        public ViewHolder(ViewGroup parent, int id) {
            super(parent, id);
            context = parent.getContext();
        }

        /**
         * Nothing to look up: the whole item view is the image.
         */
        @Override
        public void onInit() {
        }

        @Override
        public void onBindData(ResourceSiteListVo data, int pos) {
            // The cast requires the root of item_banner_image to be an ImageView, otherwise
            // binding throws ClassCastException.
            ImageLoader.loadImage(context, data.getPic(), (ImageView) itemView);
        }
    }
}
