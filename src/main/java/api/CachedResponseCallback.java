package api;

import callback.ResponseCallback;

/**
 * A ResponseCallback that is told apart when its data comes from the cache (code 10007).
 */
public interface CachedResponseCallback<T> extends ResponseCallback<T> {

    void onCached(int code, T data);
}
