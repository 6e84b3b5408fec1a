/*
 * Defers view setup and data loading until the fragment both has a view and is marked visible
 * through the user visible hint. onCreateView and setUserVisibleHint both call isCanLoadData; the
 * first time both conditions hold, initView and then lazyLoad run once. Later checks after loading
 * call stopLoad, and onDestroyView resets the flags so a recreated view loads again.
 */
package com.quavonex.playstar.ui.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.AppContext;

import util.DeviceUtil;

public abstract class LazyFragment extends BaseFragment {

    protected boolean isInit = false;      /*标记isInit 此fragment 的视图被创建*/
    protected boolean isLoad = false;      /*标记isLoad 这个fragment 的内容被加载*/
    protected boolean isInitView = false;     /*标记isInitView 这个fragment 的视图初始化完毕*/

    private void isCanLoadData() {
        // setUserVisibleHint can arrive before onCreateView, for example from a pager; returning
        // here keeps initView from running with no layoutView.
        if (!this.isInit) return;

        if (getUserVisibleHint() && !isLoad) {
            /*执行懒加载*/
            mContext = getContext();
            initView();
            isInitView = true;

            lazyLoad();
            isLoad = true;
        } else {
            // Once loaded, every later check, whether the hint is true or false, lands here and
            // calls stopLoad.
            if(isLoad){
                stopLoad();
            }
        }
    }

    public abstract int setContentView();

    public abstract void initView();

    public abstract void lazyLoad();

    public void stopLoad() {
    }

    public <T extends View> T findViewById(int id){
        // Throws NullPointerException if called before onCreateView sets layoutView.
        return getContentView().findViewById(id);
    }

    public View getContentView() {
        return layoutView;
    }

    /*创建视图后尝试懒加载*/
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if(DeviceUtil.isTablet(AppContext.getContext())) {
            mPageSize = 30;
        }
        // attachToRoot is false because the fragment system adds the returned view to its
        // container.
        layoutView = inflater.inflate(setContentView(), container, false);
        isInit = true;
        /*执行懒加载*/
        isCanLoadData();
        return layoutView;
    }

    /*销毁视图时清零标志*/
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInit = false;
        isLoad = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadData();
    }
}
