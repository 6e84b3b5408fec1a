/*
 * Represents one global setting keyed by id, whose value may sit in strVal, intVal, the
 * intStart/intEnd range or text. Each is... helper tests only the id, so the caller must choose
 * the value field that fits that id. isGiftBoxShow is the one helper that also reads intVal.
 */
package com.quavonex.playstar.data.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

public class CfgGlobalDto extends BaseModel {
    private int id;
    private String strVal;
    private int intVal;
    /**
     * intStart and intEnd carry a range, and nothing here checks that start does not exceed end.
     */
    private int intStart;
    private int intEnd;
    private String text;

    /**
     * 1：每日观看广告限制
     */
    public boolean isDailyVideoMax() {
        // Id checks use exact equality, so an unset id of 0 matches none of the helpers.
        return getId() == 1;
    }

    /**
     * 2：客户邮箱
     */
    public boolean isCustomServiceEmail() {
        return getId() == 2;
    }

    /**
     * 6：奖池进入次数
     */
    public boolean isSlotMachineLimit() {
        return getId() == 6;
    }

    /**
     * 7:拼图每次解开增加强度
     */
    public boolean isPuzzleIncreaseStrength() {
        return getId() == 7;
    }

    /**
     * 9：拼图图片保存打开广告
     */
    public boolean isPuzzleSaveImageVideoSwitch() {
        return getId() == 9;
    }

    /**
     * 10：邀请码链接地址
     */
    public boolean isInviteUrl() {
        return getId() == 10;
    }

    /**
     * 11：个人中心提现关闭显示礼盒
     */
    public boolean isMineBoxSwitchOn() {
        return getId() == 11;
    }

    /**
     * 12:用户登录注册后多少分钟弹出免费领取钻石
     */
    public boolean isSignInShowDelayTime() {
        return getId() == 12;
    }

    /**
     * 13:截屏时间录屏时间  单位：分钟
     */
    public boolean isScreenTime() {
        return getId() == 13;
    }

    /**
     * 46:主界面是否增加礼物盒显示，1显示，0不显示
     */
    public boolean isGiftBoxShow(){
        // True only for id 46 with intVal 1. Id 46 with intVal 0 gives false, as does any other id
        // whatever its intVal.
        return getId() == 46 &&intVal==1;
    }

    /**
     * 48:google评分,上报事件类型
     */
    public boolean isGoogleScoreTriggerCondition() {
        return getId() == 48;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStrVal() {
        return strVal;
    }

    public void setStrVal(String strVal) {
        this.strVal = strVal;
    }

    public int getIntVal() {
        return intVal;
    }

    public void setIntVal(int intVal) {
        this.intVal = intVal;
    }

    public int getIntStart() {
        return intStart;
    }

    public void setIntStart(int intStart) {
        this.intStart = intStart;
    }

    public int getIntEnd() {
        return intEnd;
    }

    public void setIntEnd(int intEnd) {
        this.intEnd = intEnd;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
