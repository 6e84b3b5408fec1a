/*
 * Runs startup steps in a fixed order: logging, thread pool, the statistics key and network
 * initializer from the tracker's config, a one-time first-launch timestamp, the push token when it
 * is non-empty, a scheduler cache flush, and finally NetworkManager disabled.
 */
package app.track;

import android.text.TextUtils;

import logging.Logger;
import common.SettingsStore;
import executor.ThreadPool;
import stats.StatisticsHelper;
import network.NetworkInitializer;
import network.PushManager;
import network.NetworkManager;
import job.JobScheduler;

/**
 * 应用初始化任务类
 * 依次初始化日志、线程池、统计、网络等组件
 */
public class AppInitTask implements Runnable {
    // 事件追踪器实例
    public final EventTracker tracker;

    /**
     * 构造函数
     * @param tracker 事件追踪器实例
     */
    public AppInitTask(EventTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        // 初始化日志系统
        Logger.init(app.AppContext.getContext());
        // 初始化线程池
        ThreadPool.init();

        // 设置统计应用标识
        StatisticsHelper.getInstance().setAppKey(EventTracker.getConfig(tracker).getAppKey());
        // 初始化网络请求
        NetworkInitializer.init();

        // 初始化首次启动时间
        if (SettingsStore.getFirstLaunchTime() == 0L) {
            // Written only while the stored value is 0, so later runs keep the first recorded
            // time.
            SettingsStore.setFirstLaunchTime(System.currentTimeMillis());
        }

        // 设置推送token
        if (!TextUtils.isEmpty(EventTracker.getConfig(tracker).getPushToken())) {
            PushManager.getInstance().setPushToken(EventTracker.getConfig(tracker).getPushToken());
        }

        // 刷新任务调度器缓存
        JobScheduler.getInstance().flushCache();
        NetworkManager.setEnabled(false);
    }
}
