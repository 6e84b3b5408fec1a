/*
 * Describes the current jackpot state: the cost of one join, the amount held, running totals, the
 * id of the last prize, the video reward count and the configured prize list. getCurrentPosition
 * finds where lastId sits in prizeList by matching ids. isInsufficientStrength compares the amount
 * held against the cost of one join.
 */
package com.apps.pool.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

import java.util.List;

import collection.ListUtils;

public class JackpotInfoVo extends BaseModel {

    private int joinOneJackpotCost;
    private int totalJoinNum;
    private int totalVal;
    private int haveNum;
    /**
     * getCurrentPosition matches this value against JackpotListVo.getId, not against list indexes.
     */
    private int lastId;
    private int watchVideoRewardNum;
    /**
     * 奖池配置信息
     */
    private List<JackpotListVo> prizeList;

    /**
     * 获取位于滚动列表展示的位置
     */
    public int getCurrentPosition() {
        // When ListUtils.isEmpty reports the list as empty, 0 is returned without scanning.
        if (ListUtils.isEmpty(prizeList)) {
            return 0;
        }

        // Scans for the first matching id and falls back to 0 when none matches. For example, with
        // ids [7, 9, 12], a lastId of 9 gives 1 and a lastId of 5 gives 0. With duplicate ids,
        // break keeps the earliest index.
        int position = 0;
        for (int index = 0; index < prizeList.size(); index++) {
            JackpotListVo jackpotListVo = prizeList.get(index);
            if (jackpotListVo.getId() == lastId) {
                position = index;
                break;
            }
        }
        return position;
    }

    public int getHaveNum() {
        return haveNum;
    }

    public int getJoinOneJackpotCost() {
        return joinOneJackpotCost;
    }

    public int getLastId() {
        return lastId;
    }

    public List<JackpotListVo> getPrizeList() {
        return prizeList;
    }

    public int getTotalJoinNum() {
        return totalJoinNum;
    }

    public int getTotalVal() {
        return totalVal;
    }

    public int getWatchVideoRewardNum() {
        return watchVideoRewardNum;
    }

    /**
     * 是否体力不足
     */
    public boolean isInsufficientStrength() {
        // The comparison is strict, so holding exactly the cost is enough. With a cost of 10,
        // holding 10 gives false and holding 9 gives true.
        return getHaveNum() < getJoinOneJackpotCost();
    }

    public void setHaveNum(int haveNum) {
        this.haveNum = haveNum;
    }

    public void setJoinOneJackpotCost(int joinOneJackpotCost) {
        this.joinOneJackpotCost = joinOneJackpotCost;
    }

    public void setLastId(int lastId) {
        this.lastId = lastId;
    }

    public void setPrizeList(List<JackpotListVo> prizeList) {
        this.prizeList = prizeList;
    }

    public void setTotalJoinNum(int totalJoinNum) {
        this.totalJoinNum = totalJoinNum;
    }

    public void setTotalVal(int totalVal) {
        this.totalVal = totalVal;
    }

    public void setWatchVideoRewardNum(int watchVideoRewardNum) {
        this.watchVideoRewardNum = watchVideoRewardNum;
    }
}
