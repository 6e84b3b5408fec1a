// Stand-in for the mediation SDK com.torvolia: only the members the app and its network adapters
// call; loads succeed at once and shows put up a plain placeholder (see standin.AdPlaceholder).
package com.torvolia.nativead.api;

import android.content.Context;

import com.torvolia.core.api.ErrorCode;
import com.torvolia.core.api.TUAdInfo;
import com.torvolia.core.api.TUAdStatusInfo;
import com.torvolia.nativead.unitgroup.api.CustomNativeAd;

import java.util.Map;

import standin.AdPlaceholder;

/**
 * Native placement. A request caches one plain self-rendered ad (title, description, call to
 * action; no images), which getNativeAd takes out.
 */
public class TUNative {
    private final String placementId;
    private final TUNativeNetworkListener listener;
    private Map<String, Object> localExtra;
    private final AdPlaceholder.Loads loads;
    private CustomNativeAd cached;

    public TUNative(Context context, String placementId, TUNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
        this.loads = new AdPlaceholder.Loads(placementId);
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public void makeAdRequest() {
        loads.start(() -> {
            CustomNativeAd ad = new CustomNativeAd();
            ad.setTitle("Native ad");
            ad.setDescriptionText("Stand-in native ad for placement " + placementId);
            ad.setCallToActionText("Open");
            ad.setAdFrom("Ad");
            cached = ad;
            listener.onNativeAdLoaded();
        }, () -> listener.onNativeAdLoadFail(ErrorCode.getErrorCode(ErrorCode.noADError, "", "no fill")));
    }

    public TUAdStatusInfo checkAdStatus() {
        return new TUAdStatusInfo(cached != null);
    }

    public NativeAd getNativeAd() {
        if (cached == null) {
            return null;
        }
        NativeAd nativeAd = new NativeAd(cached, new TUAdInfo(placementId, AdPlaceholder.ecpm()));
        cached = null;
        return nativeAd;
    }
}
