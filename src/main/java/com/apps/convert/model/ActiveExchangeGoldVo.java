/*
 * Holds one gold exchange option as plain fields, and tracks how many times it has been used so
 * callers can check the limit and raise the count after a successful exchange.
 */
package com.apps.convert.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

public class ActiveExchangeGoldVo extends BaseModel {
    private int active;
    private int exchangeNum;
    private int gold;
    private int hasExchangeNum;
    private String id;

    public int getActive() {
        return active;
    }

    public int getExchangeNum() {
        return exchangeNum;
    }

    public int getGold() {
        return gold;
    }

    public int getHasExchangeNum() {
        return hasExchangeNum;
    }

    public String getId() {
        return id;
    }

    /**
     * True once the used count reaches the allowed count; e.g. allowed 3 and used 3 gives true,
     * used 2 gives false, and an allowed count of 0 is limited from the start.
     */
    public boolean isConvertLimited() {
        return getHasExchangeNum() >= getExchangeNum();
    }

    /**
     * Only the local counter changes, so call this after the exchange succeeds to make
     * isConvertLimited see the new count.
     */
    public void processConvertSuccess() {
        hasExchangeNum++;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public void setExchangeNum(int exchangeNum) {
        this.exchangeNum = exchangeNum;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setHasExchangeNum(int hasExchangeNum) {
        this.hasExchangeNum = hasExchangeNum;
    }

    public void setId(String id) {
        this.id = id;
    }
}
