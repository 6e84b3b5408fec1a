/*
 * Describes one VIP level: its id, its requirement counts, and two reward lists. Equality and
 * hashing depend only on id, so two instances with the same id match in sets, maps and list
 * lookups even when their other fields differ. getNeedActiveNum formats the active requirement for
 * display.
 */
package com.quavonex.playstar.data.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

import java.util.List;
import java.util.Locale;

public class VipLevelModel extends BaseModel {

    private String id;
    private int level;
    private int loginDayNum;
    private int watchVideoNum;
    private int inviteNum;
    private int active;
    private int isReceiveLevelReward;
    /**
     * Both reward lists may be null until set, and the getters return the stored reference as is.
     */
    private List<RewardVo> levelRewardList;
    private List<RewardVo> dayRewardList;

    /**
     * Compares only id, through TextUtils.equals, so two instances whose ids are both null are
     * equal; level, counts and reward lists are ignored.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof VipLevelModel) {
            VipLevelModel model = (VipLevelModel) obj;
            return TextUtils.equals(getId(), model.getId());
        }
        return false;
    }

    /**
     * Kept consistent with equals: the hash is taken from id alone, and a null id hashes to 0,
     * which matches the null-equals-null case.
     */
    @Override
    public int hashCode() {
        String id = getId();
        return id != null ? id.hashCode() : 0;
    }

    public String getId() {
        return id;
    }

    public int getLevel() {
        return level;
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

    public int getIsReceiveLevelReward() {
        return isReceiveLevelReward;
    }

    public boolean hasReceiveLevelReward() {
        return getIsReceiveLevelReward() == 1;
    }

    /**
     * Values of 1000 or more become thousands with one decimal in the default locale: 1500 gives
     * "1.5K", 1049 gives "1.0K", and 999 gives "999". In locales that use a decimal comma, 1500
     * gives "1,5K".
     */
    public String getNeedActiveNum() {
        int active = getActive();
        return active >= 1000 ? String.format(Locale.getDefault(), "%.1fK", active * 1f / 1000) : String.valueOf(active);
    }

    public List<RewardVo> getLevelRewardList() {
        return levelRewardList;
    }

    public List<RewardVo> getDayRewardList() {
        return dayRewardList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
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

    public void setIsReceiveLevelReward(int isReceiveLevelReward) {
        this.isReceiveLevelReward = isReceiveLevelReward;
    }

    public void setLevelRewardList(List<RewardVo> levelRewardList) {
        this.levelRewardList = levelRewardList;
    }

    public void setDayRewardList(List<RewardVo> dayRewardList) {
        this.dayRewardList = dayRewardList;
    }


}
