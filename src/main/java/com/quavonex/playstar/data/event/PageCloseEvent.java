/*
 * Event that stores the given URL as its BaseEvent type, leaving data and tag null.
 */
package com.quavonex.playstar.data.event;

public class PageCloseEvent extends BaseEvent {

    public PageCloseEvent(String url) {
        super(url);
    }
}
