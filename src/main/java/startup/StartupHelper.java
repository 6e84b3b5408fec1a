package startup;

import android.app.Application;

import app.core.ActivityTracker;

/**
 * Start-up work every process needs before its first activity, whatever the privacy choice:
 * the activity tracker must see each activity from its creation to keep its counts right.
 */
public class StartupHelper {

    public static void init(Application application) {
        ActivityTracker.getInstance().register(application);
    }
}
