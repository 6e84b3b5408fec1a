// Stand-in for the com.zhang.library empty-list holder: the row a BaseRecyclerAdapter shows
// while it has no data.
package com.zhang.library.adapter.viewholder;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zhang.library.adapter.viewholder.base.BaseRecyclerViewHolder;

public class EmptyViewHolder<T> extends BaseRecyclerViewHolder<T> {

    public EmptyViewHolder(@NonNull ViewGroup parent, int layoutId) {
        super(parent, layoutId);
    }
}
