// Stand-in for the mediation SDK com.torvolia: only the members the app and its network adapters
// call; loads succeed at once and shows put up a plain placeholder (see standin.AdPlaceholder).
package com.torvolia.nativead.unitgroup.api;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.torvolia.core.api.BaseAd;
import com.torvolia.core.api.ITUAdvertiserInfoOperate;
import com.torvolia.core.api.TUAdAppInfo;
import com.torvolia.nativead.api.TUNativeMaterial;
import com.torvolia.nativead.api.TUNativePrepareInfo;

import java.util.List;
import java.util.Map;

/**
 * A native ad as a network adapter builds it: its material, set through the setters, and its
 * events, reported through the notify methods. An adapter's ad overrides the view methods.
 */
public class CustomNativeAd extends BaseAd implements TUNativeMaterial {
    /**
     * "1" video creative, "2" image creative.
     */
    protected String mAdSourceType;

    private String title;
    private String descriptionText;
    private String callToActionText;
    private String iconImageUrl;
    private String mainImageUrl;
    private int mainImageWidth;
    private int mainImageHeight;
    private List<String> imageUrlList;
    private String adFrom;
    private String advertiserName;
    private Double starRating;
    private double appPrice;
    private String videoUrl;
    private double videoDuration;
    private View callToActionButton;
    private Map<String, Object> networkInfoMap;
    private TUAdAppInfo adAppInfo;
    private CustomNativeEventListener eventListener;

    public void setNativeEventListener(CustomNativeEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public final void notifyAdImpression() {
        if (eventListener != null) {
            eventListener.onAdImpressed();
        }
    }

    public final void notifyAdClicked() {
        if (eventListener != null) {
            eventListener.onAdClicked();
        }
    }

    public final void notifyAdVideoStart() {
        if (eventListener != null) {
            eventListener.onAdVideoStart();
        }
    }

    public final void notifyAdVideoEnd() {
        if (eventListener != null) {
            eventListener.onAdVideoEnd();
        }
    }

    public final void notifyAdDislikeClick() {
        if (eventListener != null) {
            eventListener.onAdDislikeButtonClick();
        }
    }

    public boolean isNativeExpress() {
        return false;
    }

    public void prepare(View view, TUNativePrepareInfo nativePrepareInfo) {
    }

    public void clear(View view) {
    }

    public void destroy() {
        eventListener = null;
    }

    public ViewGroup getCustomAdContainer() {
        return null;
    }

    public View getCallToActionButton() {
        return callToActionButton;
    }

    public ITUAdvertiserInfoOperate getAdvertiserInfoOperate() {
        return null;
    }

    @Override
    public View getAdMediaView(Object... object) {
        return null;
    }

    @Override
    public View getAdIconView() {
        return null;
    }

    @Override
    public View getAdLogoView() {
        return null;
    }

    @Override
    public Bitmap getAdLogo() {
        return null;
    }

    @Override
    public String getAdChoiceIconUrl() {
        return null;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getDescriptionText() {
        return descriptionText;
    }

    public void setDescriptionText(String descriptionText) {
        this.descriptionText = descriptionText;
    }

    @Override
    public String getCallToActionText() {
        return callToActionText;
    }

    public void setCallToActionText(String callToActionText) {
        this.callToActionText = callToActionText;
    }

    @Override
    public String getIconImageUrl() {
        return iconImageUrl;
    }

    public void setIconImageUrl(String iconImageUrl) {
        this.iconImageUrl = iconImageUrl;
    }

    @Override
    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public void setMainImageUrl(String mainImageUrl) {
        this.mainImageUrl = mainImageUrl;
    }

    @Override
    public int getMainImageWidth() {
        return mainImageWidth;
    }

    public void setMainImageWidth(int mainImageWidth) {
        this.mainImageWidth = mainImageWidth;
    }

    @Override
    public int getMainImageHeight() {
        return mainImageHeight;
    }

    public void setMainImageHeight(int mainImageHeight) {
        this.mainImageHeight = mainImageHeight;
    }

    @Override
    public String getAdFrom() {
        return adFrom;
    }

    public void setAdFrom(String adFrom) {
        this.adFrom = adFrom;
    }

    public void setImageUrlList(List<String> imageUrlList) {
        this.imageUrlList = imageUrlList;
    }

    public void setAdvertiserName(String advertiserName) {
        this.advertiserName = advertiserName;
    }

    public void setStarRating(Double starRating) {
        this.starRating = starRating;
    }

    public void setAppPrice(double appPrice) {
        this.appPrice = appPrice;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVideoDuration(double videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setCallToActionButton(View callToActionButton) {
        this.callToActionButton = callToActionButton;
    }

    public void setNetworkInfoMap(Map<String, Object> networkInfoMap) {
        this.networkInfoMap = networkInfoMap;
    }

    public TUAdAppInfo getAdAppInfo() {
        return adAppInfo;
    }

    public void setAdAppInfo(TUAdAppInfo adAppInfo) {
        this.adAppInfo = adAppInfo;
    }
}
