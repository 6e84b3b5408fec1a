/*
 * Relays the splash ad's show callbacks to the owning loader: show start is ignored, an SDK error
 * code becomes a 4006 show failure, and dismissal goes through the loader's once-only
 * notification.
 */
package com.torvolia.network.huawei;

import com.huawei.hms.ads.splash.listener.SplashListener;
import com.torvolia.core.api.ErrorCode;

final class HuaweiSplashListener implements SplashListener {

    final HuaweiTUSplashLoadCacheLoader owner;

    HuaweiSplashListener(final HuaweiTUSplashLoadCacheLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onAdShowStart() {

    }

    @Override
    public void onAdError(int i) {
        if (owner.eventListener != null) {
            owner.eventListener.onSplashAdShowFail(ErrorCode.getErrorCode("4006", String.valueOf(i), "splash ad show error"));
        }
    }

    @Override
    public void onAdDismissed() {
        HuaweiTUSplashLoadCacheLoader.notifyAdDismissed(owner);
    }
}
