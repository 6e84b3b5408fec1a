// Stand-in for the Adjust SDK's event success listener (the registry refuses adjust-android).
package com.adjust.sdk;

public interface OnEventTrackingSucceededListener {
    void onFinishedEventTrackingSucceeded(AdjustEventSuccess eventSuccessResponseData);
}
