package callback;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;

import java.io.InputStream;

/**
 * The one callback for every request. A failure is delivered as onError, which hands on to
 * onFailure and then to onFail, so whichever of the three names a caller overrides is the one
 * that runs. A response read as a stream comes to onStream, which by default hands it to onSuccess.
 */
public interface ResponseCallback<T> {

    void onSuccess(T data);

    default void onError(ResponseBean responseBean) {
        onFailure(responseBean);
    }

    default void onFailure(ResponseBean responseBean) {
        onFail(responseBean);
    }

    default void onFail(ResponseBean responseBean) {
    }

    @SuppressWarnings("unchecked")
    default void onStream(InputStream inputStream) {
        onSuccess((T) inputStream);
    }
}
