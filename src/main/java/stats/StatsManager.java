package stats;

import android.content.Context;

import app.track.AppInitTask;
import app.track.EventTracker;

/**
 * Starts the app's event tracker. The tracker's network stays disabled after this (AppInitTask);
 * StartupInitializer enables it once the user has agreed to the privacy policy.
 */
public class StatsManager {

    public static EventTracker tracker;

    /**
     * The package name is the tracker's app key; no push token is known at start. The init task
     * runs on the calling thread, since it sets up the thread pool itself.
     */
    public static void init(Context context) {
        tracker = new EventTracker(new EventTracker.Config(context.getPackageName(), null),
                StatisticsHelper.getInstance());
        new AppInitTask(tracker).run();
    }

    public static EventTracker getTracker() {
        return tracker;
    }
}
