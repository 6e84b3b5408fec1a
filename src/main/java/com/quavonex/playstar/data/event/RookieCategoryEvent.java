/*
 * Event that adds a public, mutable categoryId string to the inherited type, data and tag.
 */
package com.quavonex.playstar.data.event;

public class RookieCategoryEvent extends BaseEvent {
    public String categoryId;
}
