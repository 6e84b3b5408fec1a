// Stand-in for the com.zhang.library selection manager: which items of a list are selected, in
// single, single-and-never-none or multiple mode, telling its listeners of every change.
package com.zhang.library.adapter.callback;

import java.util.ArrayList;
import java.util.List;

public class SelectManager<T> {

    public enum SelectMode {
        /** At most one item; selecting one deselects the other. */
        SINGLE,
        /** Like SINGLE, but the selected item cannot be deselected. */
        SINGLE_MUST_ONE,
        /** Any number of items. */
        MULTIPLE
    }

    public interface OnSelectChangeListener<T> {
        void onSelectChange(T item, boolean selected);
    }

    private final List<T> mItems;
    private final List<T> mSelected = new ArrayList<>();
    private final List<OnSelectChangeListener<T>> mListeners = new ArrayList<>();
    private SelectMode mSelectMode = SelectMode.SINGLE;

    /**
     * @param items the live list the positions refer to
     */
    public SelectManager(List<T> items) {
        mItems = items;
    }

    public void setSelectMode(SelectMode mode) {
        mSelectMode = mode;
    }

    public void addOnSelectChangeListener(OnSelectChangeListener<T> listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void setSelected(int position, boolean selected) {
        if (position < 0 || position >= mItems.size()) {
            return;
        }
        setSelected(mItems.get(position), selected);
    }

    public void setSelected(T item, boolean selected) {
        // By identity: an equal item of a reloaded list is selected anew and its listeners told.
        boolean has = false;
        for (T old : mSelected) {
            has |= old == item;
        }
        if (item == null || has == selected) {
            return;
        }
        if (!selected) {
            if (mSelectMode == SelectMode.SINGLE_MUST_ONE) {
                return;
            }
            mSelected.remove(item);
            notifyChange(item, false);
            return;
        }
        if (mSelectMode != SelectMode.MULTIPLE) {
            for (T old : new ArrayList<>(mSelected)) {
                mSelected.remove(old);
                notifyChange(old, false);
            }
        }
        mSelected.add(item);
        notifyChange(item, true);
    }

    public boolean isSelected(int position) {
        return position >= 0 && position < mItems.size() && mSelected.contains(mItems.get(position));
    }

    /**
     * The first selected item still in the list, or null.
     */
    public T getSelected() {
        int index = getSelectedIndex();
        return index == -1 ? null : mItems.get(index);
    }

    public int getSelectedIndex() {
        for (T item : mSelected) {
            int index = mItems.indexOf(item);
            if (index != -1) {
                return index;
            }
        }
        return -1;
    }

    /**
     * The selected items, in list order.
     */
    public List<T> getSelectedList() {
        List<T> list = new ArrayList<>();
        for (T item : mItems) {
            if (mSelected.contains(item)) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Deselects everything, whatever the mode.
     */
    public void clearSelected() {
        for (T old : new ArrayList<>(mSelected)) {
            mSelected.remove(old);
            notifyChange(old, false);
        }
    }

    private void notifyChange(T item, boolean selected) {
        for (OnSelectChangeListener<T> listener : new ArrayList<>(mListeners)) {
            listener.onSelectChange(item, selected);
        }
    }
}
