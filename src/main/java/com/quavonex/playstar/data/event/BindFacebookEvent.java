/*
 * Event with no fields of its own; subscribers tell it apart by its class.
 */
package com.quavonex.playstar.data.event;

public class BindFacebookEvent extends BaseEvent {
}
