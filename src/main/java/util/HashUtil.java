/*
 * Puts plain text on the system clipboard; the three-argument form copies first and then shows the
 * given message through ToastUtils.
 */
package util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Copying text to the clipboard.
 */
public class HashUtil {

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Without a clipboard service nothing is copied, but the toast overload still shows its
        // message.
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /**
     * Copies text, then tells the user with toast.
     */
    public static void copyToClipboard(Context context, String text, String toast) {
        copyToClipboard(context, text);
        ToastUtils.show(context, toast);
    }
}
