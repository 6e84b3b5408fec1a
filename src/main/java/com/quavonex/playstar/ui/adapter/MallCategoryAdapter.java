/*
 * Shows shop categories as selectable tiles, each with a name, a border and an icon, with one
 * position selected through the adapter's select manager. When a holder binds a row, it reads that
 * position's selection state and applies it to both the name and the border. It then loads the
 * icon from the item's URL, or shows a built-in fallback image when the URL is missing.
 */
package com.quavonex.playstar.ui.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavonex.playstar.R;
import com.quavonex.playstar.data.model.LabelDto;
import com.zhang.library.adapter.BaseRecyclerAdapter;
import com.zhang.library.adapter.callback.SelectManager;
import com.zhang.library.adapter.viewholder.base.BaseRecyclerViewHolder;
import com.zhang.library.view.XMRoundedImageView;

import app.core.ImageLoader;

public class MallCategoryAdapter extends BaseRecyclerAdapter<LabelDto> {

    public MallCategoryAdapter() {
        super();
        // The holder reads this select mode back through isSelected(pos) when it binds each row.
        getSelectManager().setSelectMode(SelectManager.SelectMode.SINGLE_MUST_ONE);
    }

    /**
     * Left empty; the view holder's onBindData fills each tile.
     */
    @Override
    public void onBindData(BaseRecyclerViewHolder<LabelDto> holder, LabelDto data, int pos) {

    }

    @Override
    public BaseRecyclerViewHolder<LabelDto> onCreateVHolder(ViewGroup parent, int viewType) {
        return new MallCategoryViewHolder(parent);
    }

    public static final class MallCategoryViewHolder extends BaseRecyclerViewHolder<LabelDto> {

        public ImageView borderView;
        public XMRoundedImageView iconView;
        public TextView nameView;

        public MallCategoryViewHolder(@NonNull ViewGroup parent) {
            super(parent, R.layout.item_category_mall);
        }

        @Override
        public void onInit() {
            borderView = findViewById(R.id.iv_border);
            iconView = findViewById(R.id.iv_icon);
            nameView = findViewById(R.id.tv_name);
        }

        @Override
        public void onBindData(LabelDto data, int pos) {
            // One lookup drives the selected state of both the name and the border, so the two
            // views always agree.
            final boolean checked = getAdapter().getSelectManager().isSelected(pos);
            nameView.setSelected(checked);

            nameView.setText(data.getName());

            // The border uses the same flag as the name, so the selected tile's frame changes
            // together with its label.
            borderView.setSelected(checked);

            // TextUtils.isEmpty treats both null and "" as missing. Because both branches set an
            // image, a reused holder never keeps the icon of the row it showed before.
            if (!TextUtils.isEmpty(data.getIcon())) {
                ImageLoader.loadImage(iconView.getContext(), data.getIcon(), iconView);
            } else {
                iconView.setImageResource(R.mipmap.other);
            }
        }
    }
}
