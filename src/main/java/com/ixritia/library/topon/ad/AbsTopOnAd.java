/*
 * Base for the TopOn ad wrappers. It holds the placement id and ad key, the showing activity (held
 * weakly), the caller's callback, and two flags that subclasses read from their SDK listeners.
 * Subclasses call the showAd overloads through super first, so this state is in place before any
 * listener fires. reset clears it after a close or destroy, and onDestroy ties that clearing to
 * the lifecycle the wrapper observes. Reporting uses the activity as context while it is alive and
 * otherwise falls back to the application context.
 */
package com.ixritia.library.topon.ad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.ixritia.library.topon.interfaces.ITopOnAd;
import com.torvolia.core.api.TUAdInfo;

import java.lang.ref.WeakReference;

import app.AppContext;

import q7.AdOperateReporter;

import s7.AdCallback;

import logging.Logger;

public abstract class AbsTopOnAd implements ITopOnAd {
    String mAdPlacementId;
    String mAdKey;
    /**
     * Set when a show is asked for before an ad is ready, so the load-finished callback shows it.
     * Subclasses clear it once that is handled.
     */
    boolean directShowAdWhileLoaded;
    /**
     * Held weakly so a pending load does not keep a finished activity alive. reset clears it and
     * drops it.
     */
    WeakReference<Activity> mActivity;
    AdCallback mAdCallback;
    boolean isAdReward;


    public AbsTopOnAd(String adPlacementId, String adKey) {
        mAdPlacementId = adPlacementId;
        mAdKey = adKey;
    }

    public void printAdLog(String msg) {
        Logger.log("TopOnAd>>>" + this.getClass().getSimpleName() + ">>>" + msg);
    }

    public void handleFirebase(TUAdInfo adInfo){
        Context context = mActivity != null && mActivity.get() != null ?
                mActivity.get() : AppContext.getContext();

    }

    @Override
    @CallSuper
    public void loadAd() {
        printAdLog("loadAd()");
    }

    @CallSuper
    @Override
    public void showAd(Activity activity, String adKey, AdCallback adCallback) {
        printAdLog("showAd()>>>activity = " + activity + "  adKey = " + adKey);
        mActivity = new WeakReference<>(activity);
        mAdKey = adKey;
        mAdCallback = adCallback;
    }

    @CallSuper
    @Override
    public void showAd(Activity activity, String adKey, ViewGroup container, AdCallback adCallback) {
        printAdLog("showAd()>>>activity = " + activity + "  adKey = " + adKey + "  container.class = " + (container == null ? "null" : container.getClass().getName()));
        mActivity = new WeakReference<>(activity);
        mAdKey = adKey;
        mAdCallback = adCallback;
    }

    public void reset() {
        directShowAdWhileLoaded = false;
        if (mActivity != null) {
            mActivity.clear();
            mActivity = null;
        }
        mAdCallback = null;
        isAdReward = false;
    }

    @CallSuper
    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
        reset();
    }

    public void processReportAdvertOperateLog(int adType, int action, String mark, Number amount) {
        Context context = mActivity != null && mActivity.get() != null ? mActivity.get() : AppContext.getContext();
        AdOperateReporter.report(context, adType, mAdKey, action, mark, amount);
    }
}
