package y0;

import android.app.Activity;

import com.apps.hidden.dialog.MiraVelTriggerDialog;
import com.quavonex.playstar.ui.dialog.BaseDialog;

import app.core.AppUtils;
import app.miravel.MiraVelManager;
import box.HiddenBoxLauncher;

/**
 * The hidden-box trigger, offered when the reward-video idle timer runs out (type 1) or when the
 * user leaves the main screen (type 2). Accepting gives the user the box, whose entrance then shows
 * in the mall, and opens it.
 */
public class RewardDialogHelper {

    public static void show(final Activity activity, int type) {
        AppUtils.logMessage("hidden box trigger, type " + type);
        final BaseDialog dialog = new MiraVelTriggerDialog(activity);
        dialog.setDialogCallback(new BaseDialog.DialogCallback() {
            @Override
            public void onConfirm() {
                MiraVelManager.getInstance().enableSurpriseBox();
                dialog.dismiss();
                HiddenBoxLauncher.open(activity);
            }
        });
        dialog.show();
    }
}
