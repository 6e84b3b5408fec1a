// Stand-in for Google sign-in's client (sign-in is not rebuilt): its sign-in intent opens
// SignInStandInActivity, which signs in the fixed stand-in account.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

public class GoogleSignInClient {
    private final Activity mActivity;
    private final GoogleSignInOptions mOptions;

    GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        mActivity = activity;
        mOptions = options;
    }

    public Intent getSignInIntent() {
        return new Intent(mActivity, SignInStandInActivity.class)
                .putExtra(SignInStandInActivity.EXTRA_ID_TOKEN_CLIENT, mOptions.idTokenClientId)
                .putExtra(SignInStandInActivity.EXTRA_SERVER_CLIENT, mOptions.serverClientId);
    }
}
