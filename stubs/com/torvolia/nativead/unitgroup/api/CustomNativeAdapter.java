// Stand-in for the mediation SDK com.torvolia: only the members the app and its network adapters
// call; loads succeed at once and shows put up a plain placeholder (see standin.AdPlaceholder).
package com.torvolia.nativead.unitgroup.api;

import com.torvolia.core.api.TUBaseAdAdapter;

/**
 * Base of a native network adapter: it hands each loaded CustomNativeAd to the load listener.
 */
public abstract class CustomNativeAdapter extends TUBaseAdAdapter {
}
