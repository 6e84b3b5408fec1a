package oaid;

import android.content.Context;

import com.github.gzuliyujiang.oaid.IOAID;

import app.core.AppPrefs;
import util.PackageUtils;

/**
 * Picks the device's OAID provider and keeps the OAID it returned.
 */
public class DeviceHelper {

    public static IOAID provider;

    /**
     * Chooses the provider once: Honor's advertising-id client where the device has one, else the
     * unsupported provider, which always answers with an error.
     */
    public static void prepare(Context context) {
        if (provider != null) {
            return;
        }
        IOAID honor = new HonorOaidProvider(context.getApplicationContext());
        provider = honor.supported() ? honor : new UnsupportedOaidProvider();
    }

    public static IOAID getProvider(Context context) {
        prepare(context);
        return provider;
    }

    /**
     * The stored OAID ("" before one was read); AppPrefs.getOaid reads the same key.
     */
    public static String getOaid(Context context) {
        return AppPrefs.getOaid(context);
    }

    public static void saveOaid(Context context, String oaid) {
        PackageUtils.putString(context, "OAID_Key_" + context.getPackageName(), oaid);
    }
}
