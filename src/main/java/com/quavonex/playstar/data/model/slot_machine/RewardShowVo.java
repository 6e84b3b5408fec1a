/*
 * Describes one reward shown on the slot machine, with its icons, amount and a probability kept as
 * text. getProbabilityFloat turns that text into a number for callers that need to compare or draw
 * with it.
 */
package com.quavonex.playstar.data.model.slot_machine;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

public class RewardShowVo extends BaseModel {

    private String icon;
    private String id;
    private String probability;
    private String rewardIcon;
    private int rewardNum;

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getProbability() {
        return probability;
    }

    /**
     * A trailing percent sign is stripped but the value is not divided by 100, so "12.5%" and
     * "12.5" both give 12.5. Text that does not parse prints a stack trace and gives 0. A null
     * probability throws NullPointerException from endsWith, which this catch does not handle.
     */
    public float getProbabilityFloat() {
        try {
            if (probability.endsWith("%")) {
                return Float.parseFloat(probability.substring(0, probability.length() - 1));
            } else {
                return Float.parseFloat(probability);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public String getRewardIcon() {
        return rewardIcon;
    }

    public int getRewardNum() {
        return rewardNum;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProbability(String probability) {
        this.probability = probability;
    }

    public void setRewardIcon(String rewardIcon) {
        this.rewardIcon = rewardIcon;
    }

    public void setRewardNum(int rewardNum) {
        this.rewardNum = rewardNum;
    }
}
