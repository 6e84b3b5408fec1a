/*
 * Lists reward types, each with an int value from -2 to 7 and a string key. Keys do not always
 * match constant names: WISH_COUPON uses "wish_voucher" and START_DUST uses "star_dust".
 */
package com.quavonex.playstar.data.enums;

import android.text.TextUtils;

public enum RewardType {
    
    VIP_REWARD_COUNT(-2, "vip_reward_count"),
    
    CARD_NUM(-1, "card_num"),
    
    NONE(0, ""),
    
    WISH_COIN(1, "wish_coin"),
    
    WISH_COUPON(2, "wish_voucher"),
    
    START_DUST(3, "star_dust"),
    
    CARD_NORMAL(4, "normal_card"),
    
    CARD_PRECIOUS(5, "precious_card"),
    
    CARD_RARE(6, "rare_card"),
    
    CARD_SUPER(7, "super_card");
    
    private final int value;
    private final String key;
    
    RewardType(int value, String key) {
        this.value = value;
        this.key = key;
    }
    
    public int getValue() {
        return value;
    }
    
    public String getKey() {
        return key;
    }
    
    /**
     * A key that matches no constant gives NONE, and so does "" because NONE's key is empty.
     */
    public static RewardType getRewardTypeByKey(String key) {
        RewardType[] enums = values();
        RewardType result = NONE;
        
        for (RewardType type : enums) {
            if (TextUtils.equals(type.getKey(), key)) {
                result = type;
                break;
            }
        }
        
        return result;
    }
    
    /**
     * For example, -2 gives VIP_REWARD_COUNT and 8 gives NONE.
     */
    public static RewardType getRewardTypeByValue(int value) {
        RewardType[] enums = values();
        RewardType result = NONE;
        
        for (RewardType type : enums) {
            if (type.getValue() == value) {
                result = type;
                break;
            }
        }
        
        return result;
    }
}
