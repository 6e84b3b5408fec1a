/*
 * Abstract base for a box made of three image views that a subclass layout supplies. initViews
 * binds iv_box, iv_image and iv_border, and the state methods then toggle their selection and
 * visibility, all going through setOpenStatus so that opened and the selected state of box and
 * border move together.
 */
package com.apps.hidden.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavonex.playstar.R;
import com.quavonex.playstar.ui.widget.BaseAppView;

public abstract class MiraVelView extends BaseAppView {
    public ImageView boxView;
    public ImageView imageView;
    public ImageView borderView;
    public boolean opened;

    public MiraVelView(@NonNull Context context) {
        super(context);
    }

    public MiraVelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MiraVelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initViews() {
        // The three views stay null until initViews has run, and every method below dereferences
        // them, so none may be called before that.
        boxView = findViewById(R.id.iv_box);
        imageView = findViewById(R.id.iv_image);
        borderView = findViewById(R.id.iv_border);
    }

    /**
     * setOpenStatus(false) runs first and clears the border, so the border ends selected while the
     * box and opened stay false.
     */
    public void showSelectedBorder() {
        setOpenStatus(false);
        borderView.setSelected(true);
        imageView.setVisibility(VISIBLE);
    }

    public void hideImage() {
        setOpenStatus(false);
        imageView.setVisibility(INVISIBLE);
    }

    public void setBoxInfo(boolean complete) {
        setOpenStatus(complete);
        imageView.setVisibility(VISIBLE);
    }

    /**
     * The single place opened changes; box and border mirror it.
     */
    public void setOpenStatus(boolean opened) {
        this.opened = opened;
        boxView.setSelected(opened);
        borderView.setSelected(opened);
    }
}
