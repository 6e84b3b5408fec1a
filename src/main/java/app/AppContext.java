package app;

import android.content.Context;

/**
 * The app's context and what is looked up through it, set once by AppApplication.
 */
public class AppContext {

    private static Context sContext;
    private static String sBaseUrl;

    public static void setContext(Context context) {
        sContext = context;
    }

    public static Context getContext() {
        return sContext;
    }

    public static String getString(int resId) {
        return sContext.getString(resId);
    }

    public static String getString(int resId, Object... args) {
        return sContext.getString(resId, args);
    }

    public static void setBaseUrl(String baseUrl) {
        sBaseUrl = baseUrl;
    }

    public static String getBaseUrl() {
        return sBaseUrl;
    }
}
