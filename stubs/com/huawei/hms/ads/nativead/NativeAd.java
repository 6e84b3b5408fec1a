// Stand-in for Huawei Ads (com.huawei.hms.ads): only the members the Huawei network adapter calls; a
// load succeeds at once with a plain ad, and a show puts up a plain placeholder.
package com.huawei.hms.ads.nativead;

import android.content.Context;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdvertiserInfo;
import com.huawei.hms.ads.AppInfo;
import com.huawei.hms.ads.Image;
import com.huawei.hms.ads.Video;
import com.huawei.hms.ads.VideoConfiguration;
import com.huawei.hms.ads.VideoOperator;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain native ad: title, description and call to action; no images, video, app info or
 * advertiser info. Its impression and clicks are reported to the loader's AdListener by NativeView.
 */
public class NativeAd {
    /**
     * Creative type of a plain text-and-image ad.
     */
    public static final int CREATIVE_TYPE_TEXT_IMAGE = 3;

    private final String adId;
    private final VideoOperator videoOperator = new VideoOperator();
    private final MediaContent mediaContent = new MediaContent();
    private AdListener adListener;
    private DislikeAdListener dislikeAdListener;

    NativeAd(String adId, AdListener adListener) {
        this.adId = adId;
        this.adListener = adListener;
    }

    void reportImpression() {
        if (adListener != null) {
            adListener.onAdImpression();
        }
    }

    void reportClick() {
        if (adListener != null) {
            adListener.onAdClicked();
        }
    }

    public String getTitle() {
        return "Huawei native ad";
    }

    public String getDescription() {
        return "Stand-in native ad for slot " + adId;
    }

    public String getCallToAction() {
        return "Open";
    }

    public String getAdSource() {
        return "Huawei Ads";
    }

    public Image getIcon() {
        return null;
    }

    public List<Image> getImages() {
        return new ArrayList<>();
    }

    public Double getRating() {
        return null;
    }

    public String getPrice() {
        return null;
    }

    public List<AdvertiserInfo> getAdvertiserInfo() {
        return new ArrayList<>();
    }

    public boolean hasAdvertiserInfo() {
        return false;
    }

    public Video getVideo() {
        return null;
    }

    public VideoOperator getVideoOperator() {
        return videoOperator;
    }

    public void setVideoConfiguration(VideoConfiguration videoConfiguration) {
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public int getCreativeType() {
        return CREATIVE_TYPE_TEXT_IMAGE;
    }

    public int getInteractionType() {
        return 0;
    }

    public String getAbilityDetailInfo() {
        return null;
    }

    public String getPromoteInfo() {
        return null;
    }

    public AppInfo getAppInfo() {
        return null;
    }

    public void setDislikeAdListener(DislikeAdListener dislikeAdListener) {
        this.dislikeAdListener = dislikeAdListener;
    }

    public void showAppDetailPage(Context context) {
    }

    public void destroy() {
        adListener = null;
        dislikeAdListener = null;
    }

    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
