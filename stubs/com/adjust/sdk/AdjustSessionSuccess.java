// Stand-in for the Adjust SDK's session tracking result (the registry refuses adjust-android).
package com.adjust.sdk;

public class AdjustSessionSuccess {
    public final String message;

    AdjustSessionSuccess(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "Message: " + message;
    }
}
