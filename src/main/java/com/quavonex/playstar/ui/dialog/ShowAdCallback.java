/*
 * Middle link of the double-reward chain: after the video confirm succeeds, it reports the watch
 * as module 8 and hands the next step to DoubleRewardCallback, which reads the dialog and the
 * reward amount back through this callback's runnable.
 */
package com.quavonex.playstar.ui.dialog;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;

import callback.ResponseCallback;

import app.api.PlayStarApi;

//请求翻倍奖励
public class ShowAdCallback implements ResponseCallback {

    public final WatchVideoRunnable watchVideoRunnable;

    public ShowAdCallback(WatchVideoRunnable watchVideoRunnable) {
        this.watchVideoRunnable = watchVideoRunnable;
    }

    @Override
    public void onSuccess(Object t) {
        //观看视频结束（视频模块类型：8-签到领取金币翻倍）
        PlayStarApi.watchVideoByModule(watchVideoRunnable.dialog.getOwnerActivity(), 8, new DoubleRewardCallback(ShowAdCallback.this));
    }

    @Override
    public void onError(ResponseBean ret) {
    }
}
