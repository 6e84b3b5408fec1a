package account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

import app.AppConfigManager;
import app.core.AppPrefs;
import app.core.AppUtils;

/**
 * The account around a request: the loading indicator while it runs, the login check, and
 * bringing the cached account up to date.
 */
public class AccountUtils {

    private static Dialog sLoadingDialog;

    /**
     * Shows a spinner over the screen until hideLoading; one at a time.
     */
    public static void showLoading(Context context, boolean cancelable) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        hideLoading();
        Dialog dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        sLoadingDialog = dialog;
    }

    public static void hideLoading() {
        Dialog dialog = sLoadingDialog;
        sLoadingDialog = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // Its activity is already gone.
            }
        }
    }

    /**
     * Whether a user is logged in. If not, and not silent, the user goes to the welcome screen
     * to log in again.
     */
    public static boolean checkLogin(Context context, boolean silent) {
        boolean logined = AppPrefs.isLogined(context);
        if (!logined && !silent && context instanceof Activity) {
            AppUtils.goToWelcome((Activity) context);
        }
        return logined;
    }

    /**
     * Fetches the account's balances and counters into the cached user (from the screen on top).
     */
    public static void syncAccount() {
        Activity activity = AppConfigManager.getInstance().getTopActivity();
        if (activity != null) {
            AppUtils.syncAccountInfo(activity);
        }
    }
}
