/*
 * Checks, under Robolectric, how a refused camera permission is reported back. The builder sets
 * the two messages, the permission and the callback, and request() starts the request. The static
 * onRequestPermissionsResult is then fed the refusal as the system would deliver it. The shadow
 * package manager's rationale flag picks the case: true gives onDenied and the denied toast, false
 * gives onNeverAskAgain and a dialog holding the settings message. Both rounds share one callback
 * and one list, so the last assertion sees the events of both rounds in order.
 */
package app.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A refused runtime permission reaches the caller's callback of its kind, with its message. */
@RunWith(RobolectricTestRunner.class)
public class PermissionRequestTest {

    @Test
    public void aPlainRefusalIsDeniedAndAPermanentOneOffersTheSettings() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Records each callback in arrival order, so a single list checks both rounds in sequence.
        List<String> heard = new ArrayList<>();
        PermissionRequest.PermissionCallback callback = new PermissionRequest.PermissionCallback() {
            @Override
            public void onGranted(Object host, int requestCode) {
                heard.add("granted");
            }

            @Override
            public void onDenied(Object host, int requestCode) {
                heard.add("denied");
            }

            @Override
            public void onNeverAskAgain(Object host, int requestCode) {
                heard.add("never ask again");
            }
        };
        String[] camera = {Manifest.permission.CAMERA};
        // One result per permission, matched to camera by index; PERMISSION_DENIED makes it a
        // refusal.
        int[] refused = {PackageManager.PERMISSION_DENIED};

        // Refused while the system would still ask again: the caller hears onDenied, the user gets the toast.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(camera[0], true);
        // request() must come first, so that the pending request with its messages and callback
        // exists when onRequestPermissionsResult runs with request code 0.
        PermissionRequestBuilder.with(activity).setDeniedMessage("Camera refused").setSettingsMessage("Allow the camera in Settings")
                .setPermissions(camera).setCallback(callback).request();
        PermissionRequest.onRequestPermissionsResult(activity, 0, camera, refused);
        assertEquals(Arrays.asList("denied"), heard);
        assertEquals("Camera refused", ShadowToast.getTextOfLatestToast());
        // A plain refusal only toasts, so no dialog has been shown yet.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Refused for good: the caller hears onNeverAskAgain, the user is offered the settings.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(camera[0], false);
        PermissionRequestBuilder.with(activity).setDeniedMessage("Camera refused").setSettingsMessage("Allow the camera in Settings")
                .setPermissions(camera).setCallback(callback).request();
        PermissionRequest.onRequestPermissionsResult(activity, 0, camera, refused);
        // The list grows from one entry to two, so the second round added onNeverAskAgain and no
        // second onDenied.
        assertEquals(Arrays.asList("denied", "never ask again"), heard);
        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Allow the camera in Settings", shadowOf(settings).getMessage().toString());
    }
}
