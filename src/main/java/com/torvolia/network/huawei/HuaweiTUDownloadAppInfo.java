/*
 * Adapts Huawei AppInfo to TUAdAppInfo by copying name, developer, version and package name once,
 * at construction.
 */
package com.torvolia.network.huawei;

import com.huawei.hms.ads.AppInfo;
import com.torvolia.core.api.TUAdAppInfo;

public class HuaweiTUDownloadAppInfo extends TUAdAppInfo {
    String appName = "";
    String developerName = "";
    String versionName = "";
    String pkgName = "";

    /**
     * A null appInfo leaves every field as an empty string, so the getters still return non-null
     * defaults.
     */
    public HuaweiTUDownloadAppInfo(AppInfo appInfo) {
        if (appInfo != null) {
            appName = appInfo.getAppName();
            developerName = appInfo.getDeveloperName();
            versionName = appInfo.getVersionName();
            pkgName = appInfo.getPkgName();
        }
    }

    @Override
    public String getAppName() {
        return appName;
    }

    @Override
    public String getAppPackageName() {
        return pkgName;
    }

    @Override
    public String getAppPermissonUrl() {
        // AppInfo supplies no permission URL, privacy URL, size or download count, so these
        // getters return empty strings or 0.
        return "";
    }

    @Override
    public String getAppPrivacyUrl() {
        return "";
    }

    @Override
    public long getAppSize() {
        return 0;
    }

    @Override
    public String getAppVersion() {
        return versionName;
    }

    @Override
    public String getDownloadCount() {
        return "";
    }

    @Override
    public String getPublisher() {
        // The Huawei developer name is exposed as the publisher.
        return developerName;
    }
}
