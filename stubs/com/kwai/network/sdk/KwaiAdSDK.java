// Stand-in for the Kwai ads SDK (com.kwai.network.sdk): only the members the Kwai network adapter
// calls; init and loads succeed at once, and a show puts up a full-screen placeholder.
package com.kwai.network.sdk;

import android.content.Context;

import com.kwai.network.sdk.api.KwaiAdLoaderManager;
import com.kwai.network.sdk.api.SdkConfig;

import standin.AdPlaceholder;

public class KwaiAdSDK {
    private static KwaiAdLoaderManager loaderManager;

    public static String getSDKVersion() {
        return "standin";
    }

    /**
     * Answers the config's init callback on the main thread; the loader manager exists from then on.
     */
    public static void init(Context context, SdkConfig config) {
        AdPlaceholder.post(() -> {
            if (loaderManager == null) {
                loaderManager = new KwaiAdLoaderManager();
            }
            if (config.getInitCallback() != null) {
                config.getInitCallback().onSuccess();
            }
        });
    }

    /**
     * Null until init has succeeded.
     */
    public static KwaiAdLoaderManager getKwaiAdLoaderManager() {
        return loaderManager;
    }
}
