package app.device;

import android.os.SystemClock;

/**
 * The field named instance holds the server time as of the last sync.
 */
public class ServerClock {
    public long instance;
    public long elapsedAtSync;
    public boolean synced;

    public static ServerClock instance2;

    public static ServerClock getInstance() {
        if (instance2 == null) {
            synchronized (ServerClock.class) {
                if (instance2 == null) {
                    instance2 = new ServerClock();
                }
            }
        }
        return instance2;
    }

    /**
     * Uses elapsedRealtime, which is unaffected by changes to the device clock. For example, a
     * sync to 1,000,000 at elapsed 500 reads 1,002,000 at elapsed 2,500.
     */
    public synchronized long getTime() {
        if (!synced) {
            return System.currentTimeMillis(); // fallback
        }
        return instance + (SystemClock.elapsedRealtime() - elapsedAtSync);
    }

    public synchronized long setServerTime(long setTime) {
        instance = setTime;
        elapsedAtSync = SystemClock.elapsedRealtime();
        synced = true;
        return setTime;
    }
}
