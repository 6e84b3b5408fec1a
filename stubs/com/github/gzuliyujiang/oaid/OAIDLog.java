// Stand-in for Android_CN_OAID's logger (no registry serves Android_CN_OAID).
package com.github.gzuliyujiang.oaid;

import android.util.Log;

public final class OAIDLog {
    private static final String TAG = "OAID";

    public static void print(Object log) {
        if (log instanceof Throwable) {
            Log.w(TAG, (Throwable) log);
        } else {
            Log.d(TAG, String.valueOf(log));
        }
    }
}
