/*
 * Event carrying only a type string, which it passes to BaseEvent.
 */
package com.quavonex.playstar.data.event;

public class BgmEvent extends BaseEvent {

    public BgmEvent(String type) {
        super(type);
    }
}
