/*
 * Announces a successful third-party account bind as a sticky EventBus event. Its data is a map
 * holding the platform code and the account token, and the two getters read that map back.
 */
package com.quavonex.playstar.data.event;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public class ThirdAccountBindEvent extends BaseEvent {
    public static final int UNKNOWN = 0;
    public static final int GOOGLE = 1;
    public static final int FACEBOOK = 2;

    private ThirdAccountBindEvent() {
    }

    public static void notifyBindThirdAccountSuccessfully(int thirdAccountPlatform, String accountToken) {
        BaseEvent event = new ThirdAccountBindEvent();
        Map<String, Object> map = new HashMap<>();
        map.put("THIRD_ACCOUNT_PLAT", thirdAccountPlatform);
        map.put("ACCOUNT_TOKEN", accountToken);
        event.setData(map);
        // Posting sticky means subscribers that register later still receive the most recent bind
        // event.
        EventBus.getDefault().postSticky(event);
    }

    /**
     * Returns UNKNOWN (0) when the data or the key is missing; a stored GOOGLE returns 1.
     */
    public int getThirdAccountPlatform() {
        if (getData() == null) {
            return UNKNOWN;
        }

        Map map = (Map) getData();
        if (!map.containsKey("THIRD_ACCOUNT_PLAT")) {
            return UNKNOWN;
        }
        Object value = map.get("THIRD_ACCOUNT_PLAT");
        return value != null ? (int) value : UNKNOWN;
    }

    /**
     * Null data gives "", but a map without the token key gives null.
     */
    public String getAccountToken() {
        if (getData() == null) {
            return "";
        }

        Map map = (Map) getData();
        return (String) map.get("ACCOUNT_TOKEN");
    }
}
