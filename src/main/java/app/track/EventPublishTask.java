package app.track;

import java.util.Map;

import logging.Logger;

/**
 * 事件发布任务类
 * 负责将事件数据交给发布器发布
 */
public class EventPublishTask implements Runnable {
    /**
     * Passed through as the publisher's isBatchReport argument.
     */
    public final boolean immediate;
    // 事件追踪器实例
    public final EventTracker tracker;
    // 事件名称
    public final String eventName;
    // 页面名称
    public final String pageName;
    // 事件ID
    public final String eventId;
    // 事件参数
    public final Map params;

    /**
     * 构造函数
     * @param tracker 事件追踪器实例
     * @param eventName 事件名称
     * @param pageName 页面名称
     * @param eventId 事件ID
     * @param params 事件参数
     * @param immediate 发布标志
     */
    public EventPublishTask(EventTracker tracker, String eventName, String pageName, String eventId,
                            Map params, boolean immediate) {
        this.tracker = tracker;
        this.eventName = eventName;
        this.pageName = pageName;
        this.eventId = eventId;
        // The raw map reaches publishEvent as Map<String, String> with no check here, so keys and
        // values must be strings.
        this.params = params;
        this.immediate = immediate;
    }

    @Override
    public void run() {
        // Any exception from the publisher is logged and dropped, so a failed event never
        // propagates out of run.
        try {
            // 调用发布器发布事件
            EventTracker.getPublisher(tracker).publishEvent(eventName, pageName, eventId, params, immediate);
        } catch (Exception e) {
            Logger.error("PubSubTrackImp", "publish pb data error: " + e.toString());
        }
    }
}
