/*
 * Wraps Glide loads into ImageViews and skips a load when the context is already destroyed.
 * loadImage and loadPlaceholderImage both end in loadImageWithPlaceholder; loadPlaceholderImage
 * first passes through loadResizedImage. For URLs on the image CDN host, loadResizedImage appends
 * a resize query sized from the view. loadAvatar uses its own circular-crop options.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.quavonex.playstar.R;

import ui.ViewUtils;
import util.AppInfoUtils;
import logging.Logger;

public class ImageLoader {

    public static void loadPlaceholderImage(Context context, String url, ImageView target) {
        loadResizedImage(context, url, target, R.mipmap.shouye_pic_zhanwei);
    }

    public static void loadAvatar(Context context, String url, ImageView target) {
        // Crops the image to a circle and shows the default avatar drawable while the load is in
        // progress.
        RequestOptions options = new RequestOptions().circleCrop().placeholder(R.mipmap.morentouxiang);
        if (!AppInfoUtils.isDestroyed(context)) {
            Glide.with(context).load(url).apply(options).into(target);
        }
    }

    public static void loadImage(Context context, String url, ImageView target) {
        loadImageWithPlaceholder(context, url, target, null);
    }

    public static void loadImageWithPlaceholder(Context context, String url, ImageView target, Integer placeholderResId) {
        BaseRequestOptions<RequestOptions> options = new RequestOptions();
        if (placeholderResId != null) {
            options.placeholder(placeholderResId);
        }
        if (!AppInfoUtils.isDestroyed(context)) {
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(target);
        }
    }

    public static void loadResizedImage(Context context, String url, ImageView target, Integer placeholderResId) {
        if (!TextUtils.isEmpty(url) && url.contains("cdn.example")) {
            float scale = 1.2f;
            // Requested sizes are 1.2 times the view's measured size: a 100 by 50 view asks for
            // w_120 and h_60 in the query appended below.
            int width = (int) (ViewUtils.getWidth(target) * scale);
            int height = (int) (ViewUtils.getHeight(target) * scale);
            // Before the view is laid out its size is zero, so the unresized url is loaded
            // instead.
            if (width > 0 && height > 0) {
                String resizedUrl = String.format("%s?x-oss-process=image/resize,m_lfit,h_%s,w_%s", url, height, width);
                loadImageWithPlaceholder(context, resizedUrl, target, placeholderResId);
                Logger.verbose(resizedUrl);
                return;
            }
        }
        loadImageWithPlaceholder(context, url, target, placeholderResId);
    }
}
