/*
 * Receives the result of one level image download started by PuzzleManager. A success hands the
 * response object to a SaveImageTask on the shared TaskExecutor, and that task reads cacheKey and
 * imageUrl back from this callback.
 */
package app.puzzle;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;

import com.quavonex.playstar.data.constant.LoadingAction;

import executor.TaskExecutor;

import callback.ResponseCallback;

import app.core.EventPoster;

public class ImageLoadCallback implements ResponseCallback {
    final String cacheKey;
    final String imageUrl;
    private final PuzzleManager manager;

    public ImageLoadCallback(PuzzleManager manager, String cacheKey, String imageUrl) {
        this.manager = manager;
        this.cacheKey = cacheKey;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onFailure(ResponseBean responseBean) {
        // A failure posts the same image success event that a stored download posts.
        EventPoster.postLoadingSuccessEvent(LoadingAction.ACTION_PUZZLE_IMAGE.getName());
    }

    @Override
    public void onSuccess(Object o) {
        TaskExecutor.getInstance().execute(new SaveImageTask(this, o));
    }
}
