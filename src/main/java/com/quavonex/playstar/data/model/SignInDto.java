/*
 * Holds one sign-in day with its id, reward count, reward type and a status code that is compared
 * against DISABLE, AVAILABLE and DONE.
 */
package com.quavonex.playstar.data.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

public class SignInDto extends BaseModel {
    /**
     * canSign is true only for AVAILABLE; DISABLE, DONE and any other status, including the unset
     * default 0, block signing.
     */
    public static final int DISABLE = 1;
    public static final int AVAILABLE = 2;
    public static final int DONE = 3;
    private int day;
    private int id;
    private int rewardNum;
    private int rewardType;
    private int status;

    public boolean canSign() {
        return getStatus() == AVAILABLE;
    }

    public int getDay() {
        return day;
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

    public int getStatus() {
        return status;
    }

    public void setDay(int day) {
        this.day = day;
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

    public void setStatus(int status) {
        this.status = status;
    }
}
