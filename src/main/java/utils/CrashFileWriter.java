package utils;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.AppContext;
import logging.Logger;

/**
 * The app's files: crash and request logs appended under the app's "log" folder, file checks,
 * extensions, and downloads through the system download manager.
 */
public class CrashFileWriter {

    private static final String CRASH_FILE = "crash.log";
    private static final String AUTH_FILE = "auth_error.log";

    /**
     * Appends a crash report or request log line.
     */
    public static void write(String text) {
        append(CRASH_FILE, text);
    }

    /**
     * Appends the log line of a request answered 401.
     */
    public static void writeAuthError(String text) {
        append(AUTH_FILE, text);
    }

    private static synchronized void append(String fileName, String text) {
        Context context = AppContext.getContext();
        if (context == null) {
            return;
        }
        File dir = new File(context.getFilesDir(), "log");
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        FileWriter writer = null;
        try {
            writer = new FileWriter(new File(dir, fileName), true);
            writer.write(time + " " + text + "\n");
        } catch (IOException e) {
            Logger.logException(e);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * The file extension for a MIME type ("image/png" -> "png") or, failing that, the one a URL
     * ends with.
     */
    public static String getExtension(String mimeOrUrl) {
        if (TextUtils.isEmpty(mimeOrUrl)) {
            return "";
        }
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeOrUrl);
        if (TextUtils.isEmpty(ext)) {
            ext = MimeTypeMap.getFileExtensionFromUrl(mimeOrUrl);
        }
        return ext == null ? "" : ext;
    }

    /**
     * Hands the file at url to the system download manager, saved under Downloads.
     */
    public static void download(Context context, String url) {
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(android.os.Environment.DIRECTORY_DOWNLOADS,
                uri.getLastPathSegment());
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager != null) {
            manager.enqueue(request);
        }
    }
}
