// Stand-in for Huawei Ads (com.huawei.hms.ads): only the members the Huawei network adapter calls; a
// load succeeds at once with a plain ad, and a show puts up a plain placeholder.
package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.hms.ads.AdFeedbackListener;
import com.huawei.hms.ads.AppDownloadButton;

import standin.AdPlaceholder;

/**
 * The view a native ad is shown in. setNativeAd makes the registered views clickable and reports
 * the impression; a view with no content of its own (an express ad) shows the ad's title.
 */
public class NativeView extends FrameLayout {
    private View titleView;
    private View descriptionView;
    private View callToActionView;
    private View iconView;
    private View imageView;
    private MediaView mediaView;
    private NativeAd nativeAd;
    private AdFeedbackListener adFeedbackListener;

    public NativeView(Context context) {
        super(context);
    }

    public void setTitleView(View view) {
        titleView = view;
    }

    public void setDescriptionView(View view) {
        descriptionView = view;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public void setImageView(View view) {
        imageView = view;
    }

    public void setMediaView(MediaView mediaView) {
        this.mediaView = mediaView;
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    public void setAdFeedbackListener(AdFeedbackListener adFeedbackListener) {
        this.adFeedbackListener = adFeedbackListener;
    }

    public void setNativeAd(final NativeAd ad) {
        nativeAd = ad;
        if (ad == null) {
            return;
        }
        if (getChildCount() == 0 && titleView == null) {
            TextView title = new TextView(getContext());
            title.setText(ad.getTitle());
            addView(title);
            titleView = title;
        }
        for (View view : new View[]{titleView, descriptionView, callToActionView, iconView, imageView}) {
            if (view != null) {
                view.setOnClickListener(v -> ad.reportClick());
            }
        }
        AdPlaceholder.post(ad::reportImpression);
    }

    public boolean register(AppDownloadButton button) {
        return true;
    }

    public void unregister(AppDownloadButton button) {
    }

    public void showAdvertiserInfoDialog(View anchor, boolean isPlacedInner) {
    }

    public void hideAdvertiserInfoDialog() {
    }

    public void destroy() {
        nativeAd = null;
    }
}
