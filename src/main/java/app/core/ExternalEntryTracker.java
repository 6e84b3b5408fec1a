/*
 * Records, as server-clock times under two fixed preference keys, when the user leaves and when
 * they come back. It then decides whether the gap between the two exceeded a timeout. Callers
 * record the exit first, then the entry on return, and then ask isExternalSessionTimeout.
 * clearTimes zeroes both keys, so the check reports no timeout until both times are recorded
 * again.
 */
package app.core;

import android.content.Context;

import app.device.ServerClock;
import util.PackageUtils;

public class ExternalEntryTracker {

    private static final String KEY_LAST_ENTRY_TIME = "key_last_external_entry_time";
    private static final String KEY_LAST_EXIT_TIME = "key_last_external_exit_time";

    public static ExternalEntryTracker instance;

    public static ExternalEntryTracker getInstance() {
        if (instance == null) {
            synchronized (ExternalEntryTracker.class) {
                if (instance == null) {
                    instance = new ExternalEntryTracker();
                }
            }
        }
        return instance;
    }

    public long getLastEntryTime(Context context) {
        return PackageUtils.getLong(context, KEY_LAST_ENTRY_TIME);
    }

    public long getLastExitTime(Context context) {
        return PackageUtils.getLong(context, KEY_LAST_EXIT_TIME);
    }

    public boolean isExternalSessionTimeout(Context context, int externalTimeoutSec) {
        long exitTime = getLastExitTime(context);
        long entryTime = getLastEntryTime(context);
        // A zero time means not recorded or cleared, and an entry no later than the exit means
        // there is no completed leave-and-return pair; neither case counts as a timeout.
        if (exitTime == 0L || entryTime == 0L || entryTime <= exitTime) {
            return false;
        }
        // Stored times are compared as milliseconds against a limit in seconds: exit 1,000,000 and
        // entry 1,400,000 with a 300 s limit give 400,000 > 300,000, so the result is true.
        return entryTime - exitTime > externalTimeoutSec * 1000L;
    }

    public void recordEntryTime(Context context) {
        PackageUtils.putLong(context, KEY_LAST_ENTRY_TIME, ServerClock.getInstance().getTime());
    }

    public void recordExitTime(Context context) {
        PackageUtils.putLong(context, KEY_LAST_EXIT_TIME, ServerClock.getInstance().getTime());
    }

    public void clearTimes(Context context) {
        PackageUtils.putLong(context, KEY_LAST_ENTRY_TIME, 0L);
        PackageUtils.putLong(context, KEY_LAST_EXIT_TIME, 0L);
    }
}
