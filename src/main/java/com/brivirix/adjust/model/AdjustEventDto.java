/*
 * Carries one metric definition and its values, extending BaseModel. eventType takes the values of
 * the constants NUMBER (1), ECPM (2) or LTV (3). videoNum, ecpm and accountLtv hold the count, the
 * ad revenue and the per-account revenue. id, identificationCode and adjustName identify the
 * metric. Every field is read and written only through its plain getter and setter, with no checks
 * or derived values.
 */
package com.brivirix.adjust.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

/**
 * 指标统计 DTO
 */
public class AdjustEventDto extends BaseModel {

    /**
     * 次数
     */
    public static final int NUMBER = 1;

    /**
     * 价格
     */
    public static final int ECPM = 2;

    /**
     * 生命周期价值
     */
    public static final int LTV = 3;

    /**
     * 事件类型（NUMBER / ECPM / LTV）
     */
    private int eventType;

    /**
     * 指标的描述
     */
    private String eventExplain;

    /**
     * 指标ID
     */
    private String id;

    /**
     * 识别码
     */
    private String identificationCode;

    /**
     * Adjust 事件名称
     */
    private String adjustName;

    /**
     * 视频次数
     */
    private int videoNum;


    /**
     * 广告收益
     */
    private double ecpm;

    /**
     * 单用户的广告收益
     */
    private double accountLtv;

    public double getAccountLtv() {
        return accountLtv;
    }

    public String getAdjustName() {
        return adjustName;
    }

    public double getEcpm() {
        return ecpm;
    }

    public String getEventExplain() {
        return eventExplain;
    }

    public int getEventType() {
        return eventType;
    }

    public String getId() {
        return id;
    }

    public String getIdentificationCode() {
        return identificationCode;
    }

    public int getVideoNum() {
        return videoNum;
    }

    public void setAccountLtv(double accountLtv) {
        this.accountLtv = accountLtv;
    }

    public void setAdjustName(String adjustName) {
        this.adjustName = adjustName;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public void setEventExplain(String eventExplain) {
        this.eventExplain = eventExplain;
    }

    /**
     * Any int is stored as given; nothing here limits it to NUMBER, ECPM or LTV, so a caller must
     * pass one of those constants for comparisons against them to match.
     */
    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdentificationCode(String identificationCode) {
        this.identificationCode = identificationCode;
    }

    public void setVideoNum(int videoNum) {
        this.videoNum = videoNum;
    }
}
