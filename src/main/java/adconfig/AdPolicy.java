package adconfig;

import app.core.AppStore;

/**
 * Whether an ad format may be shown at all for the current user and review state.
 */
public class AdPolicy {

    private static final AdPolicy INSTANCE = new AdPolicy();

    public static AdPolicy getInstance() {
        return INSTANCE;
    }

    /**
     * Interstitials are off while the app is under review (isAdAllowed is the review flag) and for
     * a user the server marks as not loading ads.
     */
    public boolean isInterstitialEnabled() {
        return !AppStore.getInstance().isAdAllowed() && AppStore.getInstance().shouldLoadAd();
    }
}
