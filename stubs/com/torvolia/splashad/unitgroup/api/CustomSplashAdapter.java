// Stand-in for the mediation SDK com.torvolia: only the members the app and its network adapters
// call; loads succeed at once and shows put up a plain placeholder (see standin.AdPlaceholder).
package com.torvolia.splashad.unitgroup.api;

import android.app.Activity;
import android.view.ViewGroup;

import com.torvolia.core.api.TUBaseAdAdapter;

import java.util.Map;

/**
 * Base of a splash network adapter. The mediation SDK shows through internalShow.
 */
public abstract class CustomSplashAdapter extends TUBaseAdAdapter {
    protected CustomSplashEventListener mImpressionListener;

    public abstract boolean isAdReady();

    public abstract void show(Activity activity, ViewGroup container);

    /**
     * Adapters of other formats the network serves through this splash (format id to class).
     */
    public Map<Integer, Class<? extends TUBaseAdAdapter>> getFormatAdapterMap() {
        return null;
    }

    public final void internalShow(Activity activity, ViewGroup container, CustomSplashEventListener listener) {
        mImpressionListener = listener;
        show(activity, container);
    }
}
