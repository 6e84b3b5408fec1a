/*
 * First link in the open chain, created for each open attempt with the grid dialog and the 1-based
 * box index. After a successful video it reports the module as watched and continues with
 * OpenBoxRequestCallback.
 */
package com.apps.hidden.dialog;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;

import callback.ResponseCallback;

import app.api.PlayStarApi;

/**
 * 观看视频的回调类。
 */
public class WatchVideoCallback implements ResponseCallback {
    /**
     * Every later link reads both fields, so they stay fixed for the whole chain.
     */
    public final MiraVelDialog miraVelDialog;
    public final int boxIndex;

    public WatchVideoCallback(MiraVelDialog miraVelDialog, int boxIndex) {
        this.miraVelDialog = miraVelDialog;
        this.boxIndex = boxIndex;
    }

    @Override
    public void onFail(ResponseBean failResponse) {

    }

    @Override
    public void onSuccess(Object t) {
        // 通知服务器该模块的视频已观看
        PlayStarApi.watchVideoByModule(miraVelDialog.getOwnerActivity(), 22, new OpenBoxRequestCallback(this));
    }
}
