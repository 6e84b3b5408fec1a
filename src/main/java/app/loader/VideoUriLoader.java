/*
 * Glide loader that serves MediaStore video content Uris as thumbnail streams. handles accepts
 * only MediaStore video Uris. buildLoadData then returns a ThumbFetcher video fetcher only when
 * the size is within thumbnail bounds and the request's VideoDecoder.TARGET_FRAME option is -1;
 * otherwise it returns null, so this loader supplies no data. The Factory passes its context to
 * each new loader, which keeps only the application context.
 */
package app.loader;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

import java.io.InputStream;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

public class VideoUriLoader implements ModelLoader<Uri, InputStream> {

    public final Context appContext;

    public VideoUriLoader(Context context) {
        this.appContext = context.getApplicationContext();
    }

    @Nullable
    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(@NonNull Uri model, int width, int height, @NonNull Options options) {
        // Requests that name a frame other than -1 are left to other loaders, because the
        // MediaStore thumbnail is a single fixed image.
        if (MediaStoreUtil.isThumbnailSize(width, height) && isFrameUnset(options)) {
            return new ModelLoader.LoadData<>(new ObjectKey(model), ThumbFetcher.buildVideoFetcher(appContext, model));
        }
        return null;
    }

    @Override
    public boolean handles(@NonNull Uri model) {
        return MediaStoreUtil.isMediaStoreVideoUri(model);
    }

    /**
     * Returns false both when the option is absent and when it holds any value other than -1; e.g.
     * a frame of 0 yields false.
     */
    public final boolean isFrameUnset(Options options) {
        Long frame = options.get(VideoDecoder.TARGET_FRAME);
        // The null check guards the unboxing done by the comparison.
        return frame != null && frame == -1;
    }

    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {

        public final Context appContext;

        public Factory(Context context) {
            this.appContext = context;
        }

        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new VideoUriLoader(appContext);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
