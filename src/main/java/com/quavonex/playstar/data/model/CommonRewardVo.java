/*
 * Pairs a list of reward entries with optional upgrade info, and both level helpers tolerate a
 * null upgradeVo.
 */
package com.quavonex.playstar.data.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

import java.util.List;

import app.core.AppStore;

public class CommonRewardVo extends BaseModel {
    private List<RewardVo> rewardVos;
    private UpgradeVo upgradeVo;

    public List<RewardVo> getRewardVos() {
        return rewardVos;
    }

    public void setRewardVos(List<RewardVo> rewardVos) {
        this.rewardVos = rewardVos;
    }

    public UpgradeVo getUpgradeVo() {
        return upgradeVo;
    }

    public void setUpgradeVo(UpgradeVo upgradeVo) {
        this.upgradeVo = upgradeVo;
    }

    /**
     * A null upgradeVo gives false here rather than a NullPointerException.
     */
    public boolean isLevelUp(){
        return upgradeVo !=null&& upgradeVo.isLevelUp();
    }

    public int getAfterLevel(){
        UpgradeVo upgradeVo = getUpgradeVo();
        // Without upgradeVo, the level comes from AppStore's current level rather than from the
        // reward result.
        if(upgradeVo ==null){
            return AppStore.getInstance().getLevel();
        }
      return   upgradeVo.getAfterLevel();
    }
}
