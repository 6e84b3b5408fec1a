// Stand-in for Huawei Ads (com.huawei.hms.ads): only the members the Huawei network adapter calls; a
// load succeeds at once with a plain ad, and a show puts up a plain placeholder.
package com.huawei.hms.ads;

import android.content.Context;

public class AppInfo {
    private final String appName;
    private final String developerName;
    private final String versionName;
    private final String pkgName;

    public AppInfo(String appName, String developerName, String versionName, String pkgName) {
        this.appName = appName;
        this.developerName = developerName;
        this.versionName = versionName;
        this.pkgName = pkgName;
    }

    public String getAppName() {
        return appName;
    }

    public String getDeveloperName() {
        return developerName;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void showPrivacyPolicy(Context context) {
    }

    public void showPermissionPage(Context context) {
    }
}
