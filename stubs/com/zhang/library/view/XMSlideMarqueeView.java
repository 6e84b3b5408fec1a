// Stand-in for the com.zhang.library slide marquee: a RecyclerView whose rows repeat without end
// and which, while running, slides on by a fixed distance every frame.
package com.zhang.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class XMSlideMarqueeView extends RecyclerView {
    private static final long FRAME_MILLIS = 16;

    private int mScrollDistance = 1;
    private boolean mRunning;

    private final Runnable mSlideRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            LayoutManager manager = getLayoutManager();
            if (manager != null && manager.canScrollHorizontally()) {
                scrollBy(mScrollDistance, 0);
            } else {
                scrollBy(0, mScrollDistance);
            }
            postDelayed(this, FRAME_MILLIS);
        }
    };

    public XMSlideMarqueeView(@NonNull Context context) {
        this(context, null);
    }

    public XMSlideMarqueeView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(context));
        }
    }

    /**
     * Pixels slid per frame.
     */
    public void setScrollDistance(int distance) {
        mScrollDistance = distance;
    }

    public void start() {
        if (mRunning) {
            return;
        }
        mRunning = true;
        post(mSlideRunnable);
    }

    public void stop() {
        mRunning = false;
        removeCallbacks(mSlideRunnable);
    }

    public boolean isRunning() {
        return mRunning;
    }

    /**
     * The given adapter's rows repeat: position p shows row p % count.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter == null ? null : new LoopAdapter(adapter));
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static final class LoopAdapter extends Adapter<ViewHolder> {
        private final Adapter mInner;

        LoopAdapter(Adapter inner) {
            mInner = inner;
            mInner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mInner.getItemCount() == 0 ? 0 : Integer.MAX_VALUE;
        }

        @Override
        public int getItemViewType(int position) {
            return mInner.getItemViewType(position % mInner.getItemCount());
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return mInner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            mInner.onBindViewHolder(holder, position % mInner.getItemCount());
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            mInner.onAttachedToRecyclerView(recyclerView);
        }
    }
}
