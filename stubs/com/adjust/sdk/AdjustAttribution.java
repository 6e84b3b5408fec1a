// Stand-in for the Adjust SDK's attribution (the registry refuses adjust-android): the tracker
// and network the install is credited to.
package com.adjust.sdk;

public class AdjustAttribution {
    public final String trackerName;
    public final String network;

    AdjustAttribution(String trackerName, String network) {
        this.trackerName = trackerName;
        this.network = network;
    }

    @Override
    public String toString() {
        return "tn:" + trackerName + " net:" + network;
    }
}
