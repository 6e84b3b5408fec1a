/*
 * Adapts java.net.URL models to Glide by wrapping each URL in a GlideUrl and delegating to
 * whatever GlideUrl-to-InputStream loader the registry provides. Fetching, caching and timeouts
 * all come from that delegate.
 */
package app.loader;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.net.URL;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public class UrlLoader implements ModelLoader<URL, InputStream> {

    public final ModelLoader<GlideUrl, InputStream> urlLoader;

    public UrlLoader(ModelLoader<GlideUrl, InputStream> urlLoader) {
        this.urlLoader = urlLoader;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(@NonNull java.net.URL model, int width, int height, @NonNull Options options) {
        // Width, height and options pass through unchanged; a new GlideUrl is created on every
        // call.
        return urlLoader.buildLoadData(new GlideUrl(model), width, height, options);
    }

    @Override
    public boolean handles(@NonNull URL model) {
        return true;
    }


    public static class Factory implements ModelLoaderFactory<java.net.URL, InputStream> {
        @NonNull
        @Override
        public ModelLoader<java.net.URL, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // The delegate is resolved through multiFactory at build time, so it reflects the
            // GlideUrl loaders registered at that moment.
            return new UrlLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {

        }
    }
}
