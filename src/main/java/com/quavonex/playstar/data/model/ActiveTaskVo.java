package com.quavonex.playstar.data.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

public class ActiveTaskVo extends BaseModel {
    /**
     * Kind codes run from 1 to 8 and belong in taskType, not in status.
     */
    public static final int SIGN_IN = 1;//签到任务
    public static final int WATCH_VIDEO = 2;//观看视频
    public static final int INVITE_FRIEND = 3;//邀请好友
    public static final int SHARE_APP = 4;//分享app
    public static final int ALL_TASK = 5;//全部任务
    public static final int PUZZLE = 6;//单次游戏  拼图
    public static final int SLOT_MACHINE = 7;//单次游戏  老虎机
    public static final int PRIZE_POOL = 8;//单次游戏  奖池


    /**
     * Status codes 1 to 3 reuse the values 1 and 2 of the kind codes, so a status must only be
     * compared against these three constants.
     */
    public static final int TODO = 1;//代办
    public static final int AVAILABLE = 2;//可领取
    public static final int RECEIVED = 3;//已领取已完成

    private int completeNum;
    private int id;
    private int rewardNum;
    private int status;
    private String taskName;
    private int taskNum;
    private int taskType;

    public int getCompleteNum() {
        return completeNum;
    }

    public void setCompleteNum(int completeNum) {
        this.completeNum = completeNum;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRewardNum() {
        return rewardNum;
    }

    public void setRewardNum(int rewardNum) {
        this.rewardNum = rewardNum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public int getTaskNum() {
        return taskNum;
    }

    public void setTaskNum(int taskNum) {
        this.taskNum = taskNum;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    /**
     * True only when status equals 2. A default-constructed object has status 0 and so matches
     * none of the three status helpers.
     */
    public boolean isAvailableStatus() {
        return getStatus() == AVAILABLE;
    }

    public boolean isTodoStatus() {
        return getStatus() == TODO;
    }

    public boolean isReceivedStatus() {
        return getStatus() == RECEIVED;
    }

}
