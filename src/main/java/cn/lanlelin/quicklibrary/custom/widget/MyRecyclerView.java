/*
 * Gives a RecyclerView a load-more trigger. Two scroll hooks feed one check, which calls the
 * listener when the list can no longer scroll down and then blocks further calls through
 * isLoading. The caller owns the reset: once a page has arrived it must call setLoading(false),
 * and at the last page setCanLoadable(false) stops the trigger.
 */
package cn.lanlelin.quicklibrary.custom.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView with load-more: when the list is scrolled to its end, onLoadMore runs once until
 * setLoading(false) is called. setCanLoadable(false) turns it off when no further page exists.
 */
public class MyRecyclerView extends RecyclerView {

    public interface OnLoadingListener {
        void onLoadMore();
    }

    private OnLoadingListener mOnLoadingListener;
    /**
     * Set to true just before onLoadMore and cleared only by setLoading, so reaching the end again
     * while a page loads does nothing.
     */
    private boolean isLoading;
    private boolean canLoadable = true;

    public MyRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public MyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A layout without app:layoutManager gets a vertical list.
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(context));
        }
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls are checked, since an upward scroll cannot reach the end.
                if (dy > 0) {
                    checkLoadMore();
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // A second check once scrolling stops, so the end is noticed even when no downward
                // onScrolled reported it.
                if (newState == SCROLL_STATE_IDLE) {
                    checkLoadMore();
                }
            }
        });
    }

    private void checkLoadMore() {
        // canScrollVertically(1) is true while content remains below, so only the very end gets
        // past this guard.
        if (mOnLoadingListener == null || isLoading || !canLoadable || canScrollVertically(1)) {
            return;
        }
        // The flag is set before the call, so scroll events the listener causes synchronously
        // cannot start a second load.
        isLoading = true;
        mOnLoadingListener.onLoadMore();
    }

    public void setOnLoadingListener(OnLoadingListener listener) {
        this.mOnLoadingListener = listener;
    }

    public void setLoading(boolean loading) {
        this.isLoading = loading;
    }

    public void setCanLoadable(boolean canLoadable) {
        this.canLoadable = canLoadable;
    }
}
