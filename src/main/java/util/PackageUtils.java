/*
 * Reads and writes one private SharedPreferences file, and every getter and setter reaches it
 * through prefs. Missing keys read as "", false, 0 or 0L; getFlag is the one exception and reads
 * true. Writes use apply, so the caller does not wait for the disk.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

import app.AppContext;

/**
 * The app's saved settings (SharedPreferences). Calls without a Context use the app's.
 */
public class PackageUtils {

    private static final String PREFS_NAME = "app_prefs";

    /**
     * A null context is replaced by the application's, so calls made before any screen exists
     * still reach the same file.
     */
    private static SharedPreferences prefs(Context context) {
        return (context != null ? context : AppContext.getContext())
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean contains(Context context, String key) {
        return prefs(context).contains(key);
    }

    public static String getString(String key) {
        return getString(AppContext.getContext(), key);
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        // apply updates the in-memory values at once, so a getString straight after this sees the
        // new value before the disk write ends.
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs(AppContext.getContext()).getBoolean(key, defValue);
    }

    /**
     * Like getBoolean, but true while nothing is stored.
     */
    public static boolean getFlag(Context context, String key) {
        // Defaulting to true keeps a flag on until something stores false for it.
        return prefs(context).getBoolean(key, true);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key) {
        return prefs(context).getLong(key, 0L);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }
}
