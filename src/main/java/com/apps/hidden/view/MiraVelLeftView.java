package com.apps.hidden.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavonex.playstar.R;

/**
 * Box drawn with view_blind_box_left. That layout must hold iv_box, iv_image and iv_border,
 * because MiraVelView.initView looks them up.
 */
public class MiraVelLeftView extends MiraVelView {


    public MiraVelLeftView(@NonNull Context context) {
        super(context);
    }

    public MiraVelLeftView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MiraVelLeftView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_blind_box_left;
    }

    @Override
    public void initData() {
    }
}
