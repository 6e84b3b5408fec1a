// Stand-in for the mediation SDK com.torvolia (core API): only the members the app and its network
// adapters call; loads succeed at once and shows put up a plain placeholder (see standin.AdPlaceholder).
package com.torvolia.core.api;

public abstract class TUAdAppInfo {
    public abstract String getAppName();

    public abstract String getAppPackageName();

    public abstract String getAppPermissonUrl();

    public abstract String getAppPrivacyUrl();

    public abstract long getAppSize();

    public abstract String getAppVersion();

    public abstract String getDownloadCount();

    public abstract String getPublisher();
}
