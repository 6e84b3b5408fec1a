/*
 * Shows a plain list in which each row displays its own position. DataAdapter builds a
 * DataViewHolder per row from adapter_data. On bind it copies the position and list item into the
 * holder before calling setData, which writes the text. Taps on the name reach onClick, which
 * checks that a delegate has been set.
 */
package com.quavonex.playstar.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lanlelin.quicklibrary.custom.base.RecyclerViewAdapter;
import cn.lanlelin.quicklibrary.ui.viewholder.BaseRecyclerViewHolder;

import com.quavonex.playstar.R;

import java.util.List;

public class DataAdapter extends RecyclerViewAdapter {
    private DataAdapterDelegate delegate;

    public DataAdapter(List itemList) {
        super(itemList);
        // Both flags are inherited from RecyclerViewAdapter and are fixed in the constructor,
        // before the list is first bound.
        isOnlyShowEmpty = true;
        isShowLoadMore = false;
    }

    public void setDelegate(DataAdapterDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public int getItemViewTypeI(int position) {
        // Every row uses the same layout, so view type 0 is returned for all positions.
        return 0;
    }

    @Override
    public void onBindViewHolderI(RecyclerView.ViewHolder viewHolder, int position) {
        BaseRecyclerViewHolder holder = (BaseRecyclerViewHolder) viewHolder;
        // position and itemData must be assigned before setData, because setData reads position to
        // build its text.
        holder.position = position;
        holder.itemData = mList.get(position);
        holder.setData();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderI(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_data, viewGroup, false);
        return new DataViewHolder(view);
    }

    public class DataViewHolder extends BaseRecyclerViewHolder implements View.OnClickListener {
        public TextView tv_name;

        public DataViewHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_name.setOnClickListener(this);
        }

        @Override
        public void setData() {
            tv_name.setText("Item position: " + position);
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.tv_name) {
                if (delegate != null) {
                    // DataAdapterDelegate declares no callbacks to invoke
                }
            }
        }
    }

    public interface DataAdapterDelegate {
    }
}
