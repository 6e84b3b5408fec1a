// Stand-in for the mediation SDK com.torvolia: only the members the app and its network adapters
// call; loads succeed at once and shows put up a plain placeholder (see standin.AdPlaceholder).
package com.torvolia.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.torvolia.core.api.ErrorCode;
import com.torvolia.core.api.TUAdInfo;
import com.torvolia.core.api.TUAdRevenueListener;

import standin.AdPlaceholder;

/**
 * Splash placement. show() puts a placeholder with a Skip button into the container; it closes
 * on Skip or after SHOW_MILLIS. A load answers before the fetch timeout, so it never times out.
 */
public class TUSplashAd {
    public static final long SHOW_MILLIS = 5000;

    private final String placementId;
    private final TUSplashAdListener listener;
    private TUAdRevenueListener revenueListener;
    private final AdPlaceholder.Loads loads;
    private boolean ready;

    public TUSplashAd(Context context, String placementId, TUSplashAdListener listener, int fetchAdTimeout, String defaultAdSourceConfig) {
        this.placementId = placementId;
        this.listener = listener;
        this.loads = new AdPlaceholder.Loads(placementId);
    }

    public void setAdRevenueListener(TUAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void loadAd() {
        loads.start(() -> {
            ready = true;
            listener.onAdLoaded(false);
        }, () -> listener.onNoAdError(ErrorCode.getErrorCode(ErrorCode.noADError, "", "no fill")));
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity, ViewGroup container) {
        if (!ready || container == null) {
            return;
        }
        ready = false;
        new Showing(activity, container).start();
    }

    /**
     * One splash on screen: its view in the container and the countdown that closes it.
     */
    private final class Showing implements Runnable {
        private final ViewGroup container;
        private final TUAdInfo info = new TUAdInfo(placementId, AdPlaceholder.ecpm());
        private final View view;
        private boolean dismissed;

        Showing(Activity activity, ViewGroup container) {
            this.container = container;
            view = AdPlaceholder.createView(activity, "Splash ad", "Skip",
                    v -> listener.onAdClick(info), v -> dismiss(TUSplashAdExtraInfo.DISMISS_TYPE_SKIP));
        }

        void start() {
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            container.setVisibility(View.VISIBLE);
            AdPlaceholder.post(() -> {
                listener.onAdShow(info);
                if (revenueListener != null) {
                    revenueListener.onAdRevenuePaid(info);
                }
            });
            AdPlaceholder.postDelayed(this, SHOW_MILLIS);
        }

        @Override
        public void run() {
            dismiss(TUSplashAdExtraInfo.DISMISS_TYPE_TIMEOVER);
        }

        void dismiss(int dismissType) {
            if (dismissed) {
                return;
            }
            dismissed = true;
            AdPlaceholder.cancel(this);
            container.removeView(view);
            listener.onAdDismiss(info, new TUSplashAdExtraInfo(dismissType));
        }
    }
}
