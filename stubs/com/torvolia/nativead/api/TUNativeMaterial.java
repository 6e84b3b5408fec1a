// Stand-in for the mediation SDK com.torvolia: only the members the app and its network adapters
// call; loads succeed at once and shows put up a plain placeholder (see standin.AdPlaceholder).
package com.torvolia.nativead.api;

import android.graphics.Bitmap;
import android.view.View;

/**
 * The content of a self-rendered native ad.
 */
public interface TUNativeMaterial {
    String getTitle();

    String getDescriptionText();

    String getCallToActionText();

    String getIconImageUrl();

    String getMainImageUrl();

    int getMainImageWidth();

    int getMainImageHeight();

    String getAdFrom();

    String getAdChoiceIconUrl();

    Bitmap getAdLogo();

    View getAdLogoView();

    View getAdIconView();

    View getAdMediaView(Object... object);
}
