package com.quavonex.playstar.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;

import com.quavonex.playstar.R;
import com.quavonex.playstar.ui.activity.base.BaseActivity;

import adjust.AdjustSdkHelper;
import app.api.PlayStarApi;
import app.core.AppPrefs;
import app.core.AppUtils;
import app.core.AppWarmup;
import callback.ResponseCallback;
import ui.privacy.PrivacyAgreementDialogs;

/**
 * Launcher. The first run asks for consent; once agreed, the app services start, the global config
 * and the user are loaded and MainActivity opens. A later start skips the consent dialog, since
 * PrivacyAgreementDialogs remembers it.
 */
public class WelcomeActivity extends BaseActivity {

    /**
     * Used by AppUtils.goToWelcome after logout: the old screens are cleared and the welcome screen
     * loads the user again.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, WelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        // AppApplication already started the services when consent was given on an earlier run.
        final boolean agreedBefore = PrivacyAgreementDialogs.isAgreed(mContext);
        PrivacyAgreementDialogs.openAppOrShowPolicy(mActivity,
                getString(R.string.welcome_user_agreement_url),
                getString(R.string.welcome_privacy_policy_url),
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        if (!agreedBefore) {
                            AppWarmup.initAppServices(getApplication());
                        }
                        loadAndOpenMain();
                    }
                });
    }

    private void loadAndOpenMain() {
        AppUtils.fetchAppInfo(mContext);
        PlayStarApi.fetchUserInfo(mContext, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                AppPrefs.setLogined(mContext, true);
                openMain();
            }

            @Override
            public void onError(ResponseBean responseBean) {
                // Without the server the stored user is shown.
                openMain();
            }
        });
    }

    private void openMain() {
        AdjustSdkHelper.handleDeepLink(mContext, getIntent());
        // A link the app was opened with goes on as the click link; MainActivity ignores an empty one.
        MainActivity.start(mContext, getIntent().getDataString());
        finish();
    }
}
