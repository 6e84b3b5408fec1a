/*
 * Placeholder ad with an empty placement id and key. Its load and show only log and store state
 * through the base class and never touch an SDK.
 */
package com.ixritia.library.topon.ad;

import android.app.Activity;

import s7.AdCallback;

/**
 * 占位
 */
public final class TopOnAdFactory$DefaultAd extends AbsTopOnAd {

    public TopOnAdFactory$DefaultAd() {
        super("", "");

    }

    @Override
    public void loadAd() {
        super.loadAd();
    }

    @Override
    public void showAd(Activity activity, String adKey, AdCallback adCallback) {
        super.showAd(activity, adKey, adCallback);
    }
}
