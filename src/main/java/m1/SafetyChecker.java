package m1;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.apps.version_update.dialog.VersionUpdateDialog;
import com.apps.version_update.model.VersionInfo;
import com.quavonex.playstar.ui.dialog.BaseDialog;

import app.core.AppStore;

/**
 * The version check on the main screen. A newer version than this build is offered through
 * VersionUpdateDialog, and the start-up popups wait while it is up; a forced update cannot be
 * skipped.
 */
public class SafetyChecker {

    /**
     * True while a forced update is pending.
     */
    public static boolean isUnsafe() {
        return AppStore.getInstance().isForceUpdate();
    }

    /**
     * Returns true when the update dialog was shown.
     */
    public static boolean checkUnsafe(final Activity activity) {
        final VersionInfo info = AppStore.getInstance().getVersionInfo();
        if (info == null || info.isNoVersion()) {
            return false;
        }
        VersionUpdateDialog dialog = new VersionUpdateDialog(activity);
        dialog.setContentText(info.getVersionDesc());
        dialog.setCancelable(!info.isVersionForceUpdate());
        dialog.setDialogCallback(new BaseDialog.DialogCallback() {
            @Override
            public void onConfirm() {
                if (!TextUtils.isEmpty(info.getUrl())) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getUrl())));
                }
            }

            @Override
            public void onCancel() {
                if (info.isVersionForceUpdate()) {
                    activity.finish();
                }
            }
        });
        dialog.show();
        return true;
    }
}
