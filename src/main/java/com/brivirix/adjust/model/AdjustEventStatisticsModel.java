/*
 * Accumulates one event's statistics under a token that never changes after construction. Each
 * increaseEcpm or increaseLtv call adds one to num and adds the amount to its total, so the
 * average getters divide running totals by the sample count. Calling increaseNum alone bumps num
 * without a value, which lowers both averages. The reported flag is only stored and returned.
 */
package com.brivirix.adjust.model;

import androidx.annotation.NonNull;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

/**
 * 事件统计
 */
public class AdjustEventStatisticsModel extends BaseModel {

    private final String token;

    private int num;
    private long ecpm;

    private double ltv;

    /**
     * 当前的事件记录是否已经上报
     */
    private boolean reported;

    public AdjustEventStatisticsModel(String token) {
        this.token = token;
        this.num = 0;
        this.ecpm = 0l;
        this.ltv = 0f;
    }

    public double getAverageEcpm() {
        // Both operands are doubles, so with num 0 this gives NaN rather than throwing; ecpm 30
        // over num 3 gives 10.0.
        return (double) ecpm / (double) num;
    }

    public double getAverageLtv() {
        return (double) ltv / (double) num;
    }

    public double getEcpm() {
        return ecpm;
    }

    public double getLtv() {
        return ltv;
    }

    public int getNum() {
        return num;
    }

    public String getToken() {
        return token;
    }

    public void increaseEcpm(double ecpm) {
        increaseNum();

        // The compound assignment casts the sum back to long and drops the fraction, so ecpm 2
        // plus 1.5 stores 3.
        this.ecpm += ecpm;
    }

    public void increaseLtv(double ltv) {
        increaseNum();

        this.ltv += ltv;
    }

    public void increaseNum() {
        this.num++;
    }

    public boolean isReported() {
        return reported;
    }

    public void setEcpm(long ecpm) {
        this.ecpm = ecpm;
    }

    public void setLtv(double ltv) {
        this.ltv = ltv;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }

    @NonNull
    @Override
    public String toString() {
        // The averages are computed here too, so before any increase the text shows NaN for both.
        return "AdjustEventStatisticsModel{" +
                "token='" + token + '\'' +
                ", num=" + num +
                ", ecpm=" + ecpm +
                ", ltv=" + ltv +
                ", reported=" + reported +
                ", averageEcpm = " + getAverageEcpm() +
                ", averageLtv = " + getAverageLtv() +
                '}';
    }
}
