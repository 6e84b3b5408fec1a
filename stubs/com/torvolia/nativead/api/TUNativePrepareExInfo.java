// Stand-in for the mediation SDK com.torvolia: only the members the app and its network adapters
// call; loads succeed at once and shows put up a plain placeholder (see standin.AdPlaceholder).
package com.torvolia.nativead.api;

import android.view.View;

import java.util.List;

/**
 * Prepare info with the extra click areas of download ads.
 */
public class TUNativePrepareExInfo extends TUNativePrepareInfo {
    private List<View> creativeClickViewList;
    private List<View> privacyClickViewList;
    private List<View> permissionClickViewList;
    private List<View> appInfoClickViewList;

    public void setCreativeClickViewList(List<View> creativeClickViewList) {
        this.creativeClickViewList = creativeClickViewList;
    }

    public List<View> getPrivacyClickViewList() {
        return privacyClickViewList;
    }

    public List<View> getPermissionClickViewList() {
        return permissionClickViewList;
    }

    public List<View> getAppInfoClickViewList() {
        return appInfoClickViewList;
    }
}
