/*
 * Holds one exchange record as read and written through getters and setters, with no logic of its
 * own. The two constants name the values the type field takes, so callers can test a record's
 * source without bare numbers; exchangeTime and status are kept as strings exactly as set.
 */
package com.quavonex.playstar.data.model.mall;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

public class ExchangeRecordDto extends BaseModel {

    /**
     * Values for type: 1 marks a mall goods exchange and 2 a wish-list entry, matching the comment
     * on that field.
     */
    public static final int SOURCE_TYPE_MALL = 1;
    public static final int SOURCE_TYPE_WISH_DRAW = 2;

    private String exchangeTime;
    private String goodsName;
    private int id;
    private int inviteNum;
    private String picture;
    private int price;
    private int priceType;

    private String status;
    private int type; // 是否是愿望单 1：商城商品   2：愿望单

    public String getExchangeTime() {
        return exchangeTime;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getId() {
        return id;
    }

    public int getInviteNum() {
        return inviteNum;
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

    public String getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public void setExchangeTime(String exchangeTime) {
        this.exchangeTime = exchangeTime;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInviteNum(int inviteNum) {
        this.inviteNum = inviteNum;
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

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }
}
