// Stand-in for the mediation SDK com.torvolia (core API): only the members the app and its network
// adapters call; loads succeed at once and shows put up a plain placeholder (see standin.AdPlaceholder).
package com.torvolia.core.api;

import android.content.Context;

import java.util.Map;

/**
 * Base of a network adapter's init manager, with the helpers that read server and local extras.
 */
public abstract class TUInitMediation {

    public abstract void initSDK(Context context, Map<String, Object> serviceExtras, MediationInitCallback callback);

    public abstract String getNetworkName();

    public abstract String getNetworkVersion();

    public String getAdapterVersion() {
        return "";
    }

    public Map<String, Boolean> getPluginClassStatus() {
        return null;
    }

    public String getNetworkSDKClass() {
        return "";
    }

    public static String getStringFromMap(Map<String, Object> map, String key) {
        return getStringFromMap(map, key, "");
    }

    public static String getStringFromMap(Map<String, Object> map, String key, String defaultValue) {
        Object value = map != null ? map.get(key) : null;
        return value != null ? value.toString() : defaultValue;
    }

    public static double getDoubleFromMap(Map<String, Object> map, String key) {
        try {
            return Double.parseDouble(getStringFromMap(map, key, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int getIntFromMap(Map<String, Object> map, String key) {
        try {
            return (int) Double.parseDouble(getStringFromMap(map, key, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
