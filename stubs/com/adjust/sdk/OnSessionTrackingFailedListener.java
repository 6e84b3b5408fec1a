// Stand-in for the Adjust SDK's session failure listener (the registry refuses adjust-android).
package com.adjust.sdk;

public interface OnSessionTrackingFailedListener {
    void onFinishedSessionTrackingFailed(AdjustSessionFailure failureResponseData);
}
