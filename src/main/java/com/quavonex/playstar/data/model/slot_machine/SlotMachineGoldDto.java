/*
 * Tracks a slot machine gold task: the plays done, the plays required, the gold and reward
 * amounts, and a receive state. isRewardAvailable and isReceived read the receive state, and
 * processJoinDrawOnce counts a play locally so the reward check updates without reloading.
 */
package com.quavonex.playstar.data.model.slot_machine;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

public class SlotMachineGoldDto extends BaseModel {
    private int actualJoinNum;
    private int gold;
    private int joinNum;
    private int receive;
    private int receiveNum;
    private int rewardNum;
    private int taskId;

    public int getActualJoinNum() {
        return actualJoinNum;
    }

    public int getGold() {
        return gold;
    }

    public int getJoinNum() {
        return joinNum;
    }

    public int getReceive() {
        return receive;
    }

    public int getReceiveNum() {
        return receiveNum;
    }

    public int getRewardNum() {
        return rewardNum;
    }

    public int getTaskId() {
        return taskId;
    }

    /**
     * Receive state 2 counts as already received; every other value returns false.
     */
    public boolean isReceived() {
        return getReceive() == 2;
    }

    /**
     * Requires enough plays and receive state 1: with joinNum 5, actualJoinNum 5 and receive 1
     * this is true; with receive 2, or with actualJoinNum 4, it is false.
     */
    public boolean isRewardAvailable() {
        return getActualJoinNum() >= getJoinNum() && getReceive() == 1;
    }

    /**
     * Raises only the local play count, which isRewardAvailable compares with joinNum.
     */
    public void processJoinDrawOnce() {
        actualJoinNum++;
    }

    public void setActualJoinNum(int actualJoinNum) {
        this.actualJoinNum = actualJoinNum;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setJoinNum(int joinNum) {
        this.joinNum = joinNum;
    }

    public void setReceive(int receive) {
        this.receive = receive;
    }

    public void setReceiveNum(int receiveNum) {
        this.receiveNum = receiveNum;
    }

    public void setRewardNum(int rewardNum) {
        this.rewardNum = rewardNum;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }
}
