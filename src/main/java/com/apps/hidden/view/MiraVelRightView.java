package com.apps.hidden.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavonex.playstar.R;

/**
 * Box drawn with view_blind_box_right. The layout needs iv_box, iv_image and iv_border, because
 * MiraVelView.initView looks them up.
 */
public class MiraVelRightView extends MiraVelView {


    public MiraVelRightView(@NonNull Context context) {
        super(context);
    }

    public MiraVelRightView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MiraVelRightView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_blind_box_right;
    }

    @Override
    public void initData() {
        // nothing
    }
}
