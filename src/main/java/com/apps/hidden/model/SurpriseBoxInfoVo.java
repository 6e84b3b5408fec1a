/*
 * Holds the drawer status, how many boxes were opened today and which cells are opened. It records
 * a successful opening, clears the opened cells and compares today's count with the manager's
 * daily maximum.
 */
package com.apps.hidden.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

import java.util.ArrayList;
import java.util.List;

import app.miravel.MiraVelManager;
import collection.ListUtils;

public class SurpriseBoxInfoVo extends BaseModel {

    //抽屉状态
    private int status;
    //今天已开启宝箱数
    private int freeNumNow;
    //真实打开的格子
    private List<Integer> position;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getFreeNumNow() {
        return freeNumNow;
    }

    public void setFreeNumNow(int freeNumNow) {
        this.freeNumNow = freeNumNow;
    }

    public List<Integer> getPosition() {
        return position;
    }

    public void setPosition(List<Integer> position) {
        this.position = position;
    }

    public boolean isTodayOpenLimited() {
        int max = MiraVelManager.getInstance().getOpenBoxMax();
        // Limited once the count reaches the maximum; with a max of 3, a count of 3 already
        // returns true.
        return getFreeNumNow() >= max;
    }

    public void processOpenBoxSuccessfully(int realOpenPosition) {
        // The count goes up before the duplicate check, so reopening a recorded cell still counts
        // but adds no second entry.
        freeNumNow++;
        if (position == null) {
            position = new ArrayList<>();
        }
        if (position.contains(realOpenPosition)) {
            return;
        }
        position.add(realOpenPosition);
    }

    public void clearOpenBox() {
        // Creates the list lazily, so clearing also works on a freshly parsed object with no list.
        if (position == null) {
            position = new ArrayList<>();
        }
        position.clear();
    }

    public boolean isInitialStatus() {
        // Initial means no opened cells are recorded.
        return ListUtils.isEmpty(position);
    }
}
