/*
 * Carries the outcome of one jackpot join: the updated amount held, the running totals, a value
 * named val and the prize won. haveNum, totalVal and totalJoinNum have the same names and types as
 * the fields in JackpotInfoVo. Everything is read and written through plain accessors.
 */
package com.apps.pool.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

public class JackpotResultVo extends BaseModel {

    private int haveNum;
    private int totalVal;
    private int totalJoinNum;
    private int val;
    /**
     * Because this is a JackpotListVo, transformToReward can turn the won prize into a RewardVo.
     */
    private JackpotListVo prize;

    public int getHaveNum() {
        return haveNum;
    }

    public JackpotListVo getPrize() {
        return prize;
    }

    public int getTotalJoinNum() {
        return totalJoinNum;
    }

    public int getTotalVal() {
        return totalVal;
    }

    public int getVal() {
        return val;
    }

    public void setHaveNum(int haveNum) {
        this.haveNum = haveNum;
    }

    public void setPrize(JackpotListVo prize) {
        this.prize = prize;
    }

    public void setTotalJoinNum(int totalJoinNum) {
        this.totalJoinNum = totalJoinNum;
    }

    public void setTotalVal(int totalVal) {
        this.totalVal = totalVal;
    }

    public void setVal(int val) {
        this.val = val;
    }
}
