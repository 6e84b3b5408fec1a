package tracking;

import android.app.Activity;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

import app.track.EventPublishTask;
import app.track.EventTracker;
import executor.ThreadPool;
import stats.StatsManager;

/**
 * Page views: the time an activity spends between resume and pause is published as a "page_view"
 * event through the app's tracker.
 */
public class PageTracker {

    public static final Map<String, Long> resumeTimes = new HashMap<>();

    public static void onResume(Activity activity) {
        resumeTimes.put(activity.getClass().getName(), SystemClock.elapsedRealtime());
    }

    /**
     * Nothing is published for a page that was not resumed, or before the tracker exists.
     */
    public static void onPause(Activity activity) {
        String page = activity.getClass().getName();
        Long resumedAt = resumeTimes.remove(page);
        EventTracker tracker = StatsManager.getTracker();
        if (resumedAt == null || tracker == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("duration_ms", String.valueOf(SystemClock.elapsedRealtime() - resumedAt));
        // The last argument is the publisher's isBatchReport: page views go out in batches.
        ThreadPool.execute(new EventPublishTask(tracker, "page_view", page, page, params, true));
    }
}
