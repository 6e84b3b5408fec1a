/*
 * Carries the result of one exchange as plain int fields with getters and setters and no logic of
 * its own. Cost and reward are each given as a type code paired with an amount, next to gold,
 * diamond and active values, and the id here is an int, unlike the String id in
 * ActiveExchangeGoldVo.
 */
package com.apps.convert.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

public class ExchangeResultVo extends BaseModel {
    private int active;
    private int costNum;
    /**
     * costType and rewardType are bare int codes that this class never checks; each pairs with the
     * count field next to it (costNum, rewardNum).
     */
    private int costType;
    private int diamond;
    private int gold;
    private int id;
    private int rewardNum;
    private int rewardType;

    public int getActive() {
        return active;
    }

    public int getCostNum() {
        return costNum;
    }

    public int getCostType() {
        return costType;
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

    public int getRewardNum() {
        return rewardNum;
    }

    public int getRewardType() {
        return rewardType;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public void setCostNum(int costNum) {
        this.costNum = costNum;
    }

    public void setCostType(int costType) {
        this.costType = costType;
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

    public void setRewardNum(int rewardNum) {
        this.rewardNum = rewardNum;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }
}
