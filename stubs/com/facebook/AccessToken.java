// Stand-in for the Facebook SDK's access token (Facebook login is not rebuilt): the token of the
// fixed stand-in account, current once a login succeeded in this process.
package com.facebook;

public class AccessToken {
    private static AccessToken sCurrent;

    private final String mToken;
    private final long mExpiresAt;

    public AccessToken(String token, long expiresAt) {
        mToken = token;
        mExpiresAt = expiresAt;
    }

    public static AccessToken getCurrentAccessToken() {
        return sCurrent;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        sCurrent = token;
    }

    public String getToken() {
        return mToken;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() >= mExpiresAt;
    }
}
