/*
 * Holds the user's current VIP progress, counts and daily-reward state, plus the list of
 * VipLevelModel entries to show alongside it. getUserActiveNum uses the same formatting as
 * VipLevelModel.getNeedActiveNum, so the user's count and each level's requirement display in the
 * same style.
 */
package com.quavonex.playstar.data.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

import java.util.List;
import java.util.Locale;

public class VipWelfareModel extends BaseModel {

    private int level;// 角色等级，表现在角色经验值
    /**
     * Stored as a raw long; nothing here converts it or compares it with the current time.
     */
    private long nextReceiveTime;// 下次领取每日福利时间
    private int loginDayNum;
    private int watchVideoNum;
    private int inviteNum;
    private int active;
    private int isReceiveDayReward;// 是否领取每日福利 1-是
    /**
     * May be null until set; its elements compare by id only, through VipLevelModel.equals.
     */
    private List<VipLevelModel> welfareListVos;

    public int getLevel() {
        return level;
    }

    public long getNextReceiveTime() {
        return nextReceiveTime;
    }

    public int getLoginDayNum() {
        return loginDayNum;
    }

    public int getWatchVideoNum() {
        return watchVideoNum;
    }

    public int getInviteNum() {
        return inviteNum;
    }

    public int getActive() {
        return active;
    }

    public int getIsReceiveDayReward() {
        return isReceiveDayReward;
    }

    public List<VipLevelModel> getWelfareListVos() {
        return welfareListVos;
    }

    /**
     * True only when isReceiveDayReward is 1.
     */
    public boolean hasReceiveDailyReward() {
        return getIsReceiveDayReward() == 1;
    }

    /**
     * Same rule as VipLevelModel.getNeedActiveNum: 2500 gives "2.5K", and 800 gives "800".
     */
    public String getUserActiveNum() {
        int active = getActive();
        return active >= 1000 ? String.format(Locale.getDefault(), "%.1fK", active * 1f / 1000) : String.valueOf(active);
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNextReceiveTime(long nextReceiveTime) {
        this.nextReceiveTime = nextReceiveTime;
    }

    public void setLoginDayNum(int loginDayNum) {
        this.loginDayNum = loginDayNum;
    }

    public void setWatchVideoNum(int watchVideoNum) {
        this.watchVideoNum = watchVideoNum;
    }

    public void setInviteNum(int inviteNum) {
        this.inviteNum = inviteNum;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public void setIsReceiveDayReward(int isReceiveDayReward) {
        this.isReceiveDayReward = isReceiveDayReward;
    }

    public void setWelfareListVos(List<VipLevelModel> welfareListVos) {
        this.welfareListVos = welfareListVos;
    }

}
