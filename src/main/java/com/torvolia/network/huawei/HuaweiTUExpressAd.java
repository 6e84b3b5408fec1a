/*
 * Wraps a Huawei NativeAd as an express native ad. The constructor reads the price, sets up video
 * settings and a lifecycle listener, and fills the network info map and the download app info.
 * getAdMediaView creates the Huawei NativeView that renders the ad and forwards feedback events.
 * destroy detaches and destroys that view, then destroys the ad and sets the view, ad and context
 * to null.
 */
package com.torvolia.network.huawei;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.huawei.hms.ads.AdFeedbackListener;
import com.huawei.hms.ads.AppInfo;
import com.huawei.hms.ads.VideoConfiguration;
import com.huawei.hms.ads.VideoOperator;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeView;
import com.torvolia.nativead.api.TUNativePrepareInfo;
import com.torvolia.nativead.unitgroup.api.CustomNativeAd;

import java.util.HashMap;
import java.util.Map;

public class HuaweiTUExpressAd extends CustomNativeAd {

    Context context;
    NativeAd nativeAd;
    NativeView nativeView;

    AppInfo appInfo;

    public HuaweiTUExpressAd(Context context, NativeAd ad) {
        // The application context is kept instead of the caller's, so this wrapper does not hold a
        // reference to an Activity.
        this.context = context.getApplicationContext();
        nativeAd = ad;
        bindNativeAd(ad);

    }

    private void bindNativeAd(NativeAd ad) {
        nativeAd = ad;
        try {
            // The price string is parsed as a double, for example "1.5" gives 1.5. A null or
            // unparseable price throws, the exception is caught, and the price stays unset.
            setAppPrice(Double.parseDouble(ad.getPrice()));
        } catch (Exception e) {

        }
        VideoOperator videoOperator = ad.getVideoOperator();
        if (videoOperator.hasVideo()) {
            VideoConfiguration configuration = new VideoConfiguration.Builder()
                    .setAutoPlayNetwork(1)
                    .build();
            nativeAd.setVideoConfiguration(configuration);
            // The source type is "1" for video ads and "2" otherwise (see the else branch).
            mAdSourceType = "1";
            // Only video start and end are forwarded. Play, pause and mute are ignored.
            videoOperator.setVideoLifecycleListener(new VideoOperator.VideoLifecycleListener() {
                @Override
                public void onVideoStart() {
                    notifyAdVideoStart();
                }

                @Override
                public void onVideoPlay() {

                }

                @Override
                public void onVideoPause() {

                }

                @Override
                public void onVideoEnd() {
                    notifyAdVideoEnd();
                }

                @Override
                public void onVideoMute(boolean b) {

                }
            });
        } else {
            mAdSourceType = "2";
        }


        // Raw Huawei values go into the map, and appInfo may be null here.
        Map<String, Object> networkInfo = new HashMap<>();
        networkInfo.put("interactionType", nativeAd.getInteractionType());
        networkInfo.put("abilityDetailInfo", nativeAd.getAbilityDetailInfo());
        networkInfo.put("promoteInfo", nativeAd.getPromoteInfo());
        appInfo = nativeAd.getAppInfo();
        networkInfo.put("appInfo", appInfo);
        setNetworkInfoMap(networkInfo);
        // Download app info is set only when at least one of name, developer or version is
        // non-empty. A package name alone is not enough.
        if (appInfo != null && (!TextUtils.isEmpty(appInfo.getAppName()) || !TextUtils.isEmpty(
                appInfo.getDeveloperName()) || !TextUtils.isEmpty(appInfo.getVersionName()))) {
            // This local variable shadows the field, which is why the field is read through
            // this.appInfo.
            HuaweiTUDownloadAppInfo appInfo = new HuaweiTUDownloadAppInfo(this.appInfo);
            setAdAppInfo(appInfo);
        }

    }

    @Override
    public void clear(final View view) {

    }

    @Override
    public void destroy() {
        if (nativeView != null) {
            // The view is removed from its parent before it is destroyed, so no container keeps
            // showing a destroyed view.
            ViewParent parent = nativeView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(nativeView);
            }
            nativeView.destroy();
            nativeView.removeAllViews();
            nativeView = null;
        }
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        context = null;
    }

    @Override
    public View getAdMediaView(Object... object) {
        // The view is built once, and later calls return the same instance. The object arguments
        // are ignored.
        if (nativeView == null) {
            nativeView = new NativeView(context);
            nativeView.setNativeAd(nativeAd);
            nativeView.setAdFeedbackListener(new AdFeedbackListener() {
                @Override
                public void onAdDisliked() {
                    notifyAdDislikeClick();
                }

                @Override
                public void onAdFeedbackShowFailed() {
                    // A failure to show the feedback UI is also reported as a dislike click.
                    notifyAdDislikeClick();
                }

                @Override
                public void onAdLiked() {
                }
            });
        }
        return nativeView;
    }

    @Override
    public boolean isNativeExpress() {
        // Returning true marks this as express: the Huawei NativeView does its own rendering, so
        // prepare and clear do nothing.
        return true;
    }

    @Override
    public void prepare(final View view, TUNativePrepareInfo nativePrepareInfo) {

    }


}
