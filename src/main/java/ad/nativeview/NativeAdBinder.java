/*
 * Fills a native ad layout from a TUNativeMaterial and records in a TUNativePrepareInfo which
 * child views the ad SDK should treat as title, description, icon, call-to-action, main image,
 * logo, source and close views. Each text field is filled and shown when non-empty and hidden with
 * GONE otherwise. The icon and main-media slots prefer a view supplied by the material and fall
 * back to a TUNativeImageView loaded from a URL. The main area's size is derived from the image
 * aspect ratio and the screen width. Every populated, clickable view is also collected into the
 * click list that is set on the prepare info at the end.
 */
package ad.nativeview;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixritia.library.topon.ad.R;
import com.torvolia.nativead.api.TUNativeImageView;
import com.torvolia.nativead.api.TUNativeMaterial;
import com.torvolia.nativead.api.TUNativePrepareExInfo;
import com.torvolia.nativead.api.TUNativePrepareInfo;

import java.util.ArrayList;
import java.util.List;

import ui.ViewUtils;

public class NativeAdBinder {
    public static void bindAdView(Context context, TUNativeMaterial material, View view, TUNativePrepareInfo tuNativePrepareInfo) {
        // Uses ViewUtils.dpToPx, not the local helper. The 5dp padding on each side is why 10dp
        // is subtracted from the width below.
        int paddingPx = ViewUtils.dpToPx(5.0F);
        view.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);

        TextView title = (TextView) view.findViewById(R.id.native_ad_title);
        TextView content = (TextView) view.findViewById(R.id.native_ad_desc);
        TextView button = (TextView) view.findViewById(R.id.native_ad_install_btn);
        TextView from = (TextView) view.findViewById(R.id.native_ad_from);
        FrameLayout iconImage = (FrameLayout) view.findViewById(R.id.native_ad_image);
        FrameLayout mainFrameLayout = (FrameLayout) view.findViewById(R.id.native_ad_content_image_area);
        TUNativeImageView logo = (TUNativeImageView) view.findViewById(R.id.native_ad_logo);
        View closeView = view.findViewById(R.id.native_ad_close);
        FrameLayout mSplashView = (FrameLayout) view.findViewById(R.id.native_ad_shake_view_container);
        FrameLayout logoFrameLayout = (FrameLayout) view.findViewById(R.id.native_ad_logo_container);

        // A null prepare info is replaced by a fresh instance, so the setters below never run on
        // null.
        if (tuNativePrepareInfo == null) {
            tuNativePrepareInfo = new TUNativePrepareInfo();
        }

        // Collects only the views that actually received content; the source label, close view and
        // ad logo are never added, so they are not registered as click targets here.
        List<View> mClickViewList = new ArrayList();
        String titleStr = material.getTitle();
        if (!TextUtils.isEmpty(titleStr)) {
            title.setText(titleStr);
            tuNativePrepareInfo.setTitleView(title);
            mClickViewList.add(title);
            title.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
        }

        String desc = material.getDescriptionText();
        if (!TextUtils.isEmpty(desc)) {
            content.setText(desc);
            tuNativePrepareInfo.setDescView(content);
            mClickViewList.add(content);
            content.setVisibility(View.VISIBLE);
        } else {
            content.setVisibility(View.GONE);
        }

        View adIconView = material.getAdIconView();
        String iconImageUrl = material.getIconImageUrl();

        // Clearing first lets a recycled layout be bound again without stacking a second icon on
        // top of the old one.
        iconImage.removeAllViews();
        // Created on every call but attached only in the URL branch below.
        TUNativeImageView logoTUNativeImageView = new TUNativeImageView(context);

        if (adIconView != null) {
            iconImage.addView(adIconView);
            tuNativePrepareInfo.setIconView(adIconView);
            mClickViewList.add(adIconView);
            iconImage.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(iconImageUrl)) {
            iconImage.addView(logoTUNativeImageView);
            logoTUNativeImageView.setImage(iconImageUrl);
            tuNativePrepareInfo.setIconView(logoTUNativeImageView);
            mClickViewList.add(logoTUNativeImageView);
            iconImage.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, unlike the GONE used for the text views, keeps the icon slot's space so
            // the surrounding layout does not shift.
            iconImage.setVisibility(View.INVISIBLE);

        }


        String callToActionText = material.getCallToActionText();
        if (!TextUtils.isEmpty(callToActionText)) {
            button.setText(callToActionText);
            tuNativePrepareInfo.setCtaView(button);
            mClickViewList.add(button);
            button.setVisibility(View.VISIBLE);
        } else {
            button.setVisibility(View.GONE);
        }

        // The media view may be null; the main-image URL below is the fallback and a fully hidden
        // area is the last resort.
        View mediaView = material.getAdMediaView(mainFrameLayout);
        int mainImageHeight = material.getMainImageHeight();
        int mainImageWidth = material.getMainImageWidth();

