// Stand-in for Google sign-in's account (sign-in is not rebuilt).
package com.google.android.gms.auth.api.signin;

/**
 * Only the two tokens are kept, unlike Play services' account.
 */
public class GoogleSignInAccount {
    private final String mIdToken;
    private final String mServerAuthCode;

    GoogleSignInAccount(String idToken, String serverAuthCode) {
        mIdToken = idToken;
        mServerAuthCode = serverAuthCode;
    }

    public String getIdToken() {
        return mIdToken;
    }

    public String getServerAuthCode() {
        return mServerAuthCode;
    }
}
