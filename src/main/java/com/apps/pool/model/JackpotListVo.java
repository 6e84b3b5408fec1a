/*
 * Describes one prize in the jackpot: id, name, picture URL, reward count, type key and a
 * high-value flag. isHighValuePrize turns the integer flag into a boolean. transformToReward
 * copies the displayable fields into a fresh RewardVo.
 */
package com.apps.pool.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

import com.quavonex.playstar.data.model.RewardVo;

public class JackpotListVo extends BaseModel {

    private String name;
    private String picture;
    private int id;
    private int rewardNum;
    /**
     * This string becomes the reward key in transformToReward. PrizePoolProbabilityIncreaseAdapter
     * also passes it to RankIconHelper.getRewardIcon to pick the fallback icon.
     */
    private String type;
    private int isHighValue;

    public int getId() {
        return id;
    }

    /**
     * 是否爆率物品
     */
    public int getIsHighValue() {
        return isHighValue;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public int getRewardNum() {
        return rewardNum;
    }

    public String getType() {
        return type;
    }

    /**
     * 是否为爆率奖品
     */
    public boolean isHighValuePrize() {
        // Only 1 counts as high value. 0 or any other number gives false.
        return getIsHighValue() == 1;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsHighValue(int isHighValue) {
        this.isHighValue = isHighValue;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setRewardNum(int rewardNum) {
        this.rewardNum = rewardNum;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * 转化为奖励对象
     */
    public RewardVo transformToReward() {
        // Builds a new RewardVo on every call, mapping type to rewardKey, name to rewardName,
        // picture to rewardIcon and rewardNum to rewardNum. id and isHighValue are not carried
        // over.
        RewardVo vo = new RewardVo();
        vo.setRewardKey(getType());
        vo.setRewardName(getName());
        vo.setRewardIcon(getPicture());
        vo.setRewardNum(getRewardNum());
        return vo;
    }
}
