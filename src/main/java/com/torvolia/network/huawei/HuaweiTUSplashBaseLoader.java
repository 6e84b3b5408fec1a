/*
 * Base for splash loaders that keeps the listeners used to report results. The load listener is
 * fixed at construction, and the bidding listener is set only by startBiddingRequest. The bidding
 * path stores its listener and flag, then calls the same loadCustomNetworkAd that plain loads use.
 * Load errors go through notifyLoadFailed, which reports to whichever listeners are present.
 */
package com.torvolia.network.huawei;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.torvolia.core.api.TUBiddingListener;
import com.torvolia.core.api.TUBiddingResult;
import com.torvolia.core.api.TUCustomLoadListener;
import com.torvolia.splashad.unitgroup.api.CustomSplashEventListener;

import java.util.Map;

public abstract class HuaweiTUSplashBaseLoader {
    protected TUCustomLoadListener loadListener;
    protected CustomSplashEventListener eventListener;
    protected TUBiddingListener biddingListener;
    protected boolean biddingStarted;

    public abstract String getNetworkPlacementId();

    public abstract boolean isAdReady();

    public HuaweiTUSplashBaseLoader(TUCustomLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public abstract void destory();

    public abstract void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra);

    public abstract void show(Activity activity, ViewGroup container, CustomSplashEventListener listener);

    /**
     * The bidding listener, if set, gets one combined string and no cached ad. For example, code
     * "3" and message "timeout" give "3|timeout", and an empty code gives just "timeout". The load
     * listener then gets the code and message separately.
     */
    public final void notifyLoadFailed(String errCode, String errMsg) {
        if (biddingListener != null) {
            String error = errMsg;
            if (!TextUtils.isEmpty(errCode)) {//错误码不为空时，拼接错误码和错误信息
                error = errCode + "|" + errMsg;
            }
            biddingListener.onC2SBiddingResultWithCache(TUBiddingResult.fail(error), null);
        }
        if (loadListener != null) {
            loadListener.onAdLoadError(errCode, errMsg);
        }
    }

    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, TUBiddingListener biddingListener) {
        // The listener and flag are stored before the load starts, so a failure raised during
        // loadCustomNetworkAd already reaches the bidding listener. Returning true only means the
        // request was started; the outcome arrives through the listener.
        this.biddingListener = biddingListener;
        biddingStarted = true;
        loadCustomNetworkAd(context, serverExtra, localExtra);
        return true;
    }

}
