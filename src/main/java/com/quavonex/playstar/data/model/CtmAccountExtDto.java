/*
 * Holds one account's extended record: gold and diamond balances, paired current and total counts
 * for videos, shares and invites, game-join counts, and time-zone and time strings. It is a plain
 * bean in which no method computes or checks anything, so values stay exactly as set. Int fields
 * default to 0 and String fields to null.
 */
package com.quavonex.playstar.data.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

public class CtmAccountExtDto extends BaseModel {
    /**
     * id and accountId are separate ints, and no setter keeps them in step, so each must be
     * assigned on its own.
     */
    private int id;
    private int accountId;
    /**
     * Balances are plain ints with no lower bound enforced, so a negative value set from outside
     * is kept as it is.
     */
    private int gold;
    private int diamond;
    /**
     * videoNum, shareNum and inviteNum each have a total... counterpart. Nothing here keeps a
     * total at or above its partner count, so that relation cannot be relied on from this class.
     */
    private int videoNum;
    private int shareNum;
    private int inviteNum;
    /**
     * goodInviteNum is a separate count beside inviteNum, and no rule here links the two.
     */
    private int goodInviteNum;
    private int joinPuzzleNum;
    private int joinSlotMachineNum;
    private int totalVideoNum;
    private int totalShareNum;
    private int totalInviteNum;
    /**
     * Stored as an int, which is 0 when no value was set.
     */
    private int lastPuzzleCategoryId;
    private int active;
    /**
     * timeZone, resetDate, createTime and updateTime are kept as raw strings, with no parsing or
     * format check in this class.
     */
    private String timeZone;
    private String resetDate;
    private String createTime;
    private String updateTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getDiamond() {
        return diamond;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public int getVideoNum() {
        return videoNum;
    }

    public void setVideoNum(int videoNum) {
        this.videoNum = videoNum;
    }

    public int getShareNum() {
        return shareNum;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public int getInviteNum() {
        return inviteNum;
    }

    public void setInviteNum(int inviteNum) {
        this.inviteNum = inviteNum;
    }

    public int getGoodInviteNum() {
        return goodInviteNum;
    }

    public void setGoodInviteNum(int goodInviteNum) {
        this.goodInviteNum = goodInviteNum;
    }

    public int getJoinPuzzleNum() {
        return joinPuzzleNum;
    }

    public void setJoinPuzzleNum(int joinPuzzleNum) {
        this.joinPuzzleNum = joinPuzzleNum;
    }

    public int getJoinSlotMachineNum() {
        return joinSlotMachineNum;
    }

    public void setJoinSlotMachineNum(int joinSlotMachineNum) {
        this.joinSlotMachineNum = joinSlotMachineNum;
    }

    public int getTotalVideoNum() {
        return totalVideoNum;
    }

    public void setTotalVideoNum(int totalVideoNum) {
        this.totalVideoNum = totalVideoNum;
    }

    public int getTotalShareNum() {
        return totalShareNum;
    }

    public void setTotalShareNum(int totalShareNum) {
        this.totalShareNum = totalShareNum;
    }

    public int getTotalInviteNum() {
        return totalInviteNum;
    }

    public void setTotalInviteNum(int totalInviteNum) {
        this.totalInviteNum = totalInviteNum;
    }

    public int getLastPuzzleCategoryId() {
        return lastPuzzleCategoryId;
    }

    public void setLastPuzzleCategoryId(int lastPuzzleCategoryId) {
        this.lastPuzzleCategoryId = lastPuzzleCategoryId;
    }

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getResetDate() {
        return resetDate;
    }

    public void setResetDate(String resetDate) {
        this.resetDate = resetDate;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
