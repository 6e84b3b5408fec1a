/*
 * Base ViewHolder that can inflate its own item layout and offers typed view lookup and context
 * from the item view. Its public itemData, position and extra fields hold per-bind state that
 * subclasses render in setData.
 */
package cn.lanlelin.quicklibrary.ui.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 子类必须提供构造函数
 */
public abstract class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {
    protected String Tag = getClass().getName();
    protected View myItemView;

    public Object itemData;

    public int position;

    public Object extra;

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public BaseRecyclerViewHolder(ViewGroup parent, int itemViewRes) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        this(LayoutInflater.from(parent.getContext())
                .inflate(itemViewRes, parent, false));
    }

    @Nullable
    public final <T extends View> T findViewById(@IdRes int id) {
        // Unchecked cast: asking for the wrong view type fails with ClassCastException at the
        // caller.
        return (T) itemView.findViewById(id);
    }

    public final Context getContext(){
        return itemView.getContext();
    }

    public abstract void setData();
}
