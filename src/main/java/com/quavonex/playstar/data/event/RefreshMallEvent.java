/*
 * Event carrying a type string and a GoodsInfoModel as its data; GOOD_LUCKY_DRAW is a type value
 * that callers can pass.
 */
package com.quavonex.playstar.data.event;

import com.quavonex.playstar.data.model.mall.GoodsInfoModel;

public class RefreshMallEvent extends BaseEvent {
    public static final String GOOD_LUCKY_DRAW = "GOOD_LUCKY_DRAW";

    public RefreshMallEvent(String type, GoodsInfoModel data) {
        super(type, data);
    }

}
