/*
 * Follows activity lifecycle events for the whole application to keep the current foreground
 * activity and to detect when the app leaves and re-enters the foreground. register must be called
 * once with the Application. Its callbacks keep a started count and a created count. When the
 * started count drops to zero, onAppPaused records the leave time, pauses the music, frees memory
 * and sets pendingResume. The next started activity uses that flag to record the entry time,
 * possibly run the reward-completed hook and resume the music.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import adjust.AdjustSdkHelper;
import app.ads.AdSdkUtil;
import com.quavonex.playstar.service.BgmService;
import app.device.ServerClock;
import tracking.PageTracker;

public class ActivityTracker {

    public static final ActivityTracker INSTANCE = new ActivityTracker();


    public Activity currentActivity;
    /**
     * startedCount counts activities between onStart and onStop, so zero means none is visible.
     * createdCount counts live activities, and when it reaches zero after a destroy the
     * background-music service is stopped.
     */
    public int startedCount, createdCount;
    public boolean pendingResume;

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public void clearCurrentActivity() {
        this.currentActivity = null;
    }

    public Activity getCurrentActivity() {
        return this.currentActivity;
    }

    public void register(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                currentActivity = activity;
                ActivityTracker.this.createdCount++;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                currentActivity = activity;
                ActivityTracker.this.startedCount++;
                // pendingResume is set only by onAppPaused, so this block runs once per return
                // from the background and not on every switch between activities.
                if (pendingResume) {
                    pendingResume = false;
                    ExternalEntryTracker.getInstance().recordEntryTime(activity);

                    // The entry time is recorded before the timeout check. When the check with
                    // argument 20 passes, the reward-completed hook runs and the stored times are
                    // cleared, so it does not fire again on the next return.
                    if (ExternalEntryTracker.getInstance().isExternalSessionTimeout(activity, 20)) {
                        AdSdkUtil.onRewardCompleted(activity);
                        ExternalEntryTracker.getInstance().clearTimes(activity);
                    }
                    // Back from the background: the music paused in onAppPaused plays again.
                    AppUtils.playSoundIfEnabled();
                }
            }


            @Override
            public void onActivityResumed(Activity activity) {
                AdjustSdkHelper.onResume();
                PageTracker.onResume(activity);
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                AdjustSdkHelper.onPause();
                PageTracker.onPause(activity);
            }


            @Override
            public void onActivityStopped(Activity activity) {
                ActivityTracker.this.startedCount--;
                if (ActivityTracker.this.startedCount == 0) {
                    ActivityTracker.this.onAppPaused(activity);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                ;
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityTracker.this.createdCount--;
                if (ActivityTracker.this.createdCount == 0) {
                    activity.stopService(new Intent(activity, BgmService.class));
                }
            }


        });
    }

    public final void onAppPaused(Activity activity) {
        this.pendingResume = true;
        long now = ServerClock.getInstance().getTime();
        AppPrefs.setLeaveAppTime(activity, now);
        EventPoster.postBgmEvent("pause");
        AppWarmup.clearMemory(activity);
    }
}
