// Stand-in for UMP's consent information (the registry refuses user-messaging-platform; a consent
// service is not rebuilt). Consent is required only for a device treated as in the EEA (by the
// debug geography); once given through the form it is kept in the app's preferences.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    private static final String PREFS = "ump_consent";
    private static final String KEY_OBTAINED = "obtained";

    public enum PrivacyOptionsRequirementStatus {
        UNKNOWN,
        REQUIRED,
        NOT_REQUIRED
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    private final SharedPreferences mPrefs;
    private boolean mUpdated;
    private boolean mRequired;

    ConsentInformation(Context context) {
        mPrefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The failure listener is never called and no network is used; success is always posted to the
     * main thread.
     */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         final OnConsentInfoUpdateSuccessListener successListener,
                                         OnConsentInfoUpdateFailureListener failureListener) {
        ConsentDebugSettings debug = params == null ? null : params.debugSettings;
        mRequired = debug != null && debug.debugGeography == ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA;
        mUpdated = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                successListener.onConsentInfoUpdateSuccess();
            }
        });
    }

    boolean isConsentRequired() {
        return mRequired && !isObtained();
    }

    boolean isObtained() {
        return mPrefs.getBoolean(KEY_OBTAINED, false);
    }

    void setObtained() {
        mPrefs.edit().putBoolean(KEY_OBTAINED, true).apply();
    }

    public void reset() {
        mPrefs.edit().clear().apply();
        mUpdated = false;
        mRequired = false;
    }

    public boolean isConsentFormAvailable() {
        return mUpdated && mRequired;
    }

    /**
     * False until requestConsentInfoUpdate runs in this process, unlike UMP, which can answer from
     * the last session's consent.
     */
    public boolean canRequestAds() {
        return mUpdated && (!mRequired || isObtained());
    }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        if (!mUpdated) {
            return PrivacyOptionsRequirementStatus.UNKNOWN;
        }
        return mRequired ? PrivacyOptionsRequirementStatus.REQUIRED : PrivacyOptionsRequirementStatus.NOT_REQUIRED;
    }
}
