/*
 * Holds a player's puzzle state: strength (healthNum), the level reached, and how many direct
 * passes are allowed versus already used. The helpers change or read these counts in place: using
 * debris lowers strength by one, a direct receive adds one to the used count, and the remaining
 * count is worked out from the two pass totals.
 */
package com.apps.puzzle.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

public class AccountPuzzleInfo extends BaseModel {
    private int healthNum;
    private int totalDirectPassNum;
    private int directPassNumNow;
    private int levelNum;

    public int getHealthNum() {
        return healthNum;
    }

    public void setHealthNum(int num) {
        this.healthNum = num;
    }

    public int getTotalDirectPassNum() {
        return totalDirectPassNum;
    }

    public void setTotalDirectPassNum(int totalDirectPassNum) {
        this.totalDirectPassNum = totalDirectPassNum;
    }

    public int getDirectPassNumNow() {
        return directPassNumNow;
    }

    public void setDirectPassNumNow(int directPassNumNow) {
        this.directPassNumNow = directPassNumNow;
    }

    public int getLevelNum() {
        return levelNum;
    }

    public void setLevelNum(int levelNum) {
        this.levelNum = levelNum;
    }

    //体力是否不足
    public boolean isStrengthNotEnough() {
        // Zero or any negative value counts as not enough.
        return getHealthNum() <= 0;
    }

    //增加体力值
    public void increaseStrength(int increase) {
        this.healthNum += increase;
    }

    public int getDirectReceiveLeftCount() {
        // Clamped at zero: with a total of 3 and 5 used, this returns 0 rather than -2.
        return Math.max(getTotalDirectPassNum() - getDirectPassNumNow(), 0);
    }

    //是否拥有直接领取次数
    public boolean hasDirectReceiveCount() {
        return getDirectReceiveLeftCount() > 0;
    }

    //直接领取
    public void directReceiveReward() {
        this.directPassNumNow++;
    }

    //使用碎片数量后的状态
    public void togglePuzzleDebris() {
        this.healthNum--;
    }
}
