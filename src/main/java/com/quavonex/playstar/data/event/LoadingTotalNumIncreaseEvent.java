/*
 * Event built from a type string and an untyped data object, both kept by BaseEvent.
 */
package com.quavonex.playstar.data.event;


public class LoadingTotalNumIncreaseEvent extends BaseEvent {

    public LoadingTotalNumIncreaseEvent(String type, Object data) {
        super(type, data);
    }
}
