package hash;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import callback.ResponseCallback;
import cn.lanlelin.quicklibrary.custom.http.ResponseBean;

/**
 * The pending link: text left on the clipboard (e.g. an invite "#register|CODE#" copied before the
 * app was installed), read once the app starts and cleared once handled.
 */
public class HashUtil {

    /**
     * Hands the clipboard text to onSuccess, or calls onFailure when there is none.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void read(Activity activity, ResponseCallback callback) {
        ClipboardManager manager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        CharSequence text = null;
        if (manager != null && manager.hasPrimaryClip()) {
            ClipData clip = manager.getPrimaryClip();
            if (clip != null && clip.getItemCount() > 0) {
                text = clip.getItemAt(0).coerceToText(activity);
            }
        }
        if (TextUtils.isEmpty(text)) {
            ResponseBean bean = new ResponseBean();
            bean.setErrorDesc("no pending link");
            callback.onFailure(bean);
        } else {
            callback.onSuccess(text.toString());
        }
    }

    /**
     * Empties the clipboard, so the same link is not handled twice.
     */
    public static void clear(Activity activity) {
        ClipboardManager manager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText("", ""));
        }
    }
}
