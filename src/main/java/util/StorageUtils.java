package util;

import android.content.Context;

import java.io.File;

/**
 * Folders in the app's own storage.
 */
public class StorageUtils {

    /**
     * The path of the named folder in the app's files (external when mounted), made if missing.
     */
    public static String getDirPath(Context context, String name) {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
