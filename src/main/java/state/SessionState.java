package state;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's sessions: how many have started on this install and when the current one began.
 */
public class SessionState {

    private static final String PREFS_NAME = "session_state";

    public static int sessionCount;
    public static long sessionStartTime;

    /**
     * Loads the values stored by the last start.
     */
    public static void restore(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        sessionCount = prefs.getInt("session_count", 0);
        sessionStartTime = prefs.getLong("session_start_time", 0L);
    }

    /**
     * Begins a new session now and stores it.
     */
    public static void start(Context context) {
        sessionCount++;
        sessionStartTime = System.currentTimeMillis();
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putInt("session_count", sessionCount)
                .putLong("session_start_time", sessionStartTime)
                .apply();
    }
}
