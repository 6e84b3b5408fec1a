/*
 * Names the startup loading steps; each constant carries a string equal to its own constant name,
 * and toString returns that string. getActionByName maps a string back to its constant.
 */
package com.quavonex.playstar.data.constant;

import androidx.annotation.NonNull;

public enum LoadingAction {
    
    NONE("NONE"),
    
    ACTION_GLOBAL_APP("ACTION_GLOBAL_APP"),
    
    ACTION_GLOBAL_BUSINESS("ACTION_GLOBAL_BUSINESS"),
    
    ACTION_LOG_CONFIG("ACTION_LOG_CONFIG"),
    
    ACTION_USER_INFO("ACTION_USER_INFO"),
    
    ACTION_RED_TIP("ACTION_RED_TIP"),
    
    ACTION_PUZZLE_INFO("ACTION_PUZZLE_INFO"),
    
    ACTION_PUZZLE_IMAGE("ACTION_PUZZLE_IMAGE"),
    
    ACTION_SIGN_CONFIG("ACTION_SIGN_CONFIG"),
    
    ACTION_MALL_CONFIG("ACTION_MALL_CONFIG"),
    
    ACTION_TREASURE_INFO("ACTION_TREASURE_INFO"),
    
    ACTION_ADDRESS_INFO("ACTION_ADDRESS_INFO"),

    ACTION_STARTUP_TIME("ACTION_STARTUP_TIME");
    
    private final String name;
    
    LoadingAction(String name) {
        this.name = name;
    }
    
    public String getName() {
        return name;
    }
    
    @NonNull
    @Override
    public String toString() {
        return getName();
    }
    
    /**
     * Linear scan with an exact, case-sensitive match; null or unknown input such as
     * "action_user_info" yields NONE.
     */
    public static LoadingAction getActionByName(String name) {
        LoadingAction[] actions = values();
        LoadingAction result = NONE;
        
        for (LoadingAction action : actions) {
            if (action.getName().equals(name)) {
                result = action;
                break;
            }
        }
        
        return result;
    }
}
