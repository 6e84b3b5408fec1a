package logging;

import android.content.Context;
import android.util.Log;

import log.DebugLogSwitch;

/**
 * The app's log: writes to logcat under the app's tag while DebugLogSwitch is on.
 */
public class Logger {

    private static String sTag = "PlayStar";

    /**
     * Uses the app's package name as the tag.
     */
    public static void init(Context context) {
        if (context != null) {
            sTag = context.getPackageName();
        }
    }

    public static boolean isDebug() {
        return DebugLogSwitch.isEnabled();
    }

    public static void log(String msg) {
        debug(sTag, msg);
    }

    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void verbose(String msg) {
        if (isDebug()) {
            Log.v(sTag, String.valueOf(msg));
        }
    }

    public static void debug(String msg) {
        debug(sTag, msg);
    }

    public static void debug(String tag, String msg) {
        if (isDebug()) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void info(String msg) {
        info(sTag, msg);
    }

    public static void info(String tag, String msg) {
        if (isDebug()) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void warn(String msg) {
        if (isDebug()) {
            Log.w(sTag, String.valueOf(msg));
        }
    }

    public static void error(String msg) {
        error(sTag, msg);
    }

    public static void error(String tag, String msg) {
        if (isDebug()) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void error(Throwable e) {
        logException(e);
    }

    /**
     * Writes the throwable with its stack trace.
     */
    public static void logException(Throwable e) {
        if (isDebug()) {
            Log.e(sTag, String.valueOf(e), e);
        }
    }
}
