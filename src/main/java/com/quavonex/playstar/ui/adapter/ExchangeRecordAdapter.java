/*
 * Lists exchange records, each with a picture, a title led by an inline type icon, and an exchange
 * time. When first attached to a RecyclerView, the adapter registers an empty-state holder. Rows
 * are built as ExchangeRecordViewHolder, which caches its views in onInit and renders a record in
 * onBindData.
 */
package com.quavonex.playstar.ui.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavonex.playstar.R;
import com.quavonex.playstar.data.model.mall.ExchangeRecordDto;
import com.zhang.library.adapter.BaseRecyclerAdapter;
import com.zhang.library.adapter.viewholder.EmptyViewHolder;
import com.zhang.library.adapter.viewholder.base.BaseRecyclerViewHolder;
import com.zhang.library.view.XMRoundedImageView;

import app.core.ImageLoader;

public class ExchangeRecordAdapter extends BaseRecyclerAdapter<ExchangeRecordDto> {
    private EmptyViewHolder<ExchangeRecordDto> mEmptyHolder;

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The null check keeps one empty holder for the adapter's lifetime, so attaching again
        // later does not create and register a second one.
        if (mEmptyHolder == null) {
            mEmptyHolder = new EmptyViewHolder<>(recyclerView, R.layout.view_exchange_empty);
            setEmptyViewHolder(mEmptyHolder);
        }
    }

    @Override
    public void onBindData(BaseRecyclerViewHolder<ExchangeRecordDto> viewHolder, ExchangeRecordDto data, int position) {}

    @Override
    public BaseRecyclerViewHolder<ExchangeRecordDto> onCreateVHolder(ViewGroup viewGroup, int viewType) {
        return new ExchangeRecordViewHolder(viewGroup);
    }

    public static final class ExchangeRecordViewHolder extends BaseRecyclerViewHolder<ExchangeRecordDto> {
        private XMRoundedImageView iconView;
        private TextView titleView;
        private TextView timeView;

        @Override
        public void onBindData(ExchangeRecordDto data, int position) {
            ImageLoader.loadImage(itemView.getContext(), data.getPicture(), iconView);
            timeView.setText(data.getExchangeTime());
            // The six-character "[type]" prefix is a placeholder that the ImageSpan below draws
            // over, so the goods name follows the icon.
            String helpText = "[type]" + data.getGoodsName();
            SpannableString typeString = new SpannableString(helpText);
            int iconId;
            // Type 1 uses duijiang_icon_yellow and type 2 duijiang_pic_green; any other type
            // leaves iconId at 0.
            switch (data.getType()) {
                case 1:
                    iconId = R.mipmap.duijiang_icon_yellow;
                    break;
                case 2:
                    iconId = R.mipmap.duijiang_pic_green;
                    break;
                default:
                    iconId = 0;
                    break;
            }
            // The span runs from index 0 to 6, exactly the length of "[type]", and
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from joining it.
            typeString.setSpan(new ImageSpan(itemView.getContext(), iconId), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleView.setText(typeString);
        }

        @Override
        public void onInit() {
            iconView = findViewById(R.id.iv_icon);
            titleView = findViewById(R.id.tv_title);
            timeView = findViewById(R.id.tv_time);
        }

        private ExchangeRecordViewHolder(ViewGroup viewGroup) {
            super(viewGroup, R.layout.item_exchange_record);
        }
    }
}
