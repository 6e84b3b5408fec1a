/*
 * Holds the result of a task reward: gold, diamond and active amounts, a reward type and count, an
 * optional list of NewUserRewardDto, and an optional UpgradeVo. The level helpers read through
 * upgradeVo and fall back to a default when it is absent.
 */
package com.quavonex.playstar.data.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

import java.util.List;

import app.core.AppStore;

public class TaskRewardVo extends BaseModel {
    private int active;
    private int diamond;
    private int gold;
    private int id;
    private int isFirst;
    private int rewardNum;
    private int rewardType;
    private List<NewUserRewardDto> rewards;
    private UpgradeVo upgradeVo;

    public int getActive() {
        return active;
    }

    /**
     * With no UpgradeVo, returns the level currently stored in AppStore, so callers get the
     * unchanged level rather than 0. For example, a null upgradeVo with a stored level of 5 gives
     * 5, and an UpgradeVo with afterLevel 6 gives 6.
     */
    public int getAfterLevel() {
        UpgradeVo upgrade = getUpgradeVo();
        return upgrade == null ? AppStore.getInstance().getLevel() : upgrade.getAfterLevel();
    }

    public int getDiamond() {
        return diamond;
    }

    public int getGold() {
        return gold;
    }

    public int getId() {
        return id;
    }

    public int getIsFirst() {
        return isFirst;
    }

    public int getRewardNum() {
        return rewardNum;
    }

    public int getRewardType() {
        return rewardType;
    }

    public List<NewUserRewardDto> getRewards() {
        return rewards;
    }

    public UpgradeVo getUpgradeVo() {
        return upgradeVo;
    }

    /**
     * Reward type codes tested here are 1 for gold, 2 for diamond and 3 for active; any other code
     * matches none of the three checks.
     */
    public boolean isActiveReward() {
        return getRewardType() == 3;
    }

    public boolean isDiamondReward() {
        return getRewardType() == 2;
    }

    public boolean isGoldReward() {
        return getRewardType() == 1;
    }

    /**
     * A missing UpgradeVo counts as no level-up instead of causing a null dereference.
     */
    public boolean isLevelUp() {
        UpgradeVo upgrade = this.upgradeVo;
        return upgrade != null && upgrade.isLevelUp();
    }

    public void setActive(int active) {
        this.active = active;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsFirst(int isFirst) {
        this.isFirst = isFirst;
    }

    public void setRewardNum(int rewardNum) {
        this.rewardNum = rewardNum;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public void setRewards(List<NewUserRewardDto> rewards) {
        this.rewards = rewards;
    }

    public void setUpgradeVo(UpgradeVo upgradeVo) {
        this.upgradeVo = upgradeVo;
    }
}
