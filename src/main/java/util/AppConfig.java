package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

import app.AppContext;

/**
 * Where the app's servers are. The code names them by placeholder hosts ending in ".example";
 * these resolve to the base URL that AppContext.setBaseUrl set.
 */
public class AppConfig {

    /**
     * A placeholder URL with its scheme and host replaced by the base URL, path and query kept:
     * "https://api.example/mapi/x" -> base + "/mapi/x". Other URLs stay as they are.
     */
    public static String resolveUrl(String url) {
        String base = AppContext.getBaseUrl();
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(base)) {
            return url;
        }
        int hostStart = url.indexOf("://");
        hostStart = hostStart < 0 ? 0 : hostStart + 3;
        int hostEnd = url.indexOf('/', hostStart);
        if (hostEnd < 0) {
            hostEnd = url.length();
        }
        String host = url.substring(hostStart, hostEnd);
        int port = host.indexOf(':');
        if (port >= 0) {
            host = host.substring(0, port);
        }
        if (!host.equals("example") && !host.endsWith(".example")) {
            return url;
        }
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + url.substring(hostEnd);
    }

    /**
     * The host that a placeholder URL resolves to, e.g. "127.0.0.1".
     */
    public static String getHost(String url) {
        String host = Uri.parse(resolveUrl(url)).getHost();
        return host == null ? "" : host;
    }

    public static boolean isOnline() {
        Context context = AppContext.getContext();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
