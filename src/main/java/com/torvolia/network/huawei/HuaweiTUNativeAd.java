/*
 * Wraps a Huawei HMS native ad in the app's CustomNativeAd model. The constructor copies the ad's
 * text, images, video, advertiser and app details into the base-class setters, hooks the video and
 * dislike callbacks, and builds a MediaView and, for some creative types, an AppDownloadButton.
 * The host first calls getCustomAdContainer to get a fresh NativeView. It then calls prepare,
 * which registers its views with that NativeView by role, and finally destroy, which tears
 * everything down. The five binding flags are shared state between prepare and collectClickViews,
 * so that a role filled once is not filled again.
 */
package com.torvolia.network.huawei;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hms.ads.AdvertiserInfo;
import com.huawei.hms.ads.AppDownloadButton;
import com.huawei.hms.ads.AppInfo;
import com.huawei.hms.ads.Image;
import com.huawei.hms.ads.Video;
import com.huawei.hms.ads.VideoConfiguration;
import com.huawei.hms.ads.VideoOperator;
import com.huawei.hms.ads.nativead.DislikeAdListener;
import com.huawei.hms.ads.nativead.MediaView;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeView;
import com.torvolia.core.api.ITUAdvertiserInfoOperate;
import com.torvolia.nativead.api.TUNativePrepareExInfo;
import com.torvolia.nativead.api.TUNativePrepareInfo;
import com.torvolia.nativead.unitgroup.api.CustomNativeAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each instance owns one HMS NativeAd and the views built for it. All fields are nulled in
 * destroy, so an instance is single-use.
 */
public class HuaweiTUNativeAd extends CustomNativeAd {
    /**
     * Set only by getCustomAdContainer and nulled in destroy. Prepare, clear and the
     * advertiser-info operator all act on whichever instance it currently holds.
     */
    NativeView nativeView;
    /**
     * These five flags record which roles have a view on nativeView during the current prepare.
     * Prepare resets them, and collectClickViews reads them to skip roles that are already filled.
     */
    boolean titleBound = false;
    boolean descriptionBound = false;
    boolean ctaBound = false;
    boolean mainImageBound = false;
    boolean iconBound = false;
    /**
     * Holds the application context rather than the caller's context, and is cleared in destroy.
     */
    Context context;
    NativeAd nativeAd;

    /**
     * Returned as-is by getAdMediaView and attached to nativeView in prepare.
     */
    MediaView mediaView;
    /**
     * Non-null only for creative types 103 and 106. Otherwise getCallToActionButton returns null
     * and prepare registers no button.
     */
    AppDownloadButton downloadButton;
    /**
     * Created lazily by getAdvertiserInfoOperate and reused on later calls.
     */
    private AdvertiserInfoOperator advertiserInfoOperator;
    /**
     * Read when a privacy or permission view is clicked, not when prepare runs.
     */
    AppInfo appInfo;

