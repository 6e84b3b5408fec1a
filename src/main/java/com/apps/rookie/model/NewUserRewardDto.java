package com.apps.rookie.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

/**
 * Reward entry. Unset fields read as 0, and RookieGiftDialog reads only rewardNum.
 */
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
