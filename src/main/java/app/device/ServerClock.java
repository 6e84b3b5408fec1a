/*
 * Estimates the current server time by adding the elapsed-realtime delta since the last
 * setServerTime call to the time passed to it; before any sync, getTime returns the device wall
 * clock. Both methods synchronize on the one instance that getInstance creates lazily.
 */
package app.device;

import android.os.SystemClock;

/**
 * serverTime holds the server time as of the last sync.
 */
public class ServerClock {
    public long serverTime;
    public long elapsedAtSync;
    public boolean synced;

    public static ServerClock instance;

    public static ServerClock getInstance() {
        if (instance == null) {
            synchronized (ServerClock.class) {
                if (instance == null) {
                    instance = new ServerClock();
                }
            }
        }
        return instance;
    }

    public synchronized long getTime() {
        if (!synced) {
            return System.currentTimeMillis(); // fallback
        }
        // elapsedRealtime is monotonic, so changes to the device clock do not shift the estimate;
        // e.g. a sync at 1,000,000 followed by 5,000 ms of elapsed time gives 1,005,000.
        return serverTime + (SystemClock.elapsedRealtime() - elapsedAtSync);
    }

    public synchronized long setServerTime(long setTime) {
        serverTime = setTime;
        elapsedAtSync = SystemClock.elapsedRealtime();
        synced = true;
        return setTime;
    }
}
