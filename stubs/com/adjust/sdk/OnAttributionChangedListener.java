// Stand-in for the Adjust SDK's attribution listener (the registry refuses adjust-android).
package com.adjust.sdk;

public interface OnAttributionChangedListener {
    void onAttributionChanged(AdjustAttribution attribution);
}
