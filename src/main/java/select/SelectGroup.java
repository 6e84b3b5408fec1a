package select;

import com.zhang.library.adapter.callback.SelectManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The selection over a fixed group of views (tabs, boxes, prize cells): a SelectManager that
 * holds its own list of items.
 */
public class SelectGroup<T> extends SelectManager<T> {

    private final List<T> mItems;

    public SelectGroup() {
        this(new ArrayList<T>());
    }

    private SelectGroup(List<T> items) {
        super(items);
        mItems = items;
    }

    /**
     * Replaces the group's items; positions refer to this order.
     */
    public void setDataList(List<? extends T> items) {
        clearSelected();
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
    }

    public void addItem(T item) {
        if (item != null && !mItems.contains(item)) {
            mItems.add(item);
        }
    }
}
