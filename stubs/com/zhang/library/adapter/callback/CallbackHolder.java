// Stand-in for the com.zhang.library adapter's callback holder: the item callbacks of a
// BaseRecyclerAdapter, told of each row view created, each row click and the empty row's button.
package com.zhang.library.adapter.callback;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import listener.ItemClickCallback;

public class CallbackHolder<T> {
    private final List<ItemClickCallback<T>> mCallbacks = new ArrayList<>();

    public void addCallback(ItemClickCallback<T> callback) {
        if (callback != null && !mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    public void notifyItemViewCreated(View itemView) {
        for (ItemClickCallback<T> callback : new ArrayList<>(mCallbacks)) {
            callback.onItemViewCreated(itemView);
        }
    }

    public void notifyButtonClick(View view) {
        for (ItemClickCallback<T> callback : new ArrayList<>(mCallbacks)) {
            callback.onButtonClick(view);
        }
    }

    public void notifyItemClick(View view, T data, int position) {
        for (ItemClickCallback<T> callback : new ArrayList<>(mCallbacks)) {
            callback.onItemClick(view, data, position);
        }
    }
}
