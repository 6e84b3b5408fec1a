// Stand-in for the com.zhang.library auto-size stroke text view: the outlined text of
// XMStrokeTextView, shrunk like XMAutoSizeTextView's until it fits its width on one line.
package com.zhang.library.view;

import android.content.Context;
import android.util.AttributeSet;

public class XMAutoSizeStrokeTextView extends XMStrokeTextView {
    private final float mMaxTextSize;

    public XMAutoSizeStrokeTextView(Context context) {
        this(context, null);
    }

    public XMAutoSizeStrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaxTextSize = getTextSize();
        setMaxLines(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        XMAutoSizeTextView.fitText(this, mMaxTextSize, widthMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
