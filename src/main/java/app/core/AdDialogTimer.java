/*
 * Schedules a one-time ad dialog for a site five seconds after startAdTimer is called, using one
 * shared instance. startAdTimer looks up the site's current resource in AppStore and asks AppPrefs
 * whether today's dialog is still due. If it is, any pending countdown is cancelled and a new one
 * starts. When the countdown ends, the same checks run again against the latest siteId, the dialog
 * is shown and AppPrefs is updated for that site and resource.
 */
package app.core;

import android.app.Activity;
import android.os.CountDownTimer;

import com.quavonex.playstar.data.model.ResourceSiteListVo;
import com.quavonex.playstar.ui.dialog.AdDialog;

public class AdDialogTimer {
    /**
     * Created once when the class loads; the timer and siteId fields are shared by all callers, so
     * a second call replaces the first call's pending countdown.
     */
    public static final AdDialogTimer instance = new AdDialogTimer();
    public CountDownTimer countDownTimer;
    public int siteId;

    public static AdDialogTimer getInstance() {
        return instance;
    }

    public void startAdTimer(final Activity activity, int siteId) {
        this.siteId = siteId;
        ResourceSiteListVo resourceSite = AppStore.getInstance().getCurrentResourceSite(this.siteId);
        if (resourceSite == null) {
            return;
        }
        boolean isShaowDialogAd = AppPrefs.isTodayNeedShowDialog(activity, this.siteId, resourceSite.getId());
        if (!isShaowDialogAd) {
            return;
        }
        // Cancelling first keeps only one countdown from this instance pending, so two quick calls
        // lead to at most one dialog.
        if(countDownTimer != null) {
            countDownTimer.cancel();
        }
        // A new timer is built for each call; it runs for 5000 ms with a tick every second,
        // and only onFinish does anything.
        countDownTimer = new CountDownTimer(1000 * 5, 1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                // Reads the latest site id from the field when the countdown finishes
                ResourceSiteListVo siteListVo = AppStore.getInstance().getCurrentResourceSite(AdDialogTimer.this.siteId);
                if (siteListVo == null) {
                    return;
                }
                boolean isShaowDialogAd = AppPrefs.isTodayNeedShowDialog(activity, AdDialogTimer.this.siteId, siteListVo.getId());
                if (!isShaowDialogAd) {
                    return;
                }
                // Skips showing on a destroyed activity, since the callback can fire after that
                // screen has gone.
                if (activity instanceof Activity && activity.isDestroyed()) {
                    return;
                }
                AdDialog.showDialog(activity, siteListVo);
                // Runs after the dialog is shown, updating the same preference that
                // isTodayNeedShowDialog reads for this site and resource.
                AppPrefs.resetTodayNeedShowDialog(activity, AdDialogTimer.this.siteId, siteListVo.getId());
            }
        };
        countDownTimer.start();
    }

}
