package app.track;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import executor.ThreadPool;

/**
 * 屏幕状态接收器类
 * 接收广播，并在线程池中异步处理屏幕状态变化
 */
public class ScreenStateReceiver extends BroadcastReceiver {
    // 事件追踪器引用，用于处理屏幕状态变化事件
    public final EventTracker tracker;

    /**
     * 构造函数
     * @param tracker 事件追踪器实例
     */
    public ScreenStateReceiver(EventTracker tracker) {
        // onReceive only reads the action and hands it to ScreenStateTask on the thread pool, so
        // the broadcast thread does no tracking work.
        this.tracker = tracker;
    }

    /**
     * 接收广播时的回调方法
     * @param context 上下文对象
     * @param intent 广播intent
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // 获取广播的action
        String action = intent.getAction();
        // 交给线程池处理
        ThreadPool.execute(new ScreenStateTask(this, action));
    }
}
