/*
 * Plain holder for one row of the probability table; all three fields are strings, so rarity and
 * probability reach the screen exactly as the server sent them, with no parsing or formatting
 * here.
 */
package com.apps.wish_draw.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

/**
 * One row of the wish-draw probability table, shown as the server words it.
 */
public class CfgPrizeShowVo extends BaseModel {
    private String welfareName;
    private String rarity;
    private String rewardProbability;

    public String getWelfareName() {
        return welfareName;
    }

    public void setWelfareName(String welfareName) {
        this.welfareName = welfareName;
    }

    public String getRarity() {
        return rarity;
    }

    public void setRarity(String rarity) {
        this.rarity = rarity;
    }

    public String getRewardProbability() {
        return rewardProbability;
    }

    public void setRewardProbability(String rewardProbability) {
        this.rewardProbability = rewardProbability;
    }
}
