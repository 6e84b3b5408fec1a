/*
 * Describes one goods item for exchange, with its price, price type, stock and per-user exchange
 * limits. Besides plain accessors it derives states from the raw fields: in stock, paid in
 * diamonds, needs activation, and limit reached. processExchangeOnce updates the user's exchange
 * count and the stock together after one exchange, so isOpenLimited and hasStock reflect it
 * without reloading the item.
 */
package com.quavonex.playstar.data.model.mall;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

public class GoodsInfoModel extends BaseModel {

    public static final int NORMAL = 1;
    public static final int TEMP_REWARD = 2;
    public static final int LIMITED = 3;
    public static final int REWARD_AVAILABLE = 4;
    /**
     * Compared against exchangeNum in isOpenLimited; processExchangeOnce raises it by one.
     */
    private int accountExchangeNum; // 当前用户已兑换次数
    private int active;
    private int exchangeNum; // 可兑换次数
    private String id;
    private int inventory;
    private int inviteNum;

    /**
     * 兑换该商品要求的等级
     */
    private int needLevelNum;

    private int isNeedActive; // 是否需要激活  1：需要
    private int jumpType; // 跳转类型
    private String labelId; // 标签类型
    private String linkUrl; // 跳转对应的链接
    private String name;
    private String picture;
    private int price;
    private int priceType; // 2：钻石
    private int welfareExchangeNum; // 福利可兑换次数

    public int getAccountExchangeNum() {
        return accountExchangeNum;
    }

    public int getActive() {
        return active;
    }

    public int getExchangeNum() {
        return exchangeNum;
    }

    public String getId() {
        return id;
    }

    public int getInventory() {
        return inventory;
    }

    public int getInviteNum() {
        return inviteNum;
    }


    public int getJumpType() {
        return jumpType;
    }

    public String getLabelId() {
        return labelId;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getName() {
        return name;
    }

    public int getNeedLevelNum() {
        return needLevelNum;
    }

    public String getPicture() {
        return picture;
    }

    public int getPrice() {
        return price;
    }

    public int getPriceType() {
        return priceType;
    }

    public int getWelfareExchangeNum() {
        return welfareExchangeNum;
    }

    /**
     * True only for a positive inventory; zero or a negative count both read as out of stock.
     */
    public boolean hasStock() {
        return getInventory() > 0;
    }

    /**
     * Price type 2 means diamonds, per the comment on priceType; any other value returns false.
     */
    public boolean isCostDiamond() {
        return getPriceType() == 2;
    }

    /**
     * Only the value 1 counts as needing activation; 0 or any other number returns false.
     */
    public boolean isNeedActive() {
        return isNeedActive == 1;
    }

    /**
     * The limit is reached once the user's count meets the allowed count: with exchangeNum 3, a
     * count of 2 gives false and 3 gives true. With exchangeNum 0, any non-negative count gives
     * true.
     */
    public boolean isOpenLimited() {
        return getAccountExchangeNum() >= getExchangeNum();
    }

    /**
     * Both values change together and neither is clamped. With inventory 1, count 2 and
     * exchangeNum 3, one call leaves inventory 0 (hasStock false) and count 3 (isOpenLimited
     * true); a further call takes inventory to -1.
     */
    public void processExchangeOnce() {
        accountExchangeNum++;
        inventory--;
    }

    public void setAccountExchangeNum(int accountExchangeNum) {
        this.accountExchangeNum = accountExchangeNum;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public void setExchangeNum(int exchangeNum) {
        this.exchangeNum = exchangeNum;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public void setInviteNum(int inviteNum) {
        this.inviteNum = inviteNum;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeedLevelNum(int needLevelNum) {
        this.needLevelNum = needLevelNum;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public void setWelfareExchangeNum(int welfareExchangeNum) {
        this.welfareExchangeNum = welfareExchangeNum;
    }
}
