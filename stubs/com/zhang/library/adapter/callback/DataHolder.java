// Stand-in for the com.zhang.library adapter's data holder: the rows of a BaseRecyclerAdapter;
// every change redraws the adapter.
package com.zhang.library.adapter.callback;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DataHolder<T> {
    private final RecyclerView.Adapter<?> mAdapter;
    private final List<T> mDataList = new ArrayList<>();

    public DataHolder(RecyclerView.Adapter<?> adapter) {
        mAdapter = adapter;
    }

    /**
     * Replaces the rows with a copy of the given list; null empties it.
     */
    public void setDataList(List<? extends T> list) {
        mDataList.clear();
        if (list != null) {
            mDataList.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The live row list: changes made to it show after the adapter is notified.
     */
    public List<T> getDataList() {
        return mDataList;
    }

    /**
     * Null for a position past the rows (an adapter may show more rows than it holds).
     */
    public T getDataAt(int position) {
        return position >= 0 && position < mDataList.size() ? mDataList.get(position) : null;
    }

    public int indexOf(T data) {
        return mDataList.indexOf(data);
    }

    public int size() {
        return mDataList.size();
    }
}
