package common;

import android.content.Context;
import android.content.SharedPreferences;

import app.AppContext;

/**
 * Settings of the tracking start-up, kept in their own preferences file.
 */
public class SettingsStore {

    private static final String PREFS_NAME = "settings_store";
    private static final String KEY_FIRST_LAUNCH_TIME = "first_launch_time";

    /**
     * 0 until setFirstLaunchTime has run once.
     */
    public static long getFirstLaunchTime() {
        return getPrefs().getLong(KEY_FIRST_LAUNCH_TIME, 0L);
    }

    public static void setFirstLaunchTime(long time) {
        getPrefs().edit().putLong(KEY_FIRST_LAUNCH_TIME, time).apply();
    }

    private static SharedPreferences getPrefs() {
        return AppContext.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
