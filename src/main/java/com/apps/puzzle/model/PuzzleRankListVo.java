/*
 * One row of the puzzle ranking, with a display name, an avatar string, a rank position, the level
 * count for today and a listing status code.
 */
package com.apps.puzzle.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

public class PuzzleRankListVo extends BaseModel {
    private String accountName;
    private String headAvatar;
    private int rankIndex;
    private int todayLevelNum;
    private int listingStatus;

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getHeadAvatar() {
        return headAvatar;
    }

    public void setHeadAvatar(String headAvatar) {
        this.headAvatar = headAvatar;
    }

    public int getRankIndex() {
        return rankIndex;
    }

    public void setRankIndex(int rankIndex) {
        this.rankIndex = rankIndex;
    }

    public int getTodayLevelNum() {
        return todayLevelNum;
    }

    public void setTodayLevelNum(int todayLevelNum) {
        this.todayLevelNum = todayLevelNum;
    }

    public int getListingStatus() {
        return listingStatus;
    }

    public void setListingStatus(int listingStatus) {
        this.listingStatus = listingStatus;
    }

    //是否有排行榜索引
    public boolean hasRankIndex() {
        // Only a status of exactly 1 counts as having a rank index; any other value returns false,
        // including 0, the default of an unset field.
        return getListingStatus() == 1;
    }
}
