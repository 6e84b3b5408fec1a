/*
 * Runs the privacy consent flow with ConfirmDialogBuilder dialogs. openAppOrShowPolicy checks a
 * stored boolean keyed by a fixed package name and calls onSuccess at once if it is set; otherwise
 * it shows the policy dialog. Agreeing calls onSuccess and then stores true under the package
 * passed in. Disagreeing opens a second dialog whose retry returns to the policy dialog and whose
 * exit quits the app, so the user moves between the two until one of those choices is made.
 * isAgreed reads the same stored flag.
 */
package ui.privacy;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;

import com.quavonex.playstar.R;

import app.AppConfigManager;
import callback.ResponseCallback;
import dialog.ConfirmDialogBuilder;
import util.AppInfoUtils;
import util.PackageUtils;

public class PrivacyAgreementDialogs {


    /*显示不同意后的再次提示弹窗*/
    public static void showAgreementDialog(Context context, String currentAppPackage, String userAgreementUrl, String privacyPolicyUrl, ResponseCallback responseCallback) {
        // Forwards its arguments unchanged to showDisagreeDialog.
        showDisagreeDialog(context, currentAppPackage, userAgreementUrl, privacyPolicyUrl, responseCallback);
    }

    /*显示协议弹窗*/
    public static void showPrivacyPolicy(Context context, String currentAppPackage, String userAgreementUrl, String privacyPolicyUrl, ResponseCallback responseCallback) {
        showPrivacyPolicyDialog(context, currentAppPackage, userAgreementUrl, privacyPolicyUrl, responseCallback);
    }

    /*已同意则直接回调, 否则显示协议弹窗*/
    public static void openAppOrShowPolicy(Context context, String userAgreementUrl, String privacyPolicyUrl, ResponseCallback responseCallback) {
        // The fixed package name is both the key of the stored flag and the value handed to
        // onSuccess; isAgreed reads the same key, so the two strings must stay equal.
        String packageName = "cn.nanningdachuang.plantfarm";
        if (PackageUtils.getBoolean(context, packageName)) {
            responseCallback.onSuccess(packageName);
        } else {
            showPrivacyPolicyDialog(context, packageName, userAgreementUrl, privacyPolicyUrl, responseCallback);
        }
    }

    public static boolean isAgreed(Context context) {
        String packageName = "cn.nanningdachuang.plantfarm";
        return PackageUtils.getBoolean(context, packageName);
    }

    public static void showPrivacyPolicyDialog(Context context, String currentAppPackage, String userAgreementUrl, String privacyPolicyUrl, ResponseCallback responseCallback) {
        dialog.ConfirmDialogBuilder confirmDialogBuilder = new ConfirmDialogBuilder(context);


        confirmDialogBuilder.setTitle(context.getString(R.string.agreement_privacy_policy_title));

        // The format string receives the app name, then the privacy policy URL, then the user
        // agreement URL, so the placeholders in that resource must follow this order;
        // Html.fromHtml turns its markup into styled text.
        Spanned content = Html.fromHtml(String.format(context.getString(R.string.agreement_privacy_policy_content), AppInfoUtils.getAppName(context), privacyPolicyUrl, userAgreementUrl));
        confirmDialogBuilder.setContent(content);
        confirmDialogBuilder.setNegativeText(context.getString(R.string.disagree));
        confirmDialogBuilder.setPositiveText(context.getString(R.string.agree));
        /*不同意：显示再次提示弹窗；同意：回调并记录已同意*/
        confirmDialogBuilder.setListener(new ConfirmDialogBuilder.ConfirmDialogListener() {
            @Override
            public void onCancel() {
                // Choosing disagree routes through showAgreementDialog to the second prompt, so
                // the flow ends only with agree or exit.
                showAgreementDialog(context, currentAppPackage, userAgreementUrl, privacyPolicyUrl, responseCallback);
            }

            @Override
            public void onConfirm() {
                // The flag is written only after onSuccess returns, so a callback that calls
                // isAgreed still sees the old value.
                responseCallback.onSuccess(currentAppPackage);
                PackageUtils.putBoolean(context, currentAppPackage, true);
            }
        });
        confirmDialogBuilder.show();
    }


    /*再次提示,点退出*/
    public static void showDisagreeExitDialog(Context context, ConfirmDialogBuilder.ConfirmDialogListener confirmDialogListener) {
        dialog.ConfirmDialogBuilder confirmDialogBuilder = new ConfirmDialogBuilder(context);

        confirmDialogBuilder.setTitle(context.getString(R.string.disagree_tips));
        confirmDialogBuilder.setContent(context.getString(R.string.disagree_content));
        confirmDialogBuilder.setNegativeText(context.getString(R.string.disagree_exit));
        confirmDialogBuilder.setPositiveText(context.getString(R.string.disagree_retry));
        confirmDialogBuilder.setListener(confirmDialogListener);
        confirmDialogBuilder.show();
    }

    public static void showDisagreeDialog(Context context, String currentAppPackage, String userAgreementUrl, String privacyPolicyUrl, ResponseCallback responseCallback) {
        dialog.ConfirmDialogBuilder confirmDialogBuilder = new ConfirmDialogBuilder(context);

        confirmDialogBuilder.setTitle(context.getString(R.string.disagree_tips));
        confirmDialogBuilder.setContent(context.getString(R.string.disagree_content));
        confirmDialogBuilder.setNegativeText(context.getString(R.string.disagree_exit));
        confirmDialogBuilder.setPositiveText(context.getString(R.string.disagree_retry));
        /*重新查看：回到协议弹窗；退出：退出应用*/
        confirmDialogBuilder.setListener(new ConfirmDialogBuilder.ConfirmDialogListener() {
            @Override
            public void onConfirm() {

                // Each retry builds a new policy dialog, and no state is carried between rounds
                // except these arguments.
                showPrivacyPolicy(context, currentAppPackage, userAgreementUrl, privacyPolicyUrl, responseCallback);
            }

            @Override
            public void onCancel() {
                AppConfigManager.getInstance().exitApp();
            }
        });
        confirmDialogBuilder.show();
    }
}
