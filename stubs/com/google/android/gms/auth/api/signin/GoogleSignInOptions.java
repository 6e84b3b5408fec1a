// Stand-in for Google sign-in's options (sign-in is not rebuilt): what the app asks of the
// account.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(null, null);

    final String idTokenClientId;
    final String serverClientId;

    GoogleSignInOptions(String idTokenClientId, String serverClientId) {
        this.idTokenClientId = idTokenClientId;
        this.serverClientId = serverClientId;
    }

    public static final class Builder {
        private String mIdTokenClientId;
        private String mServerClientId;

        public Builder(GoogleSignInOptions options) {
            mIdTokenClientId = options.idTokenClientId;
            mServerClientId = options.serverClientId;
        }

        public Builder requestIdToken(String serverClientId) {
            mIdTokenClientId = serverClientId;
            return this;
        }

        /**
         * Ignored here, unlike Play services, where it adds the email scope.
         */
        public Builder requestEmail() {
            return this;
        }

        /**
         * Ignored here; Play services adds the profile scope.
         */
        public Builder requestProfile() {
            return this;
        }

        public Builder requestServerAuthCode(String serverClientId) {
            mServerClientId = serverClientId;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(mIdTokenClientId, mServerClientId);
        }
    }
}
