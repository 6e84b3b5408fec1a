// Stand-in for the com.zhang.library list adapter (no registry serves it): a RecyclerView adapter
// that keeps its rows in a DataHolder, its click callbacks in a CallbackHolder and the row
// selection in a SelectManager, and shows an optional empty row while there is no data.
package com.zhang.library.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zhang.library.adapter.callback.CallbackHolder;
import com.zhang.library.adapter.callback.DataHolder;
import com.zhang.library.adapter.callback.SelectManager;
import com.zhang.library.adapter.viewholder.EmptyViewHolder;
import com.zhang.library.adapter.viewholder.base.BaseRecyclerViewHolder;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder<T>> {
    public static final int VIEW_TYPE_EMPTY = -1;

    private final DataHolder<T> mDataHolder = new DataHolder<>(this);
    private final CallbackHolder<T> mCallbackHolder = new CallbackHolder<>();
    private final SelectManager<T> mSelectManager = new SelectManager<>(mDataHolder.getDataList());
    private EmptyViewHolder<T> mEmptyViewHolder;

    public DataHolder<T> getDataHolder() {
        return mDataHolder;
    }

    public CallbackHolder<T> getCallbackHolder() {
        return mCallbackHolder;
    }

    public SelectManager<T> getSelectManager() {
        return mSelectManager;
    }

    /**
     * The holder shown as the only row while the data list is empty.
     */
    public void setEmptyViewHolder(EmptyViewHolder<T> holder) {
        mEmptyViewHolder = holder;
        notifyDataSetChanged();
    }

    public abstract void onBindData(BaseRecyclerViewHolder<T> holder, T data, int position);

    public abstract BaseRecyclerViewHolder<T> onCreateVHolder(ViewGroup parent, int viewType);

    public boolean isDataEmpty() {
        return mDataHolder.size() == 0;
    }

    private boolean isShowingEmpty() {
        return mEmptyViewHolder != null && mDataHolder.size() == 0;
    }

    @Override
    public int getItemCount() {
        return isShowingEmpty() ? 1 : mDataHolder.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isShowingEmpty() ? VIEW_TYPE_EMPTY : 0;
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_EMPTY && mEmptyViewHolder != null) {
            return mEmptyViewHolder;
        }
        BaseRecyclerViewHolder<T> holder = onCreateVHolder(parent, viewType);
        holder.setAdapter(this);
        holder.onInit();
        mCallbackHolder.notifyItemViewCreated(holder.itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder<T> holder, int position) {
        if (holder == mEmptyViewHolder) {
            // The empty row's button (android:id/button1 in its layout) goes to the callbacks.
            View button = holder.itemView.findViewById(android.R.id.button1);
            if (button != null) {
                button.setOnClickListener(v -> mCallbackHolder.notifyButtonClick(v));
            }
            return;
        }
        final T data = mDataHolder.getDataAt(position);
        final int pos = position;
        // A row click goes to the callbacks; a holder may set its own listener in onBindData.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallbackHolder.notifyItemClick(v, data, pos);
            }
        });
        holder.onBindData(data, position);
        onBindData(holder, data, position);
    }
}
