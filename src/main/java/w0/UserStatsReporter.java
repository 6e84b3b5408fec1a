package w0;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

import app.core.AppUtils;

/**
 * Keeps the user's counters (gold, diamond, activeness, videos, invites) in step with the server
 * while the main screen is in the foreground: one sync a minute.
 */
public class UserStatsReporter {

    private static final long INTERVAL_MILLIS = 60 * 1000L;

    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private static WeakReference<Activity> sActivityRef = new WeakReference<>(null);

    private static final Runnable sReportRunnable = new Runnable() {
        @Override
        public void run() {
            Activity activity = sActivityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            AppUtils.syncAccountInfo(activity);
            sHandler.postDelayed(this, INTERVAL_MILLIS);
        }
    };

    public static void init(Activity activity) {
        sActivityRef = new WeakReference<>(activity);
    }

    public static void startReporting() {
        sHandler.removeCallbacks(sReportRunnable);
        sHandler.postDelayed(sReportRunnable, INTERVAL_MILLIS);
    }

    public static void stopReporting() {
        sHandler.removeCallbacks(sReportRunnable);
    }
}
