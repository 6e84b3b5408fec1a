/*
 * Glide model loader that serves MediaStore image content Uris as thumbnail input streams. The
 * Factory builds a new loader on each build call from its stored context. For each request,
 * handles accepts only MediaStore image Uris, and buildLoadData returns a ThumbFetcher-backed load
 * only when the requested size is within thumbnail bounds.
 */
package app.loader;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.InputStream;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

public class ContentUriLoader implements ModelLoader<Uri, InputStream> {

    public final Context appContext;

    public ContentUriLoader(Context context) {
        // Keeping the application context rather than the caller's context avoids holding an
        // Activity for as long as the loader lives.
        appContext = context.getApplicationContext();
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(@NonNull Uri model, int width, int height, @NonNull Options options) {
        // For sizes outside the thumbnail bounds the method returns null, so this loader supplies
        // no data for that request.
        if (MediaStoreUtil.isThumbnailSize(width, height)) {
            // The Uri itself is the cache key, so the same Uri requested at different thumbnail
            // sizes shares one key.
            return new ModelLoader.LoadData<>(new ObjectKey(model), ThumbFetcher.buildImageFetcher(appContext, model));
        }
        return null;
    }

    @Override
    public boolean handles(@NonNull Uri model) {
        return MediaStoreUtil.isMediaStoreImageUri(model);
    }

    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {

        public final Context appContext;

        public Factory(Context context) {
            appContext = context;
        }

        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new ContentUriLoader(appContext);
        }

        @Override
        public void teardown() {
        }
    }

}
