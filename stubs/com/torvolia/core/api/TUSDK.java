// Stand-in for the mediation SDK com.torvolia (core API): only the members the app and its network
// adapters call; loads succeed at once and shows put up a plain placeholder (see standin.AdPlaceholder).
package com.torvolia.core.api;

/**
 * The SDK's global switches as the adapters read them. The stand-in has no device identifiers and
 * no consent given, so ids are empty and the consent checks answer false.
 */
public class TUSDK {
    private static String sAppId;

    /** Starts the SDK for this app; the stand-in only keeps the app id. */
    public static void init(android.content.Context context, String appId, String appKey) {
        sAppId = appId;
    }

    public static boolean isNetworkLogDebug() {
        return false;
    }

    public static boolean isLocationConsent() {
        return false;
    }

    public static boolean isCanUseOAID() {
        return false;
    }

    public static String getOaid() {
        return "";
    }

    public static boolean isCanUsePhoneState() {
        return false;
    }

    public static String getIMEI() {
        return "";
    }

    public static boolean isCanUseWifiState() {
        return false;
    }

    public static String getMacAddress() {
        return "";
    }
}
