/*
 * Runnable that, only when NetworkManager reports online, marks JobScheduler running and schedules
 * jobs 0 and 1 with true. When offline it does nothing, leaving the running flag untouched.
 */
package app.track;

import job.JobScheduler;
import network.NetworkManager;

/**
 * 在线时启动任务调度器
 */
public class ResumeTask implements Runnable {

    // 追踪管理器
    public final TrackManager manager;

    /**
     * 构造函数
     * @param manager 追踪管理器
     */
    public ResumeTask(TrackManager manager) {
        this.manager = manager;
    }

    /**
     * 在线时标记调度器运行，并安排两类任务
     */
    @Override
    public void run() {
        // 不在线时直接返回
        if (!NetworkManager.isOnline()) {
            return;
        }

        JobScheduler.getInstance().setRunning(true);
        JobScheduler.getInstance().schedule(0, true);
        JobScheduler.getInstance().schedule(1, true);
    }
}
