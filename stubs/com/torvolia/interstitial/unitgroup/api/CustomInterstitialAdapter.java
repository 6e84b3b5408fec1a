// Stand-in for the mediation SDK com.torvolia: only the members the app and its network adapters
// call; loads succeed at once and shows put up a plain placeholder (see standin.AdPlaceholder).
package com.torvolia.interstitial.unitgroup.api;

import android.app.Activity;

import com.torvolia.core.api.TUBaseAdAdapter;

/**
 * Base of an interstitial network adapter. The mediation SDK shows through internalShow.
 */
public abstract class CustomInterstitialAdapter extends TUBaseAdAdapter {
    protected CustomInterstitialEventListener mImpressListener;

    public abstract boolean isAdReady();

    public abstract void show(Activity activity);

    public final void internalShow(Activity activity, CustomInterstitialEventListener listener) {
        mImpressListener = listener;
        show(activity);
    }
}
