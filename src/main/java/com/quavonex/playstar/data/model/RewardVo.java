/*
 * Holds one reward entry for display: an icon, a key, a name and an int count. No field is checked
 * or derived here, so an unset rewardNum reads as 0 and unset strings read as null.
 */
package com.quavonex.playstar.data.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

public class RewardVo extends BaseModel {
    private String rewardIcon;
    private String rewardKey;
    private String rewardName;
    private int rewardNum;

    public String getRewardIcon() {
        return rewardIcon;
    }

    public String getRewardKey() {
        return rewardKey;
    }

    public String getRewardName() {
        return rewardName;
    }

    public int getRewardNum() {
        return rewardNum;
    }

    public void setRewardIcon(String rewardIcon) {
        this.rewardIcon = rewardIcon;
    }

    public void setRewardKey(String rewardKey) {
        this.rewardKey = rewardKey;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public void setRewardNum(int rewardNum) {
        this.rewardNum = rewardNum;
    }
}
