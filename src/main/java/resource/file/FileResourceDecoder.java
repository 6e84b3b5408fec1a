/*
 * Glide decoder that accepts any File source and wraps it unchanged in a FileResource, ignoring
 * the requested width, height and options.
 */
package resource.file;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.file.FileResource;

import java.io.File;

/**
 * A {@link ResourceDecoder} that wraps a {@link File} in a {@link FileResource}.
 */
public class FileResourceDecoder implements ResourceDecoder<File, File> {

    @Override
    public boolean handles(@NonNull File source, @NonNull Options options) {
        // Returning true unconditionally means this decoder claims every File it is offered.
        return true;
    }

    @Override
    public Resource<File> decode(
            @NonNull File source, int width, int height, @NonNull Options options) {
        return new FileResource(source);
    }
}
