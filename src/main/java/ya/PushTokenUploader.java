package ya;

import android.text.TextUtils;

import app.AppContext;
import app.api.PlayStarApi;
import util.PackageUtils;

/**
 * Hands the push token to the server. The last token is kept, so the main screen can send it again
 * for the account that is signed in now.
 */
public class PushTokenUploader {

    private static final String KEY_PUSH_TOKEN = "push_token";

    public static void upload(String token) {
        PackageUtils.putString(AppContext.getContext(), KEY_PUSH_TOKEN, token);
        upload();
    }

    public static void upload() {
        String token = PackageUtils.getString(KEY_PUSH_TOKEN);
        if (TextUtils.isEmpty(token)) {
            return;
        }
        PlayStarApi.uploadPushToken(AppContext.getContext(), token);
    }
}
