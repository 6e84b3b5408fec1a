package com.apps.wish_draw.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

import com.quavonex.playstar.data.enums.RewardKey;

import app.core.AppStore;
import app.device.ServerClock;

/**
 * A big reward won in the wish draw: an entity, a special entity or a lucky card (by rewardKey).
 * It is claimed once needInviteNum friends are invited (and, for a special entity, the VIP level
 * is reached before endTime).
 */
public class DrawPoolInfo extends BaseModel {
    private int id;
    private String rewardKey;
    private String rewardName;
    private String rewardPicture;
    private int inviteNumNow;
    private int needInviteNum;
    private int needVipLevel;
    private long endTime;       /*server-clock millis; 0 = no time limit*/
    private int exchangeFlag;   /*1 = special entity received, its info can be submitted*/
    private int exchangeId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRewardKey() {
        return rewardKey;
    }

    public void setRewardKey(String rewardKey) {
        this.rewardKey = rewardKey;
    }

    public String getRewardName() {
        return rewardName;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public String getRewardPicture() {
        return rewardPicture;
    }

    public void setRewardPicture(String rewardPicture) {
        this.rewardPicture = rewardPicture;
    }

    public int getInviteNumNow() {
        return inviteNumNow;
    }

    public void setInviteNumNow(int inviteNumNow) {
        this.inviteNumNow = inviteNumNow;
    }

    public int getNeedInviteNum() {
        return needInviteNum;
    }

    public void setNeedInviteNum(int needInviteNum) {
        this.needInviteNum = needInviteNum;
    }

    public int getStillNeedInviteNum() {
        return Math.max(0, needInviteNum - inviteNumNow);
    }

    public int getNeedVipLevel() {
        return needVipLevel;
    }

    public void setNeedVipLevel(int needVipLevel) {
        this.needVipLevel = needVipLevel;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getLeftTimeMillis() {
        return endTime - ServerClock.getInstance().getTime();
    }

    public boolean isEntityReward() {
        return RewardKey.ENTITY.getKey().equals(rewardKey);
    }

    public boolean isSpecialEntityReward() {
        return RewardKey.SPECIAL_ENTITY.getKey().equals(rewardKey);
    }

    public boolean isLuckyCard() {
        return RewardKey.LUCKY_CARD.getKey().equals(rewardKey);
    }

    public boolean isTaskComplete() {
        return inviteNumNow >= needInviteNum;
    }

    public boolean isVipOptionOk() {
        return AppStore.getInstance().getLevel() >= needVipLevel;
    }

    public boolean canExchangeSpecialEntity() {
        return exchangeFlag == 1;
    }

    /**
     * Records that the special entity was received, under the exchange id the server returned.
     */
    public void modifyExchangeFlagStatus(int exchangeId) {
        this.exchangeId = exchangeId;
        this.exchangeFlag = 1;
    }
}
