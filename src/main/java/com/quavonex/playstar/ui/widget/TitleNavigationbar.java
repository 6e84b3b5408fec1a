/*
 * Builds a title bar from styled XML attributes, with back, close and right icons, a title and a
 * right text, and forwards taps on them to an optional listener. The three-argument constructor
 * reads the attributes into fields and only then calls initView. initView inflates the layout and
 * applies those fields, so the fields must be filled before it runs. Setters let callers change
 * texts, colors and sizes afterwards. The one-argument constructor skips attribute reading and
 * leaves the fields at their Java defaults.
 */
package com.quavonex.playstar.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.quavonex.playstar.R;

@SuppressLint("NewApi")
public class TitleNavigationbar extends LinearLayout implements View.OnClickListener {
    public Context context;
    public View rootView;
    public ImageView leftImgView;
    public ImageView closeImgView;
    public ImageView rightImgView;
    public TextView titleView;
    public TextView rightTextView;

    // title background
    public boolean whiteBackground;
    /**
     * When present, this takes precedence over whiteBackground.
     */
    public Drawable backgroundDrawable;
    // title text
    public String titleText;
    public int titleColor;
    /**
     * -1 marks an unset size; sizes read by getDimension are in pixels.
     */
    public float titleSize;
    // right text
    public String rightText;
    public int rightTextColor;
    public float rightTextSize;
    private boolean hasTitleColor;
    private boolean hasRightTextColor;
    // left image
    public int leftIconRes;

    public TitleNavigationbar(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public TitleNavigationbar(Context context, AttributeSet attrs) {
        // Delegates with defStyle 0, so bars inflated from XML always read their attributes.
        this(context, attrs, 0);
    }

    public TitleNavigationbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        // Values are read by raw index into the TitleNavigationbar styleable array, so each index
        // must match that attribute's position in it.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleNavigationbar,defStyle,0);
        // Without this attribute the bar defaults to a white background.
        whiteBackground = ta.getBoolean(8, true);
        backgroundDrawable = ta.getDrawable(1);

        titleText = ta.getString(5);
        // Whether a color is set is read from hasValue, since any int, -1 included, is a color.
        titleColor = ta.getColor(6, -1);
        hasTitleColor = ta.hasValue(6);
        // getDimension returns the fallback -1 when the attribute is absent, and initView checks
        // for that value before applying a size.
        titleSize = ta.getDimension(7, -1);

        rightText = ta.getString(2);
        rightTextColor = ta.getColor(3, -1);
        hasRightTextColor = ta.hasValue(3);
        rightTextSize = ta.getDimension(4, -1);

        // 0 means no left icon was given, so the layout's own image stays.
        leftIconRes = ta.getResourceId(0, 0);
        // Recycle comes after the last read, because the array must not be used afterwards.
        ta.recycle();

        initView();
    }

    public final void initView() {
        // Every lookup below assumes the inflated layout contains these ids, or the listener calls
        // throw.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_titlebar, this);
        leftImgView = rootView.findViewById(R.id.iv_back);
        leftImgView.setOnClickListener(this);
        closeImgView = rootView.findViewById(R.id.iv_close);
        closeImgView.setOnClickListener(this);
        rightImgView = rootView.findViewById(R.id.iv_right);
        rightImgView.setOnClickListener(this);
        titleView = rootView.findViewById(R.id.tv_title);
        rightTextView = rootView.findViewById(R.id.tv_right);
        // The title view gets no listener, so tapping it reports nothing.
        rightTextView.setOnClickListener(this);

        if (!TextUtils.isEmpty(titleText)) setTitleText(titleText);
        if (hasTitleColor) setTitleTextColor(titleColor);
        // Sizes go through the pixel overload because getDimension already converted them; the
        // one-argument setter would treat the value as sp.
        if (titleSize != -1) setTitleTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);


        if (!TextUtils.isEmpty(rightText)) setRightText(rightText);
        if (hasRightTextColor) setRightTextColor(rightTextColor);
        if (rightTextSize != -1) setRightTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);

        if (leftIconRes != 0) leftImgView.setImageResource(leftIconRes);

        // A drawable wins first, then whiteBackground picks white, otherwise colorPrimary. The
        // one-argument constructor leaves the drawable null and whiteBackground false, so it ends
        // on colorPrimary.
        if (backgroundDrawable != null) setBackground(backgroundDrawable);
        else if (whiteBackground) setBackgroundResource(R.color.white);
        else setBackgroundResource(R.color.colorPrimary);
    }

    public void setLeftImgVis(int visibility) {
        leftImgView.setVisibility(visibility);
    }

    /**
     * Also makes the right icon visible, so callers need not change its visibility separately.
     */
    public void setRightImgRes(int res) {
        rightImgView.setImageResource(res);
        rightImgView.setVisibility(View.VISIBLE);
    }

    public OnTitleBarListener delegate;

    public void setDelegate(OnTitleBarListener delegate) {
        this.delegate = delegate;
    }


    @Override
    public void onClick(View v) {
        // The right icon and the right text both lead to onRightClick. With a null delegate every
        // tap does nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                if (delegate != null) {
                    delegate.onBackClick();
                }
                break;
            case R.id.iv_close:
                if (delegate != null) {
                    delegate.onCloseClick();
                }
                break;
            case R.id.iv_right:
            case R.id.tv_right:
                if (delegate != null) {
                    delegate.onRightClick();
                }
                break;

        }
    }


    public void setRightText(CharSequence text) {
        rightTextView.setText(text);
    }

    public void setRightTextColor(@ColorInt int textColor) {
        rightTextView.setTextColor(textColor);
    }

    /**
     * Uses TextView's default unit, sp; the overload that takes a unit handles pixel values.
     */
    public void setRightTextSize(float size) {
        rightTextView.setTextSize(size);
    }

    public void setTitleText(CharSequence text) {
        titleView.setText(text);
    }

    public void setTitleTextColor(@ColorInt int textColor) {
        titleView.setTextColor(textColor);
    }

    public void setTitleTextSize(float size) {
        titleView.setTextSize(size);
    }


    public void setRightTextSize(int unit, float size) {
        rightTextView.setTextSize(unit, size);
    }

    public void setTitleTextSize(int unit, float size) {
        titleView.setTextSize(unit, size);
    }

    /**
     * The class is abstract and its methods have empty bodies, so a subclass overrides only the
     * callbacks it needs.
     */
    public static abstract class OnTitleBarListener {
        public void onRightClick() {

        }

        public void onBackClick() {

        }

        public void onCloseClick() {

        }

    }

}
