/*
 * Runs a runtime permission request and reports the result through one static callback. A caller
 * sets permissions and a callback, then calls request. Only permissions not already granted are
 * sent to the host Activity or androidx Fragment, and if none remain the callback fires as granted
 * at once. The host must forward the system result to onRequestPermissionsResult, which sorts it
 * into granted, denied or never-ask-again. Because pendingCallback is static, a second callback
 * set before the first result arrives replaces the first.
 */
package app.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/*
 * Android 6.0权限请求工具函数
 *
 */
public class PermissionRequest {

    public interface PermissionCallback {
        void onGranted(Object host, int requestCode);
        void onDenied(Object host, int requestCode);
        void onNeverAskAgain(Object host, int requestCode);
    }

    public Object host;
    public String[] permissions;
    public int requestCode;
    /**
     * Cleared after each notification, so a callback fires at most once per setCallback.
     */
    public static PermissionCallback pendingCallback;

    public PermissionRequest(Object host) {
        this.host = host;
    }

    public static PermissionRequest with(Activity host) {
        return new PermissionRequest(host);
    }

    public PermissionRequest setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionRequest setCallback(PermissionCallback callback) {
        pendingCallback = callback;
        return this;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void request() {
        // requestCode is taken from the public field as it stands; none of the chained setters
        // here assign it.
        requestPermissions(host, requestCode, permissions);
    }

    public static void onRequestPermissionsResult(Activity host, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        handlePermissionResult(host, requestCode, permissions, grantResults);
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static void requestPermissions(Object host, int requestCode, String[] permissions) {
        if (!PermissionUtils.supportsRuntimePermissions()) {
            notifyGranted(host, requestCode);
            return;
        }

        List<String> deniedList = PermissionUtils.getDeniedPermissions(PermissionUtils
                .getActivity(host), permissions);
        // The system dialog is shown only for missing permissions; a host other than an Activity
        // or androidx Fragment throws.
        if (!deniedList.isEmpty()) {
            if (host instanceof Activity) {
                ((Activity) host).requestPermissions(deniedList.toArray(new String[deniedList.size()]), requestCode);
                return;
            }
            if (host instanceof Fragment) {
                ((Fragment) host).requestPermissions(deniedList.toArray(new String[deniedList.size()]), requestCode);
                return;
            }
            throw new IllegalArgumentException(host.getClass().getName() + " is not supported");
        }
        notifyGranted(host, requestCode);
    }

    public static void handlePermissionResult(Object host, int requestCode, String[] permissions,
                                              int[] grantResults) {
        List<String> neverAskList = new ArrayList<>();
        // Every non-granted entry is collected; an empty grantResults array leaves the list empty
        // and is reported as granted.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                neverAskList.add(permissions[i]);
            }
        }
        if (neverAskList.size() > 0) {
            Activity activity = PermissionUtils.getActivity(host);
            // One permanently denied permission among them is enough to report never-ask-again
            // instead of denied.
            if (PermissionUtils.isPermanentlyDenied(activity, neverAskList)) {
                notifyNeverAskAgain(host, requestCode);
            } else {
                notifyDenied(host, requestCode);
            }

        } else {
            notifyGranted(host, requestCode);
        }
    }

    /**
     * Each notify method passes the result on only when a callback is pending, so a result that
     * arrives with no callback set is dropped.
     */
    public static void notifyGranted(Object host, int requestCode) {
        if (pendingCallback != null) {
            pendingCallback.onGranted(host, requestCode);
            pendingCallback = null;
        }
    }

    public static void notifyNeverAskAgain(Object host, int requestCode) {
        if (pendingCallback != null) {
            pendingCallback.onNeverAskAgain(host, requestCode);
            pendingCallback = null;
        }
    }

    public static void notifyDenied(Object host, int requestCode) {
        if (pendingCallback != null) {
            pendingCallback.onDenied(host, requestCode);
            pendingCallback = null;
        }
    }
}
