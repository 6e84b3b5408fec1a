package com.apps.hidden.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavonex.playstar.R;

/**
 * Box drawn with view_blind_box_middle. The layout needs iv_box, iv_image and iv_border, because
 * MiraVelView.initView looks them up.
 */
public class MiraVelMiddleView extends MiraVelView {

    public MiraVelMiddleView(@NonNull Context context) {
        super(context);
    }

    public MiraVelMiddleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MiraVelMiddleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_blind_box_middle;
    }

    @Override
    public void initData() {
        // nothing
    }
}
