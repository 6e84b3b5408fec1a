/*
 * Lists articles as rows of picture, title and page-view count. The adapter creates one
 * ArticleListViewHolder per row. The holder finds its three views once in onInit and fills them in
 * onBindData from an InformationPageDto.
 */
package com.quavonex.playstar.ui.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.quavonex.playstar.R;
import com.quavonex.playstar.data.model.article.InformationPageDto;
import com.zhang.library.adapter.BaseRecyclerAdapter;
import com.zhang.library.adapter.viewholder.base.BaseRecyclerViewHolder;
import com.zhang.library.view.XMRoundedImageView;

import app.AppContext;
import app.core.ImageLoader;

public class ArticleListAdapter extends BaseRecyclerAdapter<InformationPageDto> {
    /**
     * Empty: binding happens in ArticleListViewHolder.onBindData.
     */
    @Override
    public void onBindData(BaseRecyclerViewHolder<InformationPageDto> viewHolder, InformationPageDto data, int position) {
    }

    @Override
    public BaseRecyclerViewHolder<InformationPageDto> onCreateVHolder(ViewGroup viewGroup, int viewType) {
        return new ArticleListViewHolder(viewGroup);
    }

    public static final class ArticleListViewHolder extends BaseRecyclerViewHolder<InformationPageDto> {
        private XMRoundedImageView imageView;
        private TextView titleView;
        private TextView numView;

        @Override
        public void onInit() {
            imageView = findViewById(R.id.iv_image);
            titleView = findViewById(R.id.tv_title);
            numView = findViewById(R.id.tv_num);
        }

        @Override
        public void onBindData(InformationPageDto data, int position) {
            // The image is loaded through ImageLoader with the image view's own context, keyed by
            // the DTO's picture value.
            ImageLoader.loadImage(imageView.getContext(), data.getPicture(), imageView);
            titleView.setText(data.getTitle());
            // The page-view count is formatted into the article_views_num string resource rather
            // than shown as a bare number.
            numView.setText(AppContext.getString(R.string.article_views_num, data.getPageView()));
        }

        private ArticleListViewHolder(ViewGroup viewGroup) {
            super(viewGroup, R.layout.item_article_list);
        }
    }
}
