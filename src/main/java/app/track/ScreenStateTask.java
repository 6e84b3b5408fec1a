/*
 * Runs on the thread pool from ScreenStateReceiver and forwards only screen-on and screen-off
 * actions to EventTracker.handleScreenState for the receiver's tracker. Any other action,
 * including null, is ignored.
 */
package app.track;

import android.content.Intent;
import android.text.TextUtils;

public class ScreenStateTask implements Runnable {
    public final String action;
    public final ScreenStateReceiver receiver;

    public ScreenStateTask(ScreenStateReceiver receiver, String action) {
        this.receiver = receiver;
        this.action = action;
    }

    @Override
    public void run() {
        if (TextUtils.equals(action, Intent.ACTION_SCREEN_OFF) || TextUtils.equals(action, Intent.ACTION_SCREEN_ON)) {
            // 处理屏幕状态的切换
            EventTracker.handleScreenState(receiver.tracker);
        }
    }
}
