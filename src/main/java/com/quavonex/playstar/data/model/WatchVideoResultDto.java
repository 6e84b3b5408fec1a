/*
 * Carries the result of a video watch: the reward amount and an optional UpgradeVo. A null
 * UpgradeVo means no level change, so isLevelUp returns false, and getAfterLevel falls back to the
 * level in the AppStore singleton, read at call time.
 */
package com.quavonex.playstar.data.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

import app.core.AppStore;

public class WatchVideoResultDto extends BaseModel {

    private int rewardNum;
    private UpgradeVo upgradeVo;

    public int getRewardNum() {
        return rewardNum;
    }

    public UpgradeVo getUpgradeVo() {
        return upgradeVo;
    }

    public int getAfterLevel() {
        UpgradeVo upgradeVo = getUpgradeVo();
        // Without an upgrade the current stored level is kept
        return upgradeVo == null ? AppStore.getInstance().getLevel() : upgradeVo.getAfterLevel();
    }

    /**
     * Null-safe: when upgradeVo is absent this returns false, and otherwise it defers to
     * upgradeVo.isLevelUp().
     */
    public boolean isLevelUp() {
        return upgradeVo != null && upgradeVo.isLevelUp();
    }

    public void setRewardNum(int rewardNum) {
        this.rewardNum = rewardNum;
    }

    public void setUpgradeVo(UpgradeVo upgradeVo) {
        this.upgradeVo = upgradeVo;
    }

}
