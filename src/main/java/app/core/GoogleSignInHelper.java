/*
 * Runs Google sign-in in two halves. startSignIn launches the sign-in screen for a result, and the
 * activity must later pass its onActivityResult arguments to onSignInActivityResult with the same
 * request code. handleSignInResult unwraps the returned task. On success it reports the server
 * auth code through SignInCallback, and on failure it reports a logged message.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.quavonex.playstar.R;

import logging.Logger;

public class GoogleSignInHelper {

    public interface SignInCallback {
        void onSuccess(String authCode);

        void onFailed(String errorMessage);
    }

    public static void startSignIn(Activity activity, int requestCode) {
        String proxyAuthCode = activity.getString(R.string.google_client_id);
        // The same client id string resource is used both for the ID token request and for the
        // server auth code request; only the server auth code reaches the callback.
        GoogleSignInClient client = GoogleSignIn.getClient(activity,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(proxyAuthCode)
                        .requestEmail()
                        .requestProfile()
                        .requestServerAuthCode(activity.getString(R.string.google_client_id))
                        .build());
        activity.startActivityForResult(client.getSignInIntent(), requestCode);
    }

    public static void onSignInActivityResult(int requestCode, Intent data, int expectedRequestCode,
                                              SignInCallback callback) {
        // Results carrying any other request code are ignored, and the callback is not called for
        // them.
        if (requestCode == expectedRequestCode) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task, callback);
        }
    }

    public static void handleSignInResult(@NonNull Task<GoogleSignInAccount> completedTask,
                                          SignInCallback callback) {
        try {
            // getResult throws ApiException when sign-in failed or was cancelled, which sends
            // control to the catch block instead of onSuccess.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            account.getIdToken();
            callback.onSuccess(account.getServerAuthCode());
        } catch (ApiException e) {
            e.printStackTrace();
            String errorMessage = "login failed: " + e.toString();
            Logger.error(errorMessage);
            callback.onFailed(errorMessage);
        }
    }
}
