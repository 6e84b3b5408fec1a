/*
 * Event holding only a type string; its data and tag stay null.
 */
package com.quavonex.playstar.data.event;


public class LoadingSuccessOneEvent extends BaseEvent {




    public LoadingSuccessOneEvent(String type) {
        super(type);
    }
}
