/*
 * Describes one daily task: its kind, its progress against a target, its reward amounts and its
 * claim status. Kind and status are int codes that helper methods compare against the constants.
 * isWatchVideoTaskComplete compares progress numbers instead, so its answer can differ from the
 * status-based isTaskComplete. Unlike ActiveTaskVo, the id here is a String and the kind codes use
 * other values.
 */
package com.quavonex.playstar.data.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

public class DailyTaskDto extends BaseModel {
    /**
     * Kind codes are not consecutive (1, 2, 5, 6, 8, with 7 for ALL_TASK) and differ from
     * ActiveTaskVo's codes, so the two sets must not be mixed.
     */
    public static final int BIND_FACEBOOK = 1;
    public static final int WATCH_VIDEO = 2;
    public static final int GAME_PUZZLE = 5;
    public static final int GAME_SLOT_MACHINE = 6;
    public static final int GAME_PRIZE_POOL = 8;
    public static final int ALL_TASK = 7;

    public static final int TODO = 1;//代办
    public static final int AVAILABLE = 2;//可领取
    public static final int RECEIVED = 3;//已领取已完成

    private int completeNum;
    private String id;
    private int rewardNum;
    private int status;
    private String taskName;
    private int taskNum;
    private int taskType;
    private String remark;
    private String picture;
    /**
     * rewardType and diamondRewardNum sit beside rewardNum, and this class does not tie any amount
     * to a type.
     */
    private int rewardType;
    private int diamondRewardNum;

    public int getCompleteNum() {
        return completeNum;
    }

    public void setCompleteNum(int completeNum) {
        this.completeNum = completeNum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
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

    //是否看广告任务
    public boolean isWatchVideoTask() {
        return getTaskType() == WATCH_VIDEO;
    }

    public boolean isWatchVideoTaskComplete() {
        // Compares counts, not status, and ignores the task kind. completeNum 3 with taskNum 3
        // gives true, and 2 with 3 gives false. With both unset at 0 it also gives true.
        return getCompleteNum() >= getTaskNum();
    }

    public boolean isGameTask() {
        // Covers exactly three kind codes, so ALL_TASK (7) does not count as a game task.
        return getTaskType() == GAME_PUZZLE || getTaskType() == GAME_SLOT_MACHINE || getTaskType() == GAME_PRIZE_POOL;
    }

    public boolean isTaskComplete() {
        // Depends on status 3 alone, so a task whose progress is full but whose status is still 2
        // returns false here.
        return getStatus() == RECEIVED;
    }

    public boolean isTaskAvailable() {
        return getStatus() == AVAILABLE;
    }

    public boolean isBindFaceBookTask() {
        return getTaskType() == BIND_FACEBOOK;
    }


    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public int getRewardType() {
        return rewardType;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public int getDiamondRewardNum() {
        return diamondRewardNum;
    }

    public void setDiamondRewardNum(int diamondRewardNum) {
        this.diamondRewardNum = diamondRewardNum;
    }
}
