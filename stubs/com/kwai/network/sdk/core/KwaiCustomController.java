// Stand-in for the Kwai ads SDK (com.kwai.network.sdk): only the members the Kwai network adapter
// calls; init and loads succeed at once, and a show puts up a full-screen placeholder.
package com.kwai.network.sdk.core;

/**
 * The app's answers to the SDK's privacy questions.
 */
public abstract class KwaiCustomController {
    public boolean isAgreePrivacyStrategy() {
        return true;
    }

    public boolean isCanUseLocation() {
        return true;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    public boolean isCanUseWifiState() {
        return true;
    }

    public boolean isAllowUseNotification() {
        return true;
    }

    public boolean isCanUseWriteExternal() {
        return true;
    }

    public boolean isProgrammaticRecommend() {
        return true;
    }

    public String getOAID() {
        return "";
    }

    public String getDevImei() {
        return "";
    }

    public String getDevMac() {
        return "";
    }
}
