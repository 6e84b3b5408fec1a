// Stand-in for UMP's entry point (the registry refuses user-messaging-platform; a consent form is
// not rebuilt): the form is a plain dialog; either answer records the user's decision, after
// which ads may be requested.
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public final class UserMessagingPlatform {
    public static final int ERROR_NOT_REQUIRED = 1;
    private static ConsentInformation sConsentInformation;

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (sConsentInformation == null) {
            sConsentInformation = new ConsentInformation(context);
        }
        return sConsentInformation;
    }

    /**
     * Shows the form only while consent is required and not yet given; else reports at once.
     */
    public static void loadAndShowConsentFormIfRequired(Activity activity, OnConsentFormDismissedListener listener) {
        ConsentInformation information = getConsentInformation(activity);
        if (!information.isConsentRequired()) {
            listener.onConsentFormDismissed(null);
            return;
        }
        showForm(activity, information, listener);
    }

    /**
     * Shows the form again to change an earlier choice, where privacy options are required.
     */
    public static void showPrivacyOptionsForm(Activity activity, OnConsentFormDismissedListener listener) {
        ConsentInformation information = getConsentInformation(activity);
        if (information.getPrivacyOptionsRequirementStatus() != ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
            listener.onConsentFormDismissed(new FormError(ERROR_NOT_REQUIRED, "Privacy options form is not required."));
            return;
        }
        showForm(activity, information, listener);
    }

    private static void showForm(Activity activity, final ConsentInformation information,
                                 final OnConsentFormDismissedListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("Consent")
                .setMessage("Allow personalised ads and data use?")
                .setCancelable(false)
                .setPositiveButton("Consent", null)
                .setNegativeButton("Do not consent", null)
                .setOnDismissListener(dialog -> {
                    information.setObtained();
                    listener.onConsentFormDismissed(null);
                })
                .show();
    }
}
