/*
 * Service that times how long rewarded video stays idle and offers a reward dialog when the
 * timeout passes. It registers with EventBus in onCreate and unregisters in onDestroy, which also
 * removes the pending timer. IDLE events restart the timer and PLAYING or STOP cancel it. When the
 * timer fires, run shows the dialog only if the user has no surprise box and isInMiraVelRange() is
 * true. If the top activity is not a BaseActivity, it re-posts IDLE to start a new full wait
 * instead.
 */
package com.apps.hidden.service;

import app.miravel.MiraVelManager;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.apps.hidden.event.VideoActionEvent;
import com.quavonex.playstar.data.event.BaseEvent;
import com.quavonex.playstar.ui.activity.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.AppConfigManager;
import app.AppContext;

import org.greenrobot.eventbus.ThreadMode;

import app.core.AppUtils;

import logging.Logger;

import util.DayUtil;

import y0.RewardDialogHelper;

public class CheckVideoActionService extends Service implements Runnable {

    public static final String TAG = CheckVideoActionService.class.getSimpleName();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Logger.debug(TAG, "onBind");
        // Returns a plain Binder with no methods of its own.
        return new Binder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.debug(TAG, "onCreate()");
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        Logger.debug(TAG, "onDestroy");
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        AppContext.getMainHandler().removeCallbacks(this);
    }

    /**
     * MAIN thread mode delivers events on the main thread, the same thread as the handler that
     * runs the timer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {
        if (event instanceof VideoActionEvent) {
            Logger.debug(TAG, "onMessageEvent()>>>VideoActionEvent>>>" + event.getType());
            String type = event.getType();
            if (VideoActionEvent.IDLE.equals(type)) {
                long delayMillis = MiraVelManager.getInstance().getIdleTimeoutMillis();
                // The old timer is removed before posting, so repeated IDLE events restart the
                // countdown instead of stacking runs; a 60000 ms timeout is logged as 60.
                AppContext.getMainHandler().removeCallbacks(this);
                AppContext.getMainHandler().postDelayed(this, delayMillis);
                AppUtils.logMessage("激励视频闲置计时开始，闲置时间：" + (delayMillis / 1000) + "  当前时间：" + DayUtil.formatTime(System.currentTimeMillis()));
            } else if (VideoActionEvent.PLAYING.equals(type)
                    || VideoActionEvent.STOP.equals(type)) {
                // Playing or stopping cancels the countdown; only a new IDLE event starts it
                // again.
                AppContext.getMainHandler().removeCallbacks(this);
                AppUtils.logMessage("激励视频闲置计时移除  当前时间：" + DayUtil.formatTime(System.currentTimeMillis()));
            }
        }
    }

    @Override
    public void run() {
        Logger.debug(TAG, "run()>>>checkTriggerMiraVelByVideoIdle");
        AppUtils.logMessage("激励视频闲置计时时间到！  当前时间：" + DayUtil.formatTime(System.currentTimeMillis()));
        AppUtils.logMessage("用户是否已激活：" + MiraVelManager.getInstance().hasUserSurpriseBox());
        // These early returns do not reschedule, so no further check happens until another IDLE
        // event arrives.
        if (MiraVelManager.getInstance().hasUserSurpriseBox()) return;
        if (!MiraVelManager.getInstance().isInMiraVelRange()) return;
        Activity activity = AppConfigManager.getInstance().getTopActivity();
        // Also covers a null top activity; posting IDLE goes back through onMessageEvent and waits
        // a whole new timeout.
        if (!(activity instanceof BaseActivity)) {
            VideoActionEvent.notifyVideoAction(VideoActionEvent.IDLE);
            return;
        }
        RewardDialogHelper.show(activity, 1);
    }
}
