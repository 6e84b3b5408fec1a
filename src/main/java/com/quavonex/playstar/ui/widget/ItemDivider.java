/*
 * Draws a drawable below each RecyclerView child as a horizontal divider. getItemOffsets reserves
 * the drawable's intrinsic height under every item, and onDrawOver paints the drawable into that
 * gap across the parent's padded width, inset by marginLeft and optionally skipping the first
 * visible child.
 */
package com.quavonex.playstar.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**recyclerView 的横向的分割线
 */
public class ItemDivider extends RecyclerView.ItemDecoration {
    private Drawable mDrawable;
    private boolean noDrawFirst; // 第一个view不显示divider

    private int marginLeft = 0;//分割线与左边的距离

    public ItemDivider(Context context, int resId) {
        mDrawable = context.getResources().getDrawable(resId);
    }

    public ItemDivider(Context context, int resId, int... marginLeft) {
        mDrawable = context.getResources().getDrawable(resId);
        // Only a single extra value is used; passing none, or two or more, leaves the left margin
        // at 0.
        if (marginLeft.length == 1) {
            this.marginLeft = marginLeft[0];
        }
    }

    public void setNoDrawFirst(boolean noDrawFirst) {
        this.noDrawFirst = noDrawFirst;
    }

    /**
     * Every item reserves the gap, the first included, so noDrawFirst leaves a blank gap rather
     * than removing the space.
     */
    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        /*每个item底部留出分割线的高度*/
        outRect.set(0, 0, 0, mDrawable.getIntrinsicHeight());
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // i indexes the children on screen, so after scrolling the skipped child is the first
            // visible one, not adapter position 0.
            if (noDrawFirst && i == 0) continue;
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts below the child's bottom margin, inside the space reserved by
            // getItemOffsets.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDrawable.getIntrinsicHeight();
            mDrawable.setBounds(left + marginLeft, top, right, bottom);
            mDrawable.draw(c);
        }
    }
}
