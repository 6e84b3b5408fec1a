/*
 * Runs a splash ad by handing loading, bidding, readiness and display to one loader object, which
 * is created on the first load or bidding call. The loader type comes from the "splash_type"
 * server setting: 2 picks the cache loader and any other value picks the load-and-show loader. The
 * loader is kept until destory releases and clears it. Network name, SDK version and consent go to
 * the shared init manager instead.
 */
package com.torvolia.network.huawei;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.torvolia.core.api.TUBaseAdAdapter;
import com.torvolia.core.api.TUBiddingListener;
import com.torvolia.core.api.TUInitMediation;
import com.torvolia.splashad.unitgroup.api.CustomSplashAdapter;

import java.util.HashMap;
import java.util.Map;

public class HuaweiTUSplashAdapter extends CustomSplashAdapter {

    private HuaweiTUSplashBaseLoader loader;

    /**
     * The loader is built once per adapter. Later calls reuse it even if serverExtra carries a
     * different splash_type, until destory sets it back to null.
     */
    private HuaweiTUSplashBaseLoader obtainLoader(Map<String, Object> serverExtra) {
        if (loader == null) {
            int splashType = TUInitMediation.getIntFromMap(serverExtra, "splash_type");
            if (splashType == 2) {
                loader = new HuaweiTUSplashLoadCacheLoader(mLoadListener);
            } else {
                loader = new HuaweiTUSplashLoadShowLoader(mLoadListener);
            }
        }
        return loader;
    }

    @Override
    public Map<Integer, Class<? extends TUBaseAdAdapter>> getFormatAdapterMap() {
        Map<Integer, Class<? extends TUBaseAdAdapter>> classMap = new HashMap<>();
        classMap.put(0, HuaweiTUAdapter.class);
        return classMap;
    }

    @Override
    public void destory() {
        if (loader != null) {
            loader.destory();
            // Clearing the field makes isAdReady return false and show do nothing. It also lets
            // the next load build a new loader.
            loader = null;
        }
    }

    @Override
    public String getNetworkName() {
        return HuaweiTUInitManager.getInstance().getNetworkName();
    }

    @Override
    public String getNetworkPlacementId() {
        if (loader != null) {
            return loader.getNetworkPlacementId();
        }
        // Before any load has created a loader there is no placement, so an empty string is
        // returned.
        return "";
    }

    @Override
    public String getNetworkSDKVersion() {
        return HuaweiTUInitManager.getInstance().getNetworkVersion();
    }

    @Override
    public boolean setUserDataConsent(Context context, boolean isCollectPIDataConsent, boolean isAgePPICollectDataConsent) {
        return HuaweiTUInitManager.getInstance().setUserDataConsent(context, isCollectPIDataConsent, isAgePPICollectDataConsent);
    }

    @Override
    public boolean isAdReady() {
        return loader != null && loader.isAdReady();
    }

    @Override
    public void show(Activity activity, ViewGroup container) {
        if (loader != null) {
            loader.show(activity, container, mImpressionListener);
        }
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, TUBiddingListener biddingListener) {
        // Bidding and plain loads both go through the same loader, so a bidding request also
        // starts the actual ad load.
        return obtainLoader(serverExtra).startBiddingRequest(context, serverExtra, localExtra, biddingListener);
    }

    @Override
    public void loadCustomNetworkAd(final Context context, final Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        obtainLoader(serverExtra).loadCustomNetworkAd(context, serverExtra, localExtra);
    }
}
