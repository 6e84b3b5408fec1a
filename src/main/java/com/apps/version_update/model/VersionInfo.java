/*
 * Holds one version record (version number, download url, description and a force flag) and
 * derives update decisions from it by comparing the version against the fixed threshold 32 and the
 * force flag against 1.
 */
package com.apps.version_update.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

public class VersionInfo extends BaseModel {

    private int version;
    private String url;
    private String versionDesc;
    private int needForceUpdate;

    public int getVersion() {
        return this.version;
    }

    public String getUrl() {
        return this.url;
    }

    public String getVersionDesc() {
        return this.versionDesc;
    }

    public int getNeedForceUpdate() {
        return this.needForceUpdate;
    }

    // versions up to 32 are not treated as a newer version
    public boolean isNoVersion() {
        return this.version <= 32;
    }

    /**
     * Only the value 1 counts as forced; 0 or any other number means optional.
     */
    public boolean isNeedForceUpdate() {
        return this.needForceUpdate == 1;
    }

    /**
     * Combines both checks, so version 33 with flag 1 gives true, while version 32 with flag 1
     * gives false.
     */
    public boolean isVersionForceUpdate() {
        return this.version > 32 && this.needForceUpdate == 1;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersionDesc(String versionDesc) {
        this.versionDesc = versionDesc;
    }

    public void setNeedForceUpdate(int needForceUpdate) {
        this.needForceUpdate = needForceUpdate;
    }
}
