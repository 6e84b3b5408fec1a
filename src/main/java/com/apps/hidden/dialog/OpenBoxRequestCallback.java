/*
 * Second link in the open chain: once the video view has been reported, it sends the open request
 * for the box index held by WatchVideoCallback.
 */
package com.apps.hidden.dialog;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;

import callback.ResponseCallback;

import openbox.OpenBoxApi;

/**
 * 观看完视频回调成功的回调事件。
 */
public class OpenBoxRequestCallback implements ResponseCallback {
    /**
     * Public so OpenAnimCallback and OpenResultCallback can reach the grid dialog and the 1-based
     * index.
     */
    public final WatchVideoCallback watchVideoCallback;

    public OpenBoxRequestCallback(WatchVideoCallback watchVideoCallback) {
        this.watchVideoCallback = watchVideoCallback;
    }

    @Override
    public void onFail(ResponseBean failResponse) {

    }

    @Override
    public void onSuccess(Object t) {
        // 开启盲盒
        OpenBoxApi.openBox(watchVideoCallback.miraVelDialog.getOwnerActivity(), watchVideoCallback.boxIndex, new OpenAnimCallback(this));
    }
}
