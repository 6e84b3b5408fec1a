// Stand-in for the Facebook SDK's login manager (Facebook login is not rebuilt): a login signs in
// the fixed stand-in account: its token (valid 60 days) becomes current and, on the main thread
// after the call, every registered callback gets it as a successful result.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class LoginManager {
    public static final String STAND_IN_TOKEN = "stand-in-facebook-token";
    private static final long TOKEN_LIFETIME_MILLIS = 60L * 24 * 60 * 60 * 1000;
    private static final LoginManager INSTANCE = new LoginManager();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Map<CallbackManager, FacebookCallback<LoginResult>> mCallbacks = new LinkedHashMap<>();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        mCallbacks.put(callbackManager, callback);
    }

    public void unregisterCallback(CallbackManager callbackManager) {
        mCallbacks.remove(callbackManager);
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                AccessToken token = new AccessToken(STAND_IN_TOKEN, System.currentTimeMillis() + TOKEN_LIFETIME_MILLIS);
                AccessToken.setCurrentAccessToken(token);
                for (FacebookCallback<LoginResult> callback : new ArrayList<>(mCallbacks.values())) {
                    callback.onSuccess(new LoginResult(token));
                }
            }
        });
    }
}
