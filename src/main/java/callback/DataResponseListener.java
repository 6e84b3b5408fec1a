package callback;

/**
 * A ResponseCallback that also takes status updates.
 */
public interface DataResponseListener<T> extends ResponseCallback<T> {

    default void onStatus(int statusCode, Object object) {
    }
}
