/*
 * Holds a slot machine join result: the record id, the free plays left, the plays allowed and the
 * reward amount, each read and written as a plain int field.
 */
package com.quavonex.playstar.data.model.slot_machine;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

public class JoinSlotMachineDto extends BaseModel {

    private int freeJoinCount; // 免费剩余可玩次数
    private int id;
    private int joinCount; // 可参与次数
    private int rewardNum; // 奖励数量

    public int getFreeJoinCount() {
        return freeJoinCount;
    }

    public int getId() {
        return id;
    }

    public int getJoinCount() {
        return joinCount;
    }

    public int getRewardNum() {
        return rewardNum;
    }

    public void setFreeJoinCount(int freeJoinCount) {
        this.freeJoinCount = freeJoinCount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJoinCount(int joinCount) {
        this.joinCount = joinCount;
    }

    public void setRewardNum(int rewardNum) {
        this.rewardNum = rewardNum;
    }
}
