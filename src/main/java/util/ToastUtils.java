/*
 * Every public method ends in the private show, which drops a null context or empty text and moves
 * itself onto the main thread when needed. Only then does it toast, using the application context.
 */
package util;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import app.AppContext;

/**
 * Toasts from any thread; an empty text shows nothing.
 */
public class ToastUtils {

    public static void show(CharSequence text) {
        show(AppContext.getContext(), text, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(CharSequence text) {
        show(AppContext.getContext(), text, Toast.LENGTH_LONG);
    }

    /**
     * Shown in debug builds only.
     */
    public static void showDebug(CharSequence text) {
        if (AppContext.isDebug()) {
            show(text);
        }
    }

    private static void show(final Context context, final CharSequence text, final int duration) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        // Off the main thread, the call is reposted to the main handler, where this same method
        // runs again and passes the check.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            AppContext.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    show(context, text, duration);
                }
            });
            return;
        }
        // The application context keeps the toast from holding on to an activity that may be
        // finishing.
        Toast.makeText(context.getApplicationContext(), text, duration).show();
    }
}
