/*
 * Wraps a video-watching state string in an event and posts it on the default EventBus; the
 * private constructor leaves notifyVideoAction as the only way to build one.
 */
package com.apps.hidden.event;

import com.quavonex.playstar.data.event.BaseEvent;

import org.greenrobot.eventbus.EventBus;

public class VideoActionEvent extends BaseEvent {

    //观看视频行为：空闲
    public static final String IDLE = "ACTION_IDLE";
    //观看视频行为：播放
    public static final String PLAYING = "ACTION_PLAYING";
    //观看视频行为：停止
    public static final String STOP = "ACTION_STOP";

    private VideoActionEvent() {
        super();
    }

    public static void notifyVideoAction(String action) {
        VideoActionEvent event = new VideoActionEvent();
        // The type holds the action string as given; it is not checked against the three
        // constants.
        event.setType(action);
        EventBus.getDefault().post(event);
    }
}
