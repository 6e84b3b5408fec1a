// Stand-in for Google's sign-in screen (sign-in is not rebuilt): signs in the fixed stand-in
// account at once and returns it to the caller; a token is given for each client id asked.
// Needs a manifest entry.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SignInStandInActivity extends Activity {
    static final String EXTRA_ID_TOKEN_CLIENT = "id_token_client";
    static final String EXTRA_SERVER_CLIENT = "server_client";
    static final String EXTRA_ID_TOKEN = "id_token";
    static final String EXTRA_SERVER_AUTH_CODE = "server_auth_code";
    static final String ACCOUNT = "stand-in-google-account";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        String idTokenClient = request.getStringExtra(EXTRA_ID_TOKEN_CLIENT);
        String serverClient = request.getStringExtra(EXTRA_SERVER_CLIENT);
        Intent result = new Intent();
        if (idTokenClient != null) {
            result.putExtra(EXTRA_ID_TOKEN, ACCOUNT + ":id-token:" + idTokenClient);
        }
        if (serverClient != null) {
            result.putExtra(EXTRA_SERVER_AUTH_CODE, ACCOUNT + ":auth-code:" + serverClient);
        }
        setResult(RESULT_OK, result);
        finish();
    }
}
