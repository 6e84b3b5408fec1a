/*
 * Holds one account's ranking entry: avatar URL, account name, pass count, rank index and listing
 * status. The values are read and written only through plain getters and setters. hasRankIndex
 * turns the integer listing status into a yes/no flag.
 */
package com.apps.pool.model;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

public class AccountJackpotRankVo extends BaseModel {

    private String headAvatar;
    private String accountName;
    private int passNum;
    /**
     * PrizePoolRankAdapter shows this value as it is. Placeholder rows there work out their number
     * from the position instead.
     */
    private int rankIndex;
    private int listingStatus;

    public String getAccountName() {
        return accountName;
    }

    public String getHeadAvatar() {
        return headAvatar;
    }

    public int getListingStatus() {
        return listingStatus;
    }

    public int getPassNum() {
        return passNum;
    }

    public int getRankIndex() {
        return rankIndex;
    }

    /**
     * 该排名是否展示排名数字
     */
    public boolean hasRankIndex() {
        // Only the value 1 returns true. The default 0, or any other value such as 2, returns
        // false.
        return getListingStatus() == 1;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setHeadAvatar(String headAvatar) {
        this.headAvatar = headAvatar;
    }

    public void setListingStatus(int listingStatus) {
        this.listingStatus = listingStatus;
    }

    public void setPassNum(int passNum) {
        this.passNum = passNum;
    }

    public void setRankIndex(int rankIndex) {
        this.rankIndex = rankIndex;
    }
}
