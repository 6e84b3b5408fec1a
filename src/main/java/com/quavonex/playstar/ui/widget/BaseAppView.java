package com.quavonex.playstar.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Inflates getLayoutId() into itself, then runs the init hooks in order: initViewHolder,
 * initViews, initListener, initData. The hooks run from the constructor, so subclass fields they
 * assign must not have field initializers (those run afterwards and would overwrite them).
 */
public abstract class BaseAppView extends FrameLayout {
    protected Context mContext;

    public BaseAppView(@NonNull Context context) {
        this(context, null);
    }

    public BaseAppView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseAppView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        initViewHolder();
        initViews();
        initListener();
        initData();
    }

    @LayoutRes
    public abstract int getLayoutId();

    public void initViewHolder() {
    }

    public void initViews() {
    }

    public void initListener() {
    }

    public void initData() {
    }
}
