/*
 * Static helpers for PermissionRequest: resolving an Activity from a host, listing permissions not
 * yet granted, and spotting permissions the user has blocked from further prompts.
 */
package app.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public final class PermissionUtils {

    /**
     * Returns true with no check of the running API level.
     */
    public static boolean supportsRuntimePermissions() {
        return true;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static Activity getActivity(Object host) {
        // Only android.app.Fragment and Activity are recognised; any other host yields null.
        if (host instanceof Fragment) {
            return ((Fragment) host).getActivity();
        }

        if (host instanceof Activity) {
            return (Activity) host;
        }

        return null;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static List<String> getDeniedPermissions(Activity activity, String... permissions) {
        List<String> deniedList = new ArrayList<>();

        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                deniedList.add(permission);
            }
        }

        return deniedList;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static boolean isPermanentlyDenied(Activity activity, List<String> neverAskList) {
        for (String permission : neverAskList) {
            // After a denial, a permission that is still not granted and needs no rationale counts
            // as blocked, and one such permission is enough for the whole list to count.
            if ((activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED &&
                    !activity.shouldShowRequestPermissionRationale(permission))) {
                return true;
            }
        }

        return false;
    }
}
