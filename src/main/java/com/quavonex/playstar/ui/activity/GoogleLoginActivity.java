/*
 * Links a Google account. onCreate starts Google sign-in through GoogleSignInHelper with request
 * code 258. onActivityResult ignores results that are not RESULT_OK and hands matching results
 * back to the helper. A token from the helper is sent through GoogleBinder; on success the bind
 * and user-data events are posted and the screen finishes. A sign-in failure shows the helper's
 * message and finishes.
 */
package com.quavonex.playstar.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;

import com.quavonex.playstar.R;
import com.quavonex.playstar.data.event.ThirdAccountBindEvent;
import com.quavonex.playstar.ui.activity.base.BaseActivity;

import callback.ResponseCallback;

import app.api.GoogleBinder;

import app.core.EventPoster;
import app.core.GoogleSignInHelper;

import util.ToastUtils;

public class GoogleLoginActivity extends BaseActivity {

    /**
     * Lets onActivityResult tell the sign-in result apart from other results.
     */
    private static final int REQUEST_CODE_GOOGLE_SIGNIN = 258;

    private void parseIntent() {
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, GoogleLoginActivity.class);
        context.startActivity(starter);
    }

    private void initView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    private void initDatas() {
        GoogleSignInHelper.startSignIn(mActivity, REQUEST_CODE_GOOGLE_SIGNIN);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the Facebook login layout as this screen's content.
        setContentView(R.layout.activity_facebook_login);
        parseIntent();
        initView();
        initDatas();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK returns here without finishing, so this screen stays
        // open.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_GOOGLE_SIGNIN: {
                // requestCode is passed as both the first and the third argument.
                GoogleSignInHelper.onSignInActivityResult(requestCode, data, requestCode, new GoogleSignInHelper.SignInCallback() {
                    @Override
                    public void onSuccess(final String token) {
                        GoogleBinder.bindGoogle(mActivity, token, new ResponseCallback() {
                            @Override
                            public void onSuccess(Object response) {
                                // Announces the bind with account code 1 and the token;
                                // FacebookLoginActivity uses 2.
                                ThirdAccountBindEvent.notifyBindThirdAccountSuccessfully(1, token);
                                EventPoster.postUserDataEvent();
                                finish();
                            }

                            @Override
                            public void onFailure(ResponseBean responseBean) {

                            }
                        });
                    }

                    @Override
                    public void onFailed(String msg) {
                        // Shows the helper's failure message, then closes the screen.
                        ToastUtils.show(msg);
                        finish();
                    }
                });
                break;
            }
        }
    }
}
