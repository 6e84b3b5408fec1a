/*
 * setAdapter builds two item views from the adapter and shows item 0; start posts scrollToNext
 * after GAP_MILLIS. Each scroll animates both views for ANIM_MILLIS, then swaps them and posts the
 * next scroll, so the loop runs only while isStarted holds. stop clears the flag and removes the
 * pending post, and it is called by setAdapter and on detach.
 */
package com.brivirix.verticalbannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Marquee that shows one item of a BannerAdapter at a time and scrolls up to the next every few
 * seconds, looping. Two item views take turns: the one leaving moves up out of the frame while the
 * next moves in from below.
 */
public class VerticalBannerView extends FrameLayout {

    private static final long GAP_MILLIS = 3000L;
    private static final long ANIM_MILLIS = 500L;

    private BannerAdapter mAdapter;
    private View mCurrentView;
    private View mNextView;
    /**
     * Index of the item bound to mCurrentView.
     */
    private int mPosition;
    private boolean isStarted;

    private final Runnable mScrollRunnable = new Runnable() {
        @Override
        public void run() {
            scrollToNext();
        }
    };

    public VerticalBannerView(Context context) {
        super(context);
    }

    public VerticalBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(BannerAdapter adapter) {
        // Stopping first keeps a pending scroll from binding into views that are about to be
        // removed.
        stop();
        removeAllViews();
        mAdapter = adapter;
        mPosition = 0;
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        mCurrentView = adapter.createView(this);
        mNextView = adapter.createView(this);
        adapter.bindView(mCurrentView, adapter.getItem(0));
        // The second view stays hidden until a scroll moves it in.
        mNextView.setVisibility(View.INVISIBLE);
        addView(mCurrentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mNextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Starts scrolling; a single item just stays.
     */
    public void start() {
        // setAdapter does not start the loop, so start must be called after it; the isStarted
        // check keeps a second call from posting twice.
        if (isStarted || mAdapter == null || mAdapter.getCount() < 2) {
            return;
        }
        isStarted = true;
        postDelayed(mScrollRunnable, GAP_MILLIS);
    }

    private void stop() {
        isStarted = false;
        removeCallbacks(mScrollRunnable);
    }

    private void scrollToNext() {
        if (!isStarted) {
            return;
        }
        final int height = getHeight();
        // With 3 items at position 2, (2 + 1) % 3 = 0, so the loop wraps back to the first item.
        final int nextPosition = (mPosition + 1) % mAdapter.getCount();
        mAdapter.bindView(mNextView, mAdapter.getItem(nextPosition));
        // The next view starts one frame height below; both then move up by that height, the
        // current one to -height and the next one to 0.
        mNextView.setTranslationY(height);
        mNextView.setVisibility(View.VISIBLE);
        mCurrentView.animate().translationY(-height).setDuration(ANIM_MILLIS).start();
        mNextView.animate().translationY(0).setDuration(ANIM_MILLIS).withEndAction(new Runnable() {
            @Override
            public void run() {
                // The view that left is hidden and moved back to 0 so it can serve as the next
                // incoming view, and the references swap.
                View leftView = mCurrentView;
                leftView.setVisibility(View.INVISIBLE);
                leftView.setTranslationY(0);
                mCurrentView = mNextView;
                mNextView = leftView;
                mPosition = nextPosition;
                // If stop ran during the animation, nothing is posted and the loop ends here.
                if (isStarted) {
                    postDelayed(mScrollRunnable, GAP_MILLIS);
                }
            }
        }).start();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
