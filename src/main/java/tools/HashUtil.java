package tools;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;

/**
 * E-mail: checking an address and writing to one in the user's mail app.
 */
public class HashUtil {

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /**
     * Opens a new mail to email; with chooser the user picks the mail app.
     */
    public static void openMailApp(Activity activity, String email, boolean chooser) {
        if (activity == null || TextUtils.isEmpty(email)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        try {
            activity.startActivity(chooser ? Intent.createChooser(intent, email) : intent);
        } catch (ActivityNotFoundException ignored) {
            // No mail app on the device.
        }
    }
}
