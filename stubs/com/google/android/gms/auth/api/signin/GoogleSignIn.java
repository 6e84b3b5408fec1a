// Stand-in for Google sign-in's entry point (sign-in is not rebuilt): the client opens
// SignInStandInActivity, whose result becomes the signed-in account; a missing result fails
// with SIGN_IN_FAILED. The tasks are the real Play services tasks.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    public static final int SIGN_IN_FAILED = 12500;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || (!data.hasExtra(SignInStandInActivity.EXTRA_ID_TOKEN)
                && !data.hasExtra(SignInStandInActivity.EXTRA_SERVER_AUTH_CODE))) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_FAILED)));
        }
        return Tasks.forResult(new GoogleSignInAccount(
                data.getStringExtra(SignInStandInActivity.EXTRA_ID_TOKEN),
                data.getStringExtra(SignInStandInActivity.EXTRA_SERVER_AUTH_CODE)));
    }
}
