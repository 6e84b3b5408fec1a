/*
 * Holds one reward as a count and an int type code; TaskRewardVo keeps a list of these as its
 * rewards.
 */
package com.quavonex.playstar.data.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

public class NewUserRewardDto extends BaseModel {

    private int rewardNum;
    private int rewardType;

    public int getRewardNum() {
        return rewardNum;
    }

    public int getRewardType() {
        return rewardType;
    }

    public void setRewardNum(int rewardNum) {
        this.rewardNum = rewardNum;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }
}
