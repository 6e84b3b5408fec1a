/*
 * Lists gift options, as LabelDto items, in a recycler view with single selection. The adapter
 * only sets the select mode and creates GiftViewHolder instances. Each holder looks up its views
 * once in onInit. On every bind it loads the icon, sets the name, and copies the select manager's
 * state for that position onto the name, border and selector views.
 */
package com.apps.rookie.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavonex.playstar.R;
import com.quavonex.playstar.data.model.LabelDto;
import com.zhang.library.adapter.BaseRecyclerAdapter;
import com.zhang.library.adapter.callback.SelectManager;
import com.zhang.library.adapter.viewholder.base.BaseRecyclerViewHolder;

import app.core.ImageLoader;

public class RookieGiftAdapter extends BaseRecyclerAdapter<LabelDto> {
    public RookieGiftAdapter() {
        // Single mode lets only one gift be chosen at a time, and the holders read that choice
        // back when binding.
        getSelectManager().setSelectMode(SelectManager.SelectMode.SINGLE);
    }

    @Override
    public void onBindData(BaseRecyclerViewHolder<LabelDto> baseRecyclerViewHolder, LabelDto data, int i) {
    }

    @Override
    public BaseRecyclerViewHolder<LabelDto> onCreateVHolder(ViewGroup viewGroup, int i) {
        return new GiftViewHolder(viewGroup);
    }

    public static final class GiftViewHolder extends BaseRecyclerViewHolder<LabelDto> {
        public ImageView ivBorder;
        public ImageView ivIcon;
        public TextView tvName;
        public ImageView ivSelector;

        public GiftViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_rookie_gift);
        }

        @Override
        public void onInit() {
            ivBorder = findViewById(R.id.iv_border);
            ivIcon = findViewById(R.id.iv_icon);
            tvName = findViewById(R.id.tv_name);
            ivSelector = findViewById(R.id.iv_selector);
        }

        @Override
        public void onBindData(LabelDto data, int position) {
            // When the icon string is null or empty, the bundled "other" mipmap is set instead, so
            // a recycled row does not keep the previous item's image.
            if (!TextUtils.isEmpty(data.getIcon())) {
                ImageLoader.loadImage(ivIcon.getContext().getApplicationContext(), data.getIcon(), ivIcon);
            } else {
                ivIcon.setImageResource(R.mipmap.other);
            }
            tvName.setText(data.getName());
            // Selection is looked up by position on the owning adapter. Setting the selected state
            // on all three views on every bind keeps recycled rows in line with the select
            // manager.
            boolean select = getAdapter().getSelectManager().isSelected(position);
            tvName.setSelected(select);
            ivBorder.setSelected(select);
            ivSelector.setSelected(select);
        }
    }
}
