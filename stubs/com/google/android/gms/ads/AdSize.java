// Stand-in for Google Mobile Ads (com.google.android.gms.ads): only the members the app calls; a
// load succeeds at once (no fill for the unit ids listed in standin.AdPlaceholder.NO_FILL_PROPERTY)
// and a show puts up a plain placeholder.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
