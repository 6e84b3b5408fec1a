/*
 * Common base for fragments. It creates a main-thread Handler at construction, fills mActivity,
 * mContext and the page size once the activity exists, and plays a click sound for clicks.
 * onDestroy drops every pending Handler callback, so work posted through mHandler does not run
 * after the fragment is destroyed. mPageSize is 10, or 30 on tablets.
 */
package com.quavonex.playstar.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quavonex.playstar.R;

import app.core.SoundPlayer;

import logging.Logger;
import util.DeviceUtil;

public abstract class BaseFragment extends Fragment implements View.OnClickListener{

    protected View layoutView;                            /*视图*/
    protected Context mContext;                           /*上下文引用*/
    protected Activity mActivity;                         /*activity*/
    protected Handler mHandler;                           /*handler*/
    protected int mPageSize = 10;                         /*每页分页数 */
    /**
     * Taken from toString() at construction, so it identifies this instance in the log line
     * written by initConfig.
     */
    protected String mTag = toString();

    public BaseFragment() {
        this.mHandler = new Handler(Looper.getMainLooper());
    }


    private void initConfig() {
        FragmentActivity activity = getActivity();
        this.mActivity = activity;
        this.mContext = activity;
        // Runs only from onActivityCreated, so a query built before then still uses page size 10;
        // LazyFragment also applies the tablet size in onCreateView.
        if (DeviceUtil.isTablet(mContext)) {
            this.mPageSize = 30;
        }

        Logger.log(this.getClass() .getName() + "," + mTag);
    }

    /**
     * 根据id 返回相应类型view
     */
    public <T extends View> T findById(int id) {
        // Returns null before a layout is set; the cast is unchecked, so asking for the wrong view
        // type fails at the caller with a ClassCastException.
        if (layoutView == null) return null;
        return (T) layoutView.findViewById(id);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initConfig();
    }

    @Override
    public void onClick(View v) {
        // Clicks on iv_music skip the click sound and all others play it; subclasses must call
        // super.onClick to keep the sound.
        if (v.getId() != R.id.iv_music)
         SoundPlayer.getInstance().playClick();
    }

    @Override
    public void onDestroy() {
        // A null token removes all callbacks and messages queued on this handler.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