    /**
     * Reads every asset from the loaded ad up front. From then on, the base-class getters serve
     * the values without touching the SDK again.
     */
    public HuaweiTUNativeAd(Context context, NativeAd nativeAd) {
        this.context = context.getApplicationContext();
        this.nativeAd = nativeAd;

        setTitle(nativeAd.getTitle());
        // The icon URL is set only when the ad has an icon. Otherwise the base icon URL stays
        // unset.
        if (nativeAd.getIcon() != null)
            setIconImageUrl(nativeAd.getIcon().getUri().toString());
        setDescriptionText(nativeAd.getDescription());
        setAdFrom(nativeAd.getAdSource());
        setCallToActionText(nativeAd.getCallToAction());
        setStarRating(nativeAd.getRating());
        // Any parse failure leaves the price unset. For example, "4.99" gives 4.99, while a null
        // or non-numeric price throws and the exception is swallowed.
        try {
            setAppPrice(Double.parseDouble(nativeAd.getPrice()));
        } catch (Exception e) {
        }

        // Every non-null image with a URI is added in list order. The main width and height come
        // only from index 0, but the main URL is the first collected URL. For example, with [A
        // without a URI, B with URI b], the size comes from A and the URL is b. If index 0 is
        // null, no size is set.
        ArrayList<String> imageList = new ArrayList<String>();
        List<Image> images = nativeAd.getImages();
        if (images != null && images.size() > 0) {
            for (int i = 0; i < images.size(); i++) {
                Image image = images.get(i);
                if (image != null) {
                    if (image.getUri() != null)
                        imageList.add(image.getUri().toString());

                    if (i == 0) {
                        setMainImageWidth(image.getWidth());
                        setMainImageHeight(image.getHeight());
                    }
                }
            }

            if (imageList.size() > 0) {
                setMainImageUrl(imageList.get(0));
            }
        }
        // Set even when empty, so the base always receives a list and never null.
        setImageUrlList(imageList);

        // Only the first advertiser entry is used, and only when it is non-null.
        List<AdvertiserInfo> advertiserInfoList = nativeAd.getAdvertiserInfo();
        if (advertiserInfoList != null && advertiserInfoList.size() > 0) {
            AdvertiserInfo advertiserInfo = advertiserInfoList.get(0);
            if (advertiserInfo != null) {
                setAdvertiserName(advertiserInfo.getValue());
            }
        }

        Video video = nativeAd.getVideo();
        if (video != null) {
            if (nativeAd.getVideo().getUri()!=null)
                setVideoUrl(nativeAd.getVideo().getUri().toString());
            // Divides by 1000.0 so the fraction is kept. For example, 15500 becomes 15.5, where
            // integer division would give 15.
            setVideoDuration(video.getDuration() / 1000.0);
        }


        // When the ad has video, it applies the autoplay configuration and sets mAdSourceType to
        // "1". Otherwise mAdSourceType is "2".
        VideoOperator videoOperator = nativeAd.getVideoOperator();
        if (videoOperator.hasVideo()) {
            VideoConfiguration config = new VideoConfiguration.Builder().setAutoPlayNetwork(1).build();

            nativeAd.setVideoConfiguration(config);

            mAdSourceType = "1";

            // Only start and end are forwarded to the base notifications. Play, pause and mute
            // events are ignored.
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
                public void onVideoMute(boolean isMuted) {
                }
            });
        } else {
            mAdSourceType = "2";
        }


        // Forwards the SDK's dislike event as the base class's dislike-click notification.
        nativeAd.setDislikeAdListener(new DislikeAdListener() {
            @Override
            public void onAdDisliked() {
                notifyAdDislikeClick();
            }
        });

        if (mediaView == null && nativeAd != null) {
            mediaView = new MediaView(this.context);
            // The view is built from the ad's media content once. prepare attaches this same
            // instance to whichever NativeView exists at the time.
            mediaView.setMediaContent(nativeAd.getMediaContent());

        }

        int creativeType = nativeAd.getCreativeType();
        // The download button is registered as the base class's call-to-action button. prepare
        // registers it with nativeView and refreshes its status.
        if (creativeType == 103 || creativeType == 106) {
            downloadButton = new AppDownloadButton(this.context);
            downloadButton.setFixedWidth(true);
            setCallToActionButton(downloadButton);
        }
        
        // Passes the SDK's raw interaction, ability, promotion and app-info values through without
        // converting them.
        Map<String, Object> networkInfoMap = new HashMap<>();
        networkInfoMap.put("interactionType", nativeAd.getInteractionType());
        networkInfoMap.put("abilityDetailInfo", nativeAd.getAbilityDetailInfo());
        networkInfoMap.put("promoteInfo", nativeAd.getPromoteInfo());
        //应用信息类，用于下载过程中的隐私披露信息和相应的app申请权限信息，以及应用基本信息
        appInfo = nativeAd.getAppInfo();
        networkInfoMap.put("appInfo", appInfo);
        setNetworkInfoMap(networkInfoMap);
        
        // Wraps the app info only when at least one of name, developer or version is non-empty.
        // prepare checks for this wrapper before wiring the privacy, permission and app-detail
        // views.
        if (appInfo != null && (!TextUtils.isEmpty(appInfo.getAppName()) || !TextUtils.isEmpty(appInfo.getDeveloperName()) || !TextUtils.isEmpty(appInfo.getVersionName()))) {
            setAdAppInfo(new HuaweiTUDownloadAppInfo(appInfo));
        }

    }

    /**
     * Repeats the constructor's mapping for a given ad. It replaces nativeAd and overwrites each
     * field the setters write. The existing mediaView is kept because of the null check below.
     */
    private void bindNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;

        setTitle(nativeAd.getTitle());
        if (nativeAd.getIcon() != null)
            setIconImageUrl(nativeAd.getIcon().getUri().toString());
        setDescriptionText(nativeAd.getDescription());
        setAdFrom(nativeAd.getAdSource());
        setCallToActionText(nativeAd.getCallToAction());
        setStarRating(nativeAd.getRating());
        try {
            setAppPrice(Double.parseDouble(nativeAd.getPrice()));
        } catch (Exception e) {
        }

        ArrayList<String> imageList = new ArrayList<String>();
        List<Image> images = nativeAd.getImages();
        if (images != null && images.size() > 0) {
            for (int i = 0; i < images.size(); i++) {
                Image image = images.get(i);
                if (image != null) {
                    if (image.getUri() != null)
                        imageList.add(image.getUri().toString());

                    if (i == 0) {
                        setMainImageWidth(image.getWidth());
                        setMainImageHeight(image.getHeight());
                    }
                }
            }

            if (imageList.size() > 0) {
                setMainImageUrl(imageList.get(0));
            }
        }
        setImageUrlList(imageList);

        List<AdvertiserInfo> advertiserInfoList = nativeAd.getAdvertiserInfo();
        if (advertiserInfoList != null && advertiserInfoList.size() > 0) {
            com.huawei.hms.ads.AdvertiserInfo advertiserInfo = advertiserInfoList.get(0);
            if (advertiserInfo != null) {
                setAdvertiserName(advertiserInfo.getValue());
            }
        }

        Video video = nativeAd.getVideo();
        if (video != null) {
            if (nativeAd.getVideo().getUri()!=null)
                setVideoUrl(nativeAd.getVideo().getUri().toString());
            setVideoDuration(video.getDuration() / 1000.0);
        }


        VideoOperator videoOperator = nativeAd.getVideoOperator();
        if (videoOperator.hasVideo()) {
            VideoConfiguration config = new VideoConfiguration.Builder().setAutoPlayNetwork(1).build();

            nativeAd.setVideoConfiguration(config);

            mAdSourceType = "1";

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
                public void onVideoMute(boolean isMuted) {
                }
            });
        } else {
            mAdSourceType = "2";
        }


        nativeAd.setDislikeAdListener(new DislikeAdListener() {
            @Override
            public void onAdDisliked() {
                notifyAdDislikeClick();
            }
        });

        if (mediaView == null && nativeAd != null) {
            mediaView = new MediaView(this.context);
            mediaView.setMediaContent(nativeAd.getMediaContent());

        }

        int creativeType = nativeAd.getCreativeType();
        if (creativeType == 103 || creativeType == 106) {
            downloadButton = new AppDownloadButton(this.context);
            downloadButton.setFixedWidth(true);
            setCallToActionButton(downloadButton);
        }

        Map<String, Object> networkInfoMap = new HashMap<>();
        networkInfoMap.put("interactionType", nativeAd.getInteractionType());
        networkInfoMap.put("abilityDetailInfo", nativeAd.getAbilityDetailInfo());
        networkInfoMap.put("promoteInfo", nativeAd.getPromoteInfo());
        //应用信息类，用于下载过程中的隐私披露信息和相应的app申请权限信息，以及应用基本信息
        appInfo = nativeAd.getAppInfo();
        networkInfoMap.put("appInfo", appInfo);
        setNetworkInfoMap(networkInfoMap);

        if (appInfo != null && (!TextUtils.isEmpty(appInfo.getAppName()) || !TextUtils.isEmpty(appInfo.getDeveloperName()) || !TextUtils.isEmpty(appInfo.getVersionName()))) {
            setAdAppInfo(new HuaweiTUDownloadAppInfo(appInfo));
        }
    }

    /**
     * Strips click handling from the leaf views under the given view. The NativeView's media view
     * subtree is left alone.
     */
    @Override
    public void clear(final View view) {
        clearClickListeners(view);
    }

    /**
     * Unregisters the button from nativeView before destroying the NativeView, while both are
     * still live. It then releases the button, the ad and the media view, in that order.
     */
    @Override
    public void destroy() {
        if (nativeView != null) {
            if (downloadButton != null) {
                nativeView.unregister(downloadButton);
            }

            // Detaching nativeView from the host layout means the host no longer holds the
            // destroyed view.
            ViewParent viewParent = nativeView.getParent();
            if (viewParent != null && viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView(nativeView);
            }
            nativeView.destroy();
            nativeView.removeAllViews();
            nativeView = null;
        }

        if (downloadButton != null) {
            if (downloadButton.getParent() != null && downloadButton.getParent() instanceof ViewGroup) {
                ((ViewGroup) downloadButton.getParent()).removeView(downloadButton);
            }
            // Cancels the button's work, hides it and empties it before dropping the reference.
            downloadButton.cancel();
            downloadButton.setVisibility(View.GONE);
            downloadButton.removeAllViews();
            downloadButton = null;
        }

        // After this, getCustomAdContainer would pass a null context to NativeView.
        this.context = null;

        // With nativeAd null, getAdvertiserInfoOperate returns null and the app-detail click
        // listeners do nothing.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }

        if (mediaView != null) {
            mediaView.removeAllViews();
            mediaView = null;
        }
    }

    /**
     * The arguments are ignored. The same instance built in the constructor is returned, or null
     * after destroy.
     */
    @Override
    public View getAdMediaView(Object... object) {
        return mediaView;
    }

    /**
     * Returns null when there is no ad or it has no advertiser info. Otherwise it returns one
     * cached operator.
     */
    @Override
    public ITUAdvertiserInfoOperate getAdvertiserInfoOperate() {
        if (nativeAd == null || !nativeAd.hasAdvertiserInfo()) {
            return null;
        }

        if (advertiserInfoOperator == null) {
            advertiserInfoOperator = new AdvertiserInfoOperator();
        }

        return advertiserInfoOperator;
    }

    /**
     * Removes the button from any current parent before returning it, because Android's addView
     * throws if a child already has a parent. This lets the caller place it in its own layout.
     */
    @Override
    public View getCallToActionButton() {
        if (downloadButton != null) {
            if (downloadButton.getParent() != null && downloadButton.getParent() instanceof ViewGroup) {
                ((ViewGroup) downloadButton.getParent()).removeView(downloadButton);
            }
            return downloadButton;
        }

        return null;
    }

    /**
     * Each call makes a new NativeView and drops the old reference. prepare, clear and destroy
     * then act only on the newest one.
     */
    @Override
    public ViewGroup getCustomAdContainer() {
        nativeView = new NativeView(context);
        return nativeView;
    }

    /**
     * Must follow getCustomAdContainer, because nativeView is used without a null check. It binds
     * the views the caller named explicitly, then finds any missing roles, then wires the app-info
     * views, and finally attaches the ad.
     */
    @Override
    public void prepare(View view, final TUNativePrepareInfo nativePrepareInfo) {
        try {
            View titleView = nativePrepareInfo.getTitleView();
            View descView = nativePrepareInfo.getDescView();
            View ctaView = nativePrepareInfo.getCtaView();
            View mainView = nativePrepareInfo.getMainImageView();
            View iconView = nativePrepareInfo.getIconView();

            //Reset binding flags
            titleBound = false;
            descriptionBound = false;
            ctaBound = false;
            mainImageBound = false;
            iconBound = false;

            // Explicitly supplied views always win. Fallback discovery below only fills the roles
            // still unbound.
            if (titleView != null) {
                titleBound = true;
                nativeView.setTitleView(titleView);
            }


            if (descView != null) {
                descriptionBound = true;
                nativeView.setDescriptionView(descView);
            }

            if (ctaView != null) {
                ctaBound = true;
                nativeView.setCallToActionView(ctaView);
            }

            if (iconView != null) {
                iconBound = true;
                nativeView.setIconView(iconView);
            }

            // A main view that is not an ImageView is not bound here, so fallback discovery may
            // pick an image instead.
            if (mainView != null && mainView instanceof ImageView) {
                mainImageBound = true;
                nativeView.setImageView(mainView);
            }

            // The media view is attached whether or not the other roles are bound.
            if (nativeView != null && mediaView != null) {
                nativeView.setMediaView(mediaView);
            }

            // The caller's click list, when non-empty, is searched only for the title, description
            // and call-to-action roles. Icon and main image are filled only by the tree walk,
            // which is used when the click list is empty.
            if (!titleBound || !descriptionBound || !ctaBound || !iconBound || !mainImageBound) {
                List<View> clickViewList = nativePrepareInfo.getClickViewList();
                if (clickViewList != null && clickViewList.size() > 0) {
                    for (View view1 : clickViewList) {
                        String text = "";
                        if (view1 instanceof TextView) {
                            CharSequence dataText = ((TextView) view1).getText();
                            if (dataText != null) text = dataText.toString();
                        }
                        // The checks are independent, and they match by exact text against the
                        // ad's fields. For example, if the title and the call-to-action are both
                        // "Play now", one view is bound to both roles.
                        if (!titleBound) {
                            if (text.equals(nativeAd.getTitle())) {
                                titleBound = true;
                                nativeView.setTitleView(view1);
                            }
                        }
                        if (!descriptionBound) {
                            if (text.equals(nativeAd.getDescription())) {
                                descriptionBound = true;
                                nativeView.setDescriptionView(view1);
                            }
                        }
                        if (!ctaBound) {
                            if (text.equals(nativeAd.getCallToAction())) {
                                ctaBound = true;
                                nativeView.setCallToActionView(view1);
                            }
                        }
                    }
                } else {
                    List<View> views = new ArrayList<>();
                    // The walk fills text roles as it goes and returns image views in tree order.
                    // The first image becomes the icon if that is unbound, and the next becomes
                    // the main image. For example, for [logo, banner] with both unbound, logo is
                    // the icon and banner the main image. If the icon is already bound, logo
                    // becomes the main image.
                    collectClickViews(views, nativeView);

                    for (int i = 0; i < views.size(); i++) {
                        View v = views.get(i);

                        if (!iconBound) {
                            iconBound = true;
                            nativeView.setIconView(v);
                        } else if (!mainImageBound) {
                            mainImageBound = true;
                            nativeView.setImageView(v);
                        } else {
                            break;
                        }
                    }
                }
            }

            // These views are wired only when the constructor created the app-info wrapper.
            if (getAdAppInfo() != null) {
                List<View> privacyList = new ArrayList<>();
                List<View> permissionList = new ArrayList<>();
                List<View> appInfoList = new ArrayList<>();
                // A plain TUNativePrepareInfo supplies none of these lists, so no privacy,
                // permission or detail views are wired.
                if (nativePrepareInfo instanceof TUNativePrepareExInfo) {
                    List<View> privacyClickViews = ((TUNativePrepareExInfo) nativePrepareInfo).getPrivacyClickViewList();
                    List<View> permissionClickViews = ((TUNativePrepareExInfo) nativePrepareInfo).getPermissionClickViewList();
                    List<View> appInfoClickViews = ((TUNativePrepareExInfo) nativePrepareInfo).getAppInfoClickViewList();

                    if (privacyClickViews != null && !privacyClickViews.isEmpty()) {
                        privacyList.addAll(privacyClickViews);
                    }
                    if (permissionClickViews != null && !permissionClickViews.isEmpty()) {
                        permissionList.addAll(permissionClickViews);
                    }
                    if (appInfoClickViews != null && !appInfoClickViews.isEmpty()) {
                        appInfoList.addAll(appInfoClickViews);
                    }
                }

                if (!privacyList.isEmpty()) {

                    for (int i = 0; i < privacyList.size(); i++) {
                        View view1 = privacyList.get(i);
                        if (view1 != null) {
                            // Each listed view is forced visible and opens the privacy page using
                            // the clicking view's context. A click is a no-op if appInfo is null.
                            view1.setVisibility(View.VISIBLE);
                            view1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (appInfo != null) {
                                        appInfo.showPrivacyPolicy(v.getContext());
                                    }
                                }
                            });
                        }
                    }


                }

                if (!permissionList.isEmpty()) {

                    for (int i = 0; i < permissionList.size(); i++) {
                        View view1 = permissionList.get(i);
                        if (view1 != null) {
                            // These views are also forced visible. They open the permission page
                            // for the same appInfo.
                            view1.setVisibility(View.VISIBLE);
                            view1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (appInfo != null) {
                                        appInfo.showPermissionPage(v.getContext());
                                    }
                                }
                            });
                        }
                    }
                }

                if (!appInfoList.isEmpty()) {
                    for (int i = 0; i < appInfoList.size(); i++) {
                        View view1 = appInfoList.get(i);
                        if (view1 != null) {
                            view1.setVisibility(View.VISIBLE);
                            view1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A check at click time, so a click after destroy does
                                    // nothing.
                                    if (nativeAd != null) {
                                        nativeAd.showAppDetailPage(v.getContext());
                                    }
                                }
                            });
                        }
                    }
                }
            }

            // Runs after every role view and the media view have been set on nativeView, so the ad
            // is attached together with the final bindings.
            nativeView.setNativeAd(nativeAd);

            // A separate try block, so a failure while registering or refreshing the button is
            // only logged and does not undo setNativeAd.
            try {
                if (downloadButton != null) {
                    nativeView.register(downloadButton);
                    downloadButton.refreshAppStatus();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

        } catch (Throwable e) {
            // Any throwable, including a null nativeView when no container was requested first, is
            // printed. prepare then returns with whatever bindings were already made.
            e.printStackTrace();
        }
    }


    /**
     * Recursion skips MediaView subtrees, so the SDK's own media children are never taken as the
     * icon or the main image.
     */
    private void collectClickViews(List<View> list, View view) {
        if (view instanceof ViewGroup && !(view instanceof MediaView)) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                collectClickViews(list, vg.getChildAt(i));
            }
        } else if (view instanceof ImageView) {
            // Process image view for iconImageView、mainImageView
            if (!iconBound || !mainImageBound) {
                // An image is collected only while the icon or the main image is still unbound at
                // the time it is visited.
                list.add(view);
            }
        } else if (view instanceof Button || view instanceof TextView) {
            // Button extends TextView, so the cast holds for both branches.
            String text = ((TextView) view).getText().toString();
            // Without an ad or a container, text views are passed over and nothing is bound.
            if (nativeAd != null && nativeView != null) {
                // Process text view for titleTextView、ctaTextView、textView
                if (!titleBound) {
                    if (text.equals(nativeAd.getTitle())) {
                        titleBound = true;
                        nativeView.setTitleView(view);
                    }
                }

                if (!descriptionBound) {
                    if (text.equals(nativeAd.getDescription())) {
                        descriptionBound = true;
                        nativeView.setDescriptionView(view);
                    }
                }

                if (!ctaBound) {
                    if (text.equals(nativeAd.getCallToAction())) {
                        ctaBound = true;
                        nativeView.setCallToActionView(view);
                    }
                }
            }
        }

    }

    /**
     * Only leaf views lose their listener and clickability. ViewGroups themselves keep theirs, and
     * the subtree equal to nativeView's media view is skipped.
     */
    private void clearClickListeners(View view) {
        if (view == null) {
            return;
        }
        if (view instanceof ViewGroup) {
            if (nativeView != null && view == nativeView.getMediaView()) {
                return;
            }

            ViewGroup parent = (ViewGroup) view;
            for (int i = 0; i < parent.getChildCount(); i++) {
                clearClickListeners(parent.getChildAt(i));
            }
        } else {
            view.setOnClickListener(null);
            view.setClickable(false);
        }
    }

    /**
     * Delegates to whichever nativeView is current. Both calls do nothing before a container
     * exists or after destroy.
     */
    public final class AdvertiserInfoOperator implements ITUAdvertiserInfoOperate {
        @Override
        public void showAdvertiserInfoDialog(View view, boolean isPlacedInner) {
            if (nativeView != null)
                nativeView.showAdvertiserInfoDialog(view, isPlacedInner);
        }

        @Override
        public void hideAdvertiserInfoDialog() {
            if (nativeView != null)
                nativeView.hideAdvertiserInfoDialog();
        }
    }
}
