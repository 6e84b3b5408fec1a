/*
 * Run by TaskExecutor to store one downloaded level image. The response object is cast to an
 * InputStream and saved under the callback's cacheKey and imageUrl, then the path recorded under
 * that key is checked.
 */
package app.puzzle;

import com.quavonex.playstar.data.constant.LoadingAction;

import java.io.InputStream;

import app.AppContext;

import app.core.AppPrefs;
import app.core.AppUtils;
import app.core.EventPoster;

import image.BitmapDecoder;

import utils.CrashFileWriter;

public class SaveImageTask implements Runnable {
    private final Object is;
    private final ImageLoadCallback callback;

    public SaveImageTask(ImageLoadCallback callback, Object is) {
        this.callback = callback;
        this.is = is;
    }

    @Override
    public void run() {
        InputStream inputStream = (InputStream) is;
        AppUtils.saveDownload(AppContext.getContext(), callback.cacheKey, callback.imageUrl, inputStream);
        String path = AppPrefs.getPhoneScopedString(AppContext.getContext(), callback.cacheKey);
        // The image success event is posted only when the stored file exists and decodes to a
        // bitmap.
        if (CrashFileWriter.exists(path) && BitmapDecoder.decode(path) != null) {
            EventPoster.postLoadingSuccessEvent(LoadingAction.ACTION_PUZZLE_IMAGE.getName());
        }
    }
}
