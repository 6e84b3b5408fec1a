package com.ixritia.library.topon.interfaces;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.lifecycle.DefaultLifecycleObserver;

import s7.AdCallback;

/**
 * One TopOn ad placement. It observes the showing Activity's lifecycle so that a destroyed
 * Activity drops the pending show.
 */
public interface ITopOnAd extends DefaultLifecycleObserver {

    void loadAd();

    void showAd(Activity activity, String adKey, AdCallback adCallback);

    /**
     * For ads shown inside the page (splash, native): container receives the ad view.
     */
    void showAd(Activity activity, String adKey, ViewGroup container, AdCallback adCallback);
}
