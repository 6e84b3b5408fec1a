/*
 * Wraps PermissionRequest with messages for the user. request installs an inner callback that,
 * when showMessage is true, toasts deniedMessage on a denial or opens the settings dialog with
 * settingsMessage on never-ask-again. It then forwards the result to the caller's callback if one
 * is set. host must be an Activity, since request casts it.
 */
package app.permission;

import android.app.Activity;

import util.ToastUtils;
import ui.ViewUtils;

// 权限申请
public class PermissionRequestBuilder {

    public Object host;
    public String[] permissions;
    /**
     * Defaults to true, so messages appear unless setShowMessage(false) is called.
     */
    public boolean showMessage = true;
    public String deniedMessage;
    public String settingsMessage;
    public PermissionRequest.PermissionCallback callback;

    public PermissionRequestBuilder(Object host) {
        this.host = host;
    }

    public static PermissionRequestBuilder with(Activity host) {
        return new PermissionRequestBuilder(host);
    }

    public PermissionRequestBuilder setShowMessage(boolean showMessage) {
        this.showMessage = showMessage;
        return this;
    }

    public PermissionRequestBuilder setDeniedMessage(String deniedMessage) {
        this.deniedMessage = deniedMessage;
        return this;
    }

    public PermissionRequestBuilder setSettingsMessage(String settingsMessage) {
        this.settingsMessage = settingsMessage;
        return this;
    }

    public PermissionRequestBuilder setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionRequestBuilder setCallback(PermissionRequest.PermissionCallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        PermissionRequest.with((Activity) host).setCallback(new PermissionRequest.PermissionCallback() {
            @Override
            public void onGranted(Object host, int requestCode) {
                if (callback != null) {
                    callback.onGranted(host, requestCode);
                }
            }

            @Override
            public void onDenied(Object host, int requestCode) {
                // In both failure paths the message comes before the caller's callback.
                if (showMessage) {
                    ToastUtils.show(deniedMessage);
                }
                if (callback != null) {
                    callback.onDenied(host, requestCode);
                }
            }

            @Override
            public void onNeverAskAgain(Object host, int requestCode) {
                if (showMessage) {
                    // The callback's parameter named host shadows the field, so the builder's own
                    // host is named explicitly for the dialog.
                    ViewUtils.showSettingsDialog((Activity) PermissionRequestBuilder.this.host, settingsMessage);
                }
                if (callback != null) {
                    callback.onNeverAskAgain(host, requestCode);
                }
            }
        }).setPermissions(permissions).request();
    }
}
