package app.offline;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import util.AppConfig;
import logging.Logger;
import util.StorageUtils;

/**
 * Serves requests for the configured host from files under the "LocalWeb" storage directory. A
 * null result lets WebView load the resource from the network as usual.
 */
public class OfflineWebInterceptor {
    public static final OfflineWebInterceptor INSTANCE = new OfflineWebInterceptor();

    public static OfflineWebInterceptor getInstance() {
        return INSTANCE;
    }

    /**
     * Returns null when the file does not exist, so the request falls back to the network.
     */
    public final WebResourceResponse loadLocalFile(Context context, String localPath, String mimeType) {

        File htmlFile = new File(localPath);
        if (! htmlFile.exists()){
            Logger.log("getLocalFileRes not exists " + localPath);
            return null;
        }

        Logger.log("H5Offline File: " + localPath);

        FileInputStream localCopy = null;
        try {
            localCopy = new FileInputStream(localPath);
        } catch (IOException e) {
            e.printStackTrace();
            Logger.log("FileInputStream open failed " + localPath + "," + e.toString());
        }

        return new WebResourceResponse(mimeType, "utf-8", localCopy);
    }

    public WebResourceResponse interceptRequest(Context context, WebView webView, WebResourceRequest request) {
        String url = request.getUrl().toString();

        return interceptUrl(context, webView, url);
    }

    public WebResourceResponse interceptUrl(Context context, WebView webView, String url) {
        //根据url判断本地是否存在对应的资源
        return resolveLocalResponse(context, webView, url);
    }

    /**
     * The local path mirrors the URL path under the LocalWeb directory. The MIME type comes from
     * the URL's ending. URLs with any other ending return null.
     */
    public final WebResourceResponse resolveLocalResponse(Context context, WebView webView, String url) {
        String prefixUrl = AppConfig.getHost("https://api.host.example");
        String domain = Uri.parse(url).getHost();
        if (TextUtils.isEmpty(domain)) {
            return null;
        }
        // Matching is by substring: the request host only has to contain the configured value.
        if (!domain.contains(prefixUrl)) {
            return null;
        }
        String authority = Uri.parse(url).getAuthority();
        String webUrl = url.substring(url.indexOf(authority) + authority.length() + 1);
        String localUrlDir = StorageUtils.getDirPath(context, "LocalWeb");
        String localUrl = localUrlDir + File.separator + webUrl;

        // Most types must end the URL exactly, so "y.css?v=1" is not served locally. Only html/htm
        // tolerate trailing text, and ".html" must be tested before ".htm" because
        // contains(".htm") also matches ".html".
        if (url.endsWith(".css")) {
            return loadFileInDir(context, localUrlDir, localUrl, "text/css");
        } else if (url.endsWith(".js")) {
            return loadFileInDir(context, localUrlDir, localUrl, "application/x-javascript");
        } else if (url.endsWith(".html") || url.contains(".html")) {
            // Cuts everything after the first ".html". For example, ".../page.html?v=2" becomes
            // ".../page.html".
            localUrl = localUrl.substring(0, localUrl.indexOf(".html") + 5);
            return loadFileInDir(context, localUrlDir, localUrl, "text/html");
        } else if (url.endsWith(".htm") || url.contains(".htm")) {
            localUrl = localUrl.substring(0, localUrl.indexOf(".htm") + 4);
            return loadFileInDir(context, localUrlDir, localUrl, "text/html");
        } else if (url.endsWith(".svg")) {
            return loadFileInDir(context, localUrlDir, localUrl, "image/svg+xml");
        } else if (url.endsWith(".gif")) {
            return loadFileInDir(context, localUrlDir, localUrl, "image/gif");
        } else if (url.endsWith(".jpeg")) {
            return loadFileInDir(context, localUrlDir, localUrl, "image/jpeg");
        } else if (url.endsWith(".jpg")) {
            return loadFileInDir(context, localUrlDir, localUrl, "image/jpg");
        } else if (url.endsWith(".png")) {
            return loadFileInDir(context, localUrlDir, localUrl, "image/png");
        } else if (url.endsWith(".webp")) {
            return loadFileInDir(context, localUrlDir, localUrl, "image/webp");
        } else if (url.endsWith(".ico")) {
            return loadFileInDir(context, localUrlDir, localUrl, "image/x-icon");
        } else if (url.endsWith("/#/index")) {
            return loadFileInDir(context, localUrlDir, localUrl, "text/html");
        }
        return null;
    }

    /**
     * Serves only paths whose canonical form lies inside the base directory, so "../" segments
     * cannot reach other files. The trailing separator on the prefix stops a sibling such as
     * "LocalWeb2" from passing.
     */
    private WebResourceResponse loadFileInDir(Context context, String baseDir, String localPath, String mimeType) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            String target = new File(localPath).getCanonicalPath();
            if (!target.startsWith(prefix)) {
                Logger.log("getLocalFileRes outside local dir " + localPath);
                return null;
            }
        } catch (IOException e) {
            // If a path cannot be resolved, it is treated like a miss and falls back to the
            // network.
            Logger.log("getLocalFileRes resolve failed " + localPath + "," + e.toString());
            return null;
        }
        return loadLocalFile(context, localPath, mimeType);
    }
}
