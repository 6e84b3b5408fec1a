// Stand-in for the com.zhang.library auto-size text view: a TextView that shrinks its text size
// (never below half of the size it was given) until the text fits its width on one line.
package com.zhang.library.view;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class XMAutoSizeTextView extends AppCompatTextView {
    private final float mMaxTextSize;

    public XMAutoSizeTextView(Context context) {
        this(context, null);
    }

    public XMAutoSizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaxTextSize = getTextSize();
        setMaxLines(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        fitText(this, mMaxTextSize, widthMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Sets the largest size up to maxTextSize at which the text fits the measured width.
     */
    static void fitText(TextView view, float maxTextSize, int widthMeasureSpec) {
        if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.UNSPECIFIED) {
            return;
        }
        float available = View.MeasureSpec.getSize(widthMeasureSpec) - view.getCompoundPaddingLeft() - view.getCompoundPaddingRight();
        CharSequence text = view.getText();
        TextPaint paint = new TextPaint(view.getPaint());
        paint.setTextSize(maxTextSize);
        float textWidth = paint.measureText(text, 0, text.length());
        float size = maxTextSize;
        if (available > 0 && textWidth > available) {
            size = Math.max(maxTextSize / 2, maxTextSize * available / textWidth);
        }
        if (size != view.getTextSize()) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
