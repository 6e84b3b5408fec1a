// Stand-in for the Adjust SDK's event failure listener (the registry refuses adjust-android).
package com.adjust.sdk;

public interface OnEventTrackingFailedListener {
    void onFinishedEventTrackingFailed(AdjustEventFailure eventFailureResponseData);
}
