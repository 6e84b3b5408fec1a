package app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Process;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Follows the app's activities: which are open, which is on top, how many are shown, and which
 * request tags (an activity's toString) belong to an activity already destroyed.
 */
public class AppConfigManager implements Application.ActivityLifecycleCallbacks {

    private static final AppConfigManager sInstance = new AppConfigManager();

    private final List<Activity> mActivities = new ArrayList<>();
    private final Set<String> mDeadTags = new HashSet<>();
    private int mShowCount;

    public static AppConfigManager getInstance() {
        return sInstance;
    }

    public void init(Application application) {
        application.unregisterActivityLifecycleCallbacks(this);
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * False only for the tag of an activity that has been destroyed; its answers are dropped.
     */
    public synchronized boolean isTagValid(String tag) {
        return !mDeadTags.contains(tag);
    }

    /**
     * The number of activities started and not yet stopped; 0 while the app is in the background.
     */
    public int getShowCount() {
        return mShowCount;
    }

    public synchronized Activity getTopActivity() {
        return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
    }

    /**
     * Closes every open activity, so the next screen starts afresh (used on logout).
     */
    public void reset() {
        List<Activity> activities;
        synchronized (this) {
            activities = new ArrayList<>(mActivities);
        }
        for (Activity activity : activities) {
            activity.finish();
        }
    }

    /**
     * Closes every open activity and ends the process.
     */
    public void exitApp() {
        reset();
        Process.killProcess(Process.myPid());
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        mShowCount++;
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {
        // The resumed activity is the top one.
        if (mActivities.remove(activity)) {
            mActivities.add(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        mShowCount--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        mActivities.remove(activity);
        mDeadTags.add(activity.toString());
    }
}
