package app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's context and what is looked up through it, set once by AppApplication: channel, env,
 * build date and base URL; string, colour, dimension and drawable lookups; the main handler;
 * locale; debug/release flags; the listeners told when the login expires.
 */
public class AppContext {

    /**
     * Told on the main thread when the server answers that the login has expired.
     */
    public interface AuthListener {
        void onAuthExpired();
    }

    /**
     * Image of an empty list while the device is offline, and of any other empty list.
     */
    public static int offlineImageRes = android.R.drawable.ic_dialog_alert;
    public static int defaultEmptyImageRes = android.R.drawable.ic_dialog_info;

    private static Context sContext;
    private static boolean sInitialized;
    private static String sChannel;
    private static String sEnv;
    private static String sBuildDate;
    private static String sBaseUrl;
    private static Handler sMainHandler;
    private static final List<AuthListener> sAuthListeners = new CopyOnWriteArrayList<>();

    public static void init(Application application) {
        sContext = application;
        sInitialized = true;
    }

    public static boolean isInitialized() {
        return sInitialized;
    }

    public static void setContext(Context context) {
        sContext = context;
    }

    public static Context getContext() {
        return sContext;
    }

    /**
     * The tag of requests made for the app as a whole, not for one screen.
     */
    public static Object getDefaultTag() {
        return sContext;
    }

    public static Activity getCurrentActivity() {
        return AppConfigManager.getInstance().getTopActivity();
    }

    public static void setChannel(String channel) {
        sChannel = channel;
    }

    public static void setEnv(String env) {
        sEnv = env;
    }

    public static void setBuildDate(String buildDate) {
        sBuildDate = buildDate;
    }

    public static void setBaseUrl(String baseUrl) {
        sBaseUrl = baseUrl;
    }

    public static String getBaseUrl() {
        return sBaseUrl;
    }

    /**
     * The application id, e.g. as part of an event's order id.
     */
    public static String getId() {
        return sContext.getPackageName();
    }

    public static boolean isDebug() {
        return "debug".equals(sEnv);
    }

    public static boolean isRelease() {
        return "release".equals(sEnv);
    }

    public static boolean isTestMode() {
        return "test".equals(sEnv);
    }

    /**
     * Devices older than Android 7.0 count as low versions.
     */
    public static boolean isLowVersion() {
        return android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N;
    }

    /**
     * Debug builds list every VIP level; others only up to the user's level.
     */
    public static boolean isVipLevelsShown() {
        return isDebug();
    }

    /**
     * Outside debug builds a native ad slot whose ad fails to show is hidden.
     */
    public static boolean isAdAutoHide() {
        return !isDebug();
    }

    /**
     * Debug builds let the user close the box-opening animation.
     */
    public static boolean isDismissible() {
        return isDebug();
    }

    public static Handler getMainHandler() {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }

    public static String getString(int resId) {
        return sContext.getString(resId);
    }

    public static String getString(int resId, Object... args) {
        return sContext.getString(resId, args);
    }

    public static CharSequence getText(int resId) {
        return sContext.getText(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(sContext, resId);
    }

    public static float getDimension(int resId) {
        return sContext.getResources().getDimension(resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(sContext, resId);
    }

    /**
     * The current locale, e.g. "en_US"; a cache key per language.
     */
    public static String getLocale() {
        return Locale.getDefault().toString();
    }

    /**
     * The Accept-Language header value, e.g. "en-US".
     */
    public static String getAcceptLanguage() {
        return Locale.getDefault().toLanguageTag();
    }

    public static void addAuthListener(AuthListener listener) {
        if (listener != null && !sAuthListeners.contains(listener)) {
            sAuthListeners.add(listener);
        }
    }

    public static List<AuthListener> getAuthListeners() {
        return sAuthListeners;
    }
}
