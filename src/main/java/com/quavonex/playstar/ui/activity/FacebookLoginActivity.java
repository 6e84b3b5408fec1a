/*
 * Links the user's Facebook account to the app account. initData binds right away if the SDK
 * already holds an access token, and starts Facebook login with the public_profile permission when
 * there is no valid token. Login results reach the SDK through onActivityResult and
 * mCallbackManager, and the registered callback binds the new token. requestBindFaceBook sends the
 * token through FacebookBinder; on success it posts bind, user-data and task-refresh events. Bind
 * success, bind failure, login cancel and login error each finish the activity.
 */
package com.quavonex.playstar.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.quavonex.playstar.R;
import com.quavonex.playstar.data.event.ThirdAccountBindEvent;
import com.quavonex.playstar.data.model.AppResponseDto;
import com.quavonex.playstar.ui.activity.base.BaseActivity;

import account.AccountUtils;

import callback.ResponseCallback;

import java.util.Arrays;

import app.AppContext;

import app.api.FacebookBinder;

import app.core.EventPoster;

import util.ToastUtils;

public class FacebookLoginActivity extends BaseActivity {

    /**
     * Created in initData. onActivityResult forwards results to it only when it is non-null, and
     * onDestroy unregisters it.
     */
    private CallbackManager mCallbackManager;

    /**
     * A null or empty token stops here without a request and without finishing. The toast appears
     * only in non-release builds.
     */
    private void requestBindFaceBook(final String token) {
        if (TextUtils.isEmpty(token)) {
            if (!AppContext.isRelease()) {
                ToastUtils.show("测试状态提示：token为空");
            }
            return;
        }

        FacebookBinder.bindFacebook(mActivity, token, new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                // Both callbacks hide the loading that the login callback shows before binding.
                AccountUtils.hideLoading();
                AppResponseDto baseResponseDto = (AppResponseDto) response;
                // Announces the bind with account code 2 and the token; GoogleLoginActivity uses 1
                // for the same call.
                ThirdAccountBindEvent.notifyBindThirdAccountSuccessfully(2, token);
                EventPoster.postUserDataEvent();
                EventPoster.postTaskRefreshEvent();
                finish();
            }

            @Override
            public void onFailure(ResponseBean responseBean) {
                AccountUtils.hideLoading();
                FacebookLoginActivity.this.finish();
            }
        });
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, FacebookLoginActivity.class);
        context.startActivity(starter);
    }

    public void initData() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // An expired token gives isLogin false but is still non-null. In that case the bind below
        // runs with the old token, and the login flow also starts.
        boolean isLogin = accessToken != null && !accessToken.isExpired();
        if (accessToken != null) {
            // This toast is shown before the server bind request returns.
            Toast.makeText(mActivity, getString(R.string.bind_successfully), Toast.LENGTH_SHORT).show();
            requestBindFaceBook(accessToken.getToken());
        }

        if (!isLogin) {
            // Login starts before the callback is registered below. initData finishes before any
            // activity result can arrive, so the result still finds mCallbackManager set.
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile"));
        }
        // Callback registration
        mCallbackManager = CallbackManager.Factory.create();
        // Registered on every initData call, so a token obtained through the login flow ends in
        // requestBindFaceBook.
        LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Toast.makeText(mActivity, getString(R.string.bind_successfully), Toast.LENGTH_SHORT).show();
                // The loading shown here is closed in requestBindFaceBook's success and failure
                // callbacks.
                AccountUtils.showLoading(FacebookLoginActivity.this, false);
                String token = loginResult.getAccessToken().getToken();
                requestBindFaceBook(token);
            }

            @Override
            public void onCancel() {
                Toast.makeText(mActivity, getString(R.string.cancel_login), Toast.LENGTH_SHORT).show();
                FacebookLoginActivity.this.finish();
            }

            @Override
            public void onError(@NonNull FacebookException error) {
                error.printStackTrace();
                FacebookLoginActivity.this.finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (mCallbackManager != null) {
            // The Facebook SDK delivers login results to the registered callback only through this
            // forwarding; without it, onSuccess, onCancel and onError would never run.
            mCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebook_login);
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the callback so LoginManager holds no reference to this finished activity.
        LoginManager.getInstance().unregisterCallback(mCallbackManager);
    }
}
