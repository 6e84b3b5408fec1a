package callback;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;

import logging.Logger;

/**
 * Shared handling of a failed request: the error is logged with the callback that got it. The
 * toast, if any, is already shown by the request path.
 */
public class ResponseHelper {

    public static void handleError(ResponseCallback callback, ResponseBean responseBean) {
        if (responseBean == null) {
            Logger.log("request failed: " + callback);
            return;
        }
        Logger.log("request failed: " + callback + " " + responseBean.getFullErrorInfo());
    }
}
