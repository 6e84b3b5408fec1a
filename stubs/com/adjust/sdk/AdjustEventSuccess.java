// Stand-in for the Adjust SDK's event tracking result (the registry refuses adjust-android).
package com.adjust.sdk;

public class AdjustEventSuccess {
    public final String eventToken;
    public final String message;

    AdjustEventSuccess(String eventToken, String message) {
        this.eventToken = eventToken;
        this.message = message;
    }

    @Override
    public String toString() {
        return "Event Token: " + eventToken + " Message: " + message;
    }
}