        // For example, a 1080px-wide screen at density 2 gives 1080 - 20 = 1060px of usable width.
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels - dpToPx(context, 10);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only landscape images with known, positive dimensions are scaled to their own ratio;
        // portrait, square or unknown sizes use the fixed ratio below.
        if (mainImageHeight > 0 && mainImageWidth > mainImageHeight) {
            // Multiplying before dividing keeps integer precision: a 1280x720 image on 1060px
            // gives 720 * 1060 / 1280 = 596px high.
            int h = mainImageHeight * screenWidth / mainImageWidth;
            layoutParams.width = screenWidth;
            layoutParams.height = h;
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Falls back to a 600:1024 ratio; with 1060px of width this gives 636000 / 1024 =
            // 621px.
            layoutParams.height = 600 * screenWidth / 1024;
        }

        mainFrameLayout.removeAllViews();
        if (mediaView != null) {
            // Android refuses to add a view that already has a parent, so a media view still
            // attached elsewhere, for example from an earlier bind, is detached first.
            if (mediaView.getParent() != null) {
                ((ViewGroup) mediaView.getParent()).removeView(mediaView);
            }
            layoutParams.gravity = Gravity.CENTER;
            mediaView.setLayoutParams(layoutParams);
            mainFrameLayout.addView(mediaView, layoutParams);

            mClickViewList.add(mediaView);
            mainFrameLayout.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(material.getMainImageUrl())) {
            TUNativeImageView mainImg = new TUNativeImageView(context);
            mainImg.setImage(material.getMainImageUrl());
            mainImg.setLayoutParams(layoutParams);
            mainFrameLayout.addView(mainImg, layoutParams);
            tuNativePrepareInfo.setMainImageView(mainImg);
            mClickViewList.add(mainImg);
            mainFrameLayout.setVisibility(View.VISIBLE);
        } else {
            mainFrameLayout.removeAllViews();
            mainFrameLayout.setVisibility(View.GONE);
        }

        // A logo view supplied by the material goes into its own container; otherwise the
        // container is hidden and the plain logo image view is used instead.
        View customAdLogoView = material.getAdLogoView();
        if (customAdLogoView != null) {
            logoFrameLayout.setVisibility(View.VISIBLE);
            logoFrameLayout.removeAllViews();
            logoFrameLayout.addView(customAdLogoView);
        } else {
            logoFrameLayout.setVisibility(View.GONE);
            String choiceIconUrl = material.getAdChoiceIconUrl();
            Bitmap mBitmapLogo = material.getAdLogo();
            // The icon URL takes precedence over the bitmap, and only this branch registers the
            // logo view with the prepare info.
            if (!TextUtils.isEmpty(choiceIconUrl)) { // Use the url of AdChoices icon.
                logo.setImage(choiceIconUrl);
                tuNativePrepareInfo.setAdLogoView(logo);
                logo.setVisibility(View.VISIBLE);
            } else if (mBitmapLogo != null) { // Bitmap of the AdChoices icon.
                logo.setImageBitmap(mBitmapLogo);
                logo.setVisibility(View.VISIBLE);
            } else {
                // Clearing the bitmap stops a recycled layout from showing a previous ad's logo.
                logo.setImageBitmap(null);
                logo.setVisibility(View.GONE);
            }

        }

        String fromStr = material.getAdFrom();
        if (!TextUtils.isEmpty(fromStr)) {
            from.setText(fromStr);
            from.setVisibility(View.VISIBLE);
        } else {
            from.setVisibility(View.GONE);
        }

        // Registered even when hidden because the material had no source text.
        tuNativePrepareInfo.setAdFromView(from);

        // Requests a 40x10dp area anchored at the bottom-end corner for the choice view.
        FrameLayout.LayoutParams choiceParam = new FrameLayout.LayoutParams(dpToPx(context, 40),
                dpToPx(context, 10));
        choiceParam.gravity = Gravity.END | Gravity.BOTTOM;
        tuNativePrepareInfo.setChoiceViewLayoutParams(choiceParam);

        tuNativePrepareInfo.setCloseView(closeView);
        tuNativePrepareInfo.setClickViewList(mClickViewList);

        // The extended prepare info also gets a separate creative click list holding only the
        // call-to-action button; the button is added even when it was hidden as GONE.
        if (tuNativePrepareInfo instanceof TUNativePrepareExInfo) {
            List<View> clickViewList = new ArrayList();
            clickViewList.add(button);
            ((TUNativePrepareExInfo) tuNativePrepareInfo).setCreativeClickViewList(clickViewList);
        }
    }

    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 5dp at density 2.625 gives
        // 13.125 + 0.5 = 13.625, which becomes 13.
        return (int) (dp * density + 0.5F);
    }
}
