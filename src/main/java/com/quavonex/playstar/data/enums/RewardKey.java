/*
 * Lists the reward kinds, each with a numeric value, a string key and a display name taken from
 * string resources. The two lookups map a value or a key back to its constant and fall back to
 * NONE when nothing matches.
 */
package com.quavonex.playstar.data.enums;

import android.text.TextUtils;

import com.quavonex.playstar.R;

import app.AppContext;

public enum RewardKey {
    
    NONE(0, "", ""),
    
    /**
     * Display names are fetched once, when the enum class first initialises, so they hold whatever
     * AppContext returned at that moment.
     */
    GOLD(1, "gold", AppContext.getString(R.string.reward_props_name_gold)),
    
    DIAMOND(2, "diamond", AppContext.getString(R.string.reward_props_name_diamond)),
    
    ACTIVE(3, "active", AppContext.getString(R.string.reward_props_name_star)),
    
    TICKET(4, "ticket", AppContext.getString(R.string.reward_props_name_ticket)),
    
    HEALTH(5, "health", AppContext.getString(R.string.reward_props_name_health)),
    
    ENTITY(6, "entity", AppContext.getString(R.string.reward_props_name_entity)),
    
    LUCKY_CARD(7, "lucky_card", AppContext.getString(R.string.reward_props_name_lucky_card)),
    
    JACKPOT_POINT(8, "jackpot_point", AppContext.getString(R.string.reward_props_name_energy)),
    
    SPECIAL_ENTITY(9, "special_entity", AppContext.getString(R.string.reward_props_name_entity_special));
    
    private final int value;
    private final String key;
    private final String name;
    
    RewardKey(int value, String key, String name) {
        this.value = value;
        this.key = key;
        this.name = name;
    }
    
    public int getValue() {
        return value;
    }
    
    public String getKey() {
        return key;
    }
    
    public String getName() {
        return name;
    }
    
    /**
     * TextUtils.equals compares the keys, so "lucky_card" gives LUCKY_CARD, "" matches NONE's own
     * empty key, and null or an unknown key also ends at NONE.
     */
    public static RewardKey getRewardTypeByKey(String key) {
        RewardKey[] enums = values();
        RewardKey result = NONE;
        
        for (RewardKey type : enums) {
            if (TextUtils.equals(type.getKey(), key)) {
                result = type;
                break;
            }
        }
        
        return result;
    }
    
    /**
     * Values 1 to 9 map to their constants; 0, negatives or 10 all return NONE.
     */
    public static RewardKey getRewardTypeByValue(int value) {
        RewardKey[] enums = values();
        RewardKey result = NONE;
        
        for (RewardKey type : enums) {
            if (type.getValue() == value) {
                result = type;
                break;
            }
        }
        
        return result;
    }
}
