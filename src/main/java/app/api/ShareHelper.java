/*
 * Shares plain text through a chosen app using an ACTION_SEND intent. The invite flow builds a
 * share link from the stored invite URL and exclusive code, shows the share dialog, and shares
 * only when the dialog's left button is pressed. Sharing first checks that the target package is
 * installed and shows a toast when it is not. After the share activity is launched, the account
 * info is synced.
 */
package app.api;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.quavonex.playstar.R;
import com.quavonex.playstar.ui.dialog.BaseDialog;
import com.quavonex.playstar.ui.dialog.ShareDialog;

import app.core.AppStore;
import app.core.AppUtils;

import util.AppInfoUtils;
import util.ToastUtils;

public class ShareHelper {

    public interface ShareListener {
    }

    public static void shareToPackage(Activity activity, String shareText, String title, String packageName) {
        try {
            // Restricting the intent to one package skips the system chooser; any exception, for
            // example when no activity handles the intent, is caught and ignored silently.
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, shareText);
            share.putExtra(Intent.EXTRA_SUBJECT, title);
            share.setPackage(packageName);
            activity.startActivityForResult(share, 837);
        } catch (Exception e) {
        }
    }

    //分享到whatsapp
    public static void shareToWhatsApp(Activity activity, String shareUrl) {
        // The package is checked first so the user sees a toast instead of a silent failure when
        // the app is absent.
        boolean isInstalled = AppInfoUtils.isAppInstalled(activity, "com.whatsapp");
        if (!isInstalled) {
            //没有安装
            ToastUtils.show(activity.getString(R.string.not_install_whatsapp));
        } else {
            //已经安装
            shareToPackage(activity, shareUrl, activity.getString(R.string.text_share_app), "com.whatsapp");
            //更新用户信息
            AppUtils.syncAccountInfo(activity);
        }
    }

    //邀请好友(分享)
    public static void shareInvite(Activity activity) {
        // Passes no listener.
        shareInviteLink(activity, null);
    }

    /**
     * listener is not used; only the left (friend) button shares, and the right one does nothing.
     */
    public static void showShareDialog(Activity activity, String shareUrl, ShareListener listener) {
        ShareDialog dialog = new ShareDialog(activity);
        dialog.setDialogCallback(new BaseDialog.DialogCallback() {
            @Override
            public void onLeftClick() {
                shareToWhatsApp(activity, shareUrl);
            }

            @Override
            public void onRightClick() {
            }
        });
        dialog.show();
    }

    public static void shareInviteLink(Activity activity, ShareListener listener) {
        String inviteUrl = AppStore.getInstance().getInviteUrl();
        // An empty or missing invite URL shows a toast and stops before the dialog opens.
        if (TextUtils.isEmpty(inviteUrl)) {
            ToastUtils.show(activity.getString(R.string.config_not_invite_url));
            return;
        }
        String exclusiveCode = AppStore.getInstance().getExclusiveInviteCode();
        // Produces the URL followed by an inviteCode query parameter, for example
        // base?inviteCode=ABC when the code is ABC.
        String shareText = String.format("%s?inviteCode=%s", inviteUrl, exclusiveCode);
        showShareDialog(activity, shareText, listener);
    }
}
