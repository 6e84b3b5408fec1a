// Stand-in for the Adjust SDK's session tracking result (the registry refuses adjust-android).
package com.adjust.sdk;

public class AdjustSessionFailure {
    public final String message;

    AdjustSessionFailure(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "Message: " + message;
    }
}
