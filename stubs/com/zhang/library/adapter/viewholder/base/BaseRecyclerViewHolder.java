// Stand-in for the com.zhang.library row holder: inflates its layout into the parent, finds its
// views in onInit and shows one row's data in onBindData; getAdapter is the adapter that made it.
package com.zhang.library.adapter.viewholder.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zhang.library.adapter.BaseRecyclerAdapter;

public class BaseRecyclerViewHolder<T> extends RecyclerView.ViewHolder {
    private BaseRecyclerAdapter<T> mAdapter;

    public BaseRecyclerViewHolder(@NonNull ViewGroup parent, int layoutId) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    public void setAdapter(BaseRecyclerAdapter<T> adapter) {
        mAdapter = adapter;
    }

    public BaseRecyclerAdapter<T> getAdapter() {
        return mAdapter;
    }

    /**
     * Called once, right after the adapter created the holder.
     */
    public void onInit() {
    }

    public void onBindData(T data, int position) {
    }

    public <V extends View> V findViewById(int id) {
        return itemView.findViewById(id);
    }
}
