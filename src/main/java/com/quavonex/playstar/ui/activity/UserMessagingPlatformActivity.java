/*
 * Test screen for the Google User Messaging Platform, with four buttons: fetch consent info, show
 * the consent form if required, reopen privacy options, and reset stored consent. The init
 * button's requestConsentInfoUpdate fills the consentInformation field that the reset button and
 * the form callbacks read. Until init has been pressed once, reset does nothing and the
 * canRequestAds logging is skipped. Callbacks log error details and whether ads may be requested;
 * only the success path of the info update goes further, chaining into the consent form when one
 * is available.
 */
package com.quavonex.playstar.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentInformation.OnConsentInfoUpdateFailureListener;
import com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.quavonex.playstar.R;
import com.quavonex.playstar.ui.activity.base.BaseActivity;

import logging.Logger;

/**
 * Description: UMP Test
 */
public class UserMessagingPlatformActivity extends BaseActivity {

    private Button btInit;
    private Button btRequest;
    private Button btRevoke;
    private Button btReset;
    /**
     * Set only by requestConsentInfoUpdate and null before that, which the reset button and the
     * form callbacks check.
     */
    private ConsentInformation consentInformation;

    public static void start(Context context){
        context.startActivity(new Intent(context, UserMessagingPlatformActivity.class));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_messageing_platform);
        btInit = findViewById(R.id.bt_init);
        btInit.setOnClickListener(view -> requestConsentInfoUpdate());
        btRequest = findViewById(R.id.bt_request);
        btRequest.setOnClickListener(view -> loadAndShowConsentFormIfRequired());
        btRevoke = findViewById(R.id.bt_revoke);
        btRevoke.setOnClickListener(view -> showPrivacyOptionsForm());
        btReset = findViewById(R.id.bt_reset);
        // reset clears the consent state stored by the UMP SDK, so the next info update starts as
        // it would for a new user.
        btReset.setOnClickListener(view -> {
            if (consentInformation != null){
                consentInformation.reset();
            }
        });
    }

    private void requestConsentInfoUpdate() {
        // The debug settings make the SDK treat the listed test device as located in the EEA, so a
        // consent form is served even outside that region.
        ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(this)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .addTestDeviceHashedId("1C712AFED412AF2C45307CBE0D9FBE80")
                .build();
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().setConsentDebugSettings(debugSettings).build();
        // Assigned before the request is sent, so both listeners below can read it when they fire.
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        OnConsentInfoUpdateSuccessListener successListener = () -> {
            // When a form exists, the success path goes straight on to loading and showing it;
            // otherwise it only logs whether ads may be requested.
            if (consentInformation.isConsentFormAvailable()) {
                Logger.debug("Target", "requestConsentInfoUpdate>>>UpdateSuccess>>>isConsentFormAvailable:true");
                loadAndShowConsentFormIfRequired();
            }else {
                Logger.debug("Target", "requestConsentInfoUpdate>>>UpdateSuccess>>>isConsentFormAvailable:false>>>canRequestAds:"+consentInformation.canRequestAds());
                boolean canRequestAds = consentInformation.canRequestAds();
            }
            Logger.debug("Target", "requestConsentInfoUpdate>>>UpdateSuccess>>>getPrivacyOptionsRequirementStatus:"+consentInformation.getPrivacyOptionsRequirementStatus());
            ConsentInformation.PrivacyOptionsRequirementStatus status = consentInformation.getPrivacyOptionsRequirementStatus();
        };
        OnConsentInfoUpdateFailureListener failureListener = formError -> {
            String msg = String.format("requestConsentInfoUpdate>>>FormError(code:%s,msg:%s)>>>canRequestAds:%s", formError.getErrorCode(), formError.getMessage(), consentInformation.canRequestAds());
            Logger.debug("Target", msg);
            boolean canRequestAds = consentInformation.canRequestAds();
        };
        // Starts the asynchronous update; the outcome arrives in one of the two listeners above.
        consentInformation.requestConsentInfoUpdate(this, params, successListener, failureListener);
    }

    private void loadAndShowConsentFormIfRequired() {
        // UMP loads the form and shows it only when the consent status requires it. The callback
        // receives null when no error occurred, including when no form needed to be shown.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(this,
                formError -> {
                    if (null == formError) {
                        Logger.debug("Target", "loadAndShowConsentFormIfRequired>>>FormError==null");
                    }else{
                        String msg = String.format("loadAndShowConsentFormIfRequired>>>FormError(code:%s,msg:%s)", formError.getErrorCode(), formError.getMessage());
                        Logger.debug("Target", msg);
                    }
                    if (consentInformation != null) {
                        Logger.debug("Target", "loadAndShowConsentFormIfRequired>>>FormError>>>canRequestAds:"+consentInformation.canRequestAds());
                        boolean canRequestAds = consentInformation.canRequestAds();
                    }
                }
        );
    }
    /**
     * Opens the privacy options form so the user can change an earlier consent choice; errors are
     * reported the same way as on the consent form path.
     */
    private void showPrivacyOptionsForm() {
        UserMessagingPlatform.showPrivacyOptionsForm(
                this,
                formError -> {
                    if (null == formError) {
                        Logger.debug("Target", "showPrivacyOptionsForm>>>FormError==null");
                    }else{
                        String msg = String.format("showPrivacyOptionsForm>>>FormError(code:%s,msg:%s)", formError.getErrorCode(), formError.getMessage());
                        Logger.debug("Target", msg);
                    }
                    if (consentInformation != null) {
                        Logger.debug("Target", "showPrivacyOptionsForm>>>FormError>>>canRequestAds:"+consentInformation.canRequestAds());
                        boolean canRequestAds = consentInformation.canRequestAds();
                    }
                }
        );
    }
}
