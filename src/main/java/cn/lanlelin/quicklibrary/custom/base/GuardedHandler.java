/*
 * Android Handler whose postSafely returns false without posting once the public disabled flag is
 * set, and otherwise posts as Handler.post does.
 */
package cn.lanlelin.quicklibrary.custom.base;

import android.os.Handler;
import android.os.Looper;

public class GuardedHandler extends Handler {
    public Object lock = new Object();
    public boolean disabled = false;

    public GuardedHandler() {
        super();
    }

    public GuardedHandler(Looper l) {
        super(l);
    }

    public boolean postSafely(Runnable r) {
        if (disabled) {
            return false;
        }
        return super.post(r);
    }

}
