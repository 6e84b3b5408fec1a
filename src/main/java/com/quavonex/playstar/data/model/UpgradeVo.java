/*
 * Holds the levels before and after an upgrade, plus an int isUpgrade flag.
 */
package com.quavonex.playstar.data.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

public class UpgradeVo extends BaseModel {
    private int afterLevel;
    private int beforeLevel;
    private int isUpgrade;

    public int getAfterLevel() {
        return afterLevel;
    }

    public int getBeforeLevel() {
        return beforeLevel;
    }

    public int getIsUpgrade() {
        return isUpgrade;
    }

    /**
     * Only an isUpgrade value of 1 counts as a level-up; 0 or any other value does not, even when
     * afterLevel is above beforeLevel.
     */
    public boolean isLevelUp() {
        return getIsUpgrade() == 1;
    }

    public void setAfterLevel(int afterLevel) {
        this.afterLevel = afterLevel;
    }

    public void setBeforeLevel(int beforeLevel) {
        this.beforeLevel = beforeLevel;
    }

    public void setIsUpgrade(int isUpgrade) {
        this.isUpgrade = isUpgrade;
    }
}
