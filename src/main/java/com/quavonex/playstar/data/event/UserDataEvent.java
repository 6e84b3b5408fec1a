/*
 * Event with no fields of its own; its class alone identifies it.
 */
package com.quavonex.playstar.data.event;

public class UserDataEvent extends BaseEvent {
}
