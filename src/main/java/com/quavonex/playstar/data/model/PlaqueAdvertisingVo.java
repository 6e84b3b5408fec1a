package com.quavonex.playstar.data.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

/**
 * Interstitial setting for one scenario: the scenario key, its switch and the show probability
 * out of 10000.
 */
public class PlaqueAdvertisingVo extends BaseModel {
    private String pageKey;
    private boolean switchOn;
    private int probability;

    public String getPageKey() {
        return pageKey;
    }

    public void setPageKey(String pageKey) {
        this.pageKey = pageKey;
    }

    public boolean isSwitchOn() {
        return switchOn;
    }

    public void setSwitchOn(boolean switchOn) {
        this.switchOn = switchOn;
    }

    public int getProbability() {
        return probability;
    }

    public void setProbability(int probability) {
        this.probability = probability;
    }
}
