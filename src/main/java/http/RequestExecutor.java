package http;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;

/**
 * What runs a request through app.core.ResponseCallback is told when the request has ended,
 * whatever its outcome.
 */
public class RequestExecutor {

    public interface ResultCallback {
        void onFinish(ResponseBean responseBean);
    }
}
