package app.ads;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebStorage;

/**
 * Web pages of the ad tasks (the turntable): the page's address, and clearing what a closed page
 * left in web storage so that it starts afresh next time.
 */
public class WebCacheCleaner {

    public static final String TURNTABLE_URL = "https://api.host.example/turntable/#/index";

    public static String getTurntableUrl(Context context) {
        return TURNTABLE_URL;
    }

    /**
     * Deletes the web storage (local storage, databases) of url's origin. Does nothing for an empty
     * or relative url.
     */
    public static void clear(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        if (TextUtils.isEmpty(uri.getScheme()) || TextUtils.isEmpty(uri.getHost())) {
            return;
        }
        String origin = uri.getScheme() + "://" + uri.getHost() + (uri.getPort() != -1 ? ":" + uri.getPort() : "");
        WebStorage.getInstance().deleteOrigin(origin);
    }
}
