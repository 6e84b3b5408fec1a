/*
 * Posts an event with no fields on the default EventBus, so that subscribers such as
 * WishDrawFragment re-render the cached wish account.
 */
package com.apps.wish_draw.event;

import com.quavonex.playstar.data.event.BaseEvent;

import org.greenrobot.eventbus.EventBus;

public class WishDrawAccountEvent extends BaseEvent {
    public static void notifyRefreshWishDrawAccount() {
        EventBus.getDefault().post(new WishDrawAccountEvent());
    }
}
