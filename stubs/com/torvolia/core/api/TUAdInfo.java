// Stand-in for the mediation SDK com.torvolia (core API): only the members the app and its network
// adapters call; loads succeed at once and shows put up a plain placeholder (see standin.AdPlaceholder).
package com.torvolia.core.api;

/**
 * The plain ad info of one stand-in impression: the placement, its eCPM and currency.
 */
public class TUAdInfo {
    private final String networkPlacementId;
    private final double ecpm;

    public TUAdInfo(String networkPlacementId, double ecpm) {
        this.networkPlacementId = networkPlacementId;
        this.ecpm = ecpm;
    }

    public double getEcpm() {
        return ecpm;
    }

    public String getCurrency() {
        return "USD";
    }

    /**
     * Revenue of this one impression: eCPM / 1000.
     */
    public Double getPublisherRevenue() {
        return ecpm / 1000;
    }

    public String getNetworkPlacementId() {
        return networkPlacementId;
    }

    @Override
    public String toString() {
        return "TUAdInfo{placement=" + networkPlacementId + ", ecpm=" + ecpm + " USD}";
    }
}
