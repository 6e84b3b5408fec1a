/*
 * Receives the answer to a video-confirm step. On success it requests the module reward for the
 * stored activity and type. It hands itself to a WatchVideoCallback so later steps can read the
 * activity, type and message.
 */
package app.core;

import android.app.Activity;

import app.api.PlayStarApi;
import cn.lanlelin.quicklibrary.custom.http.ResponseBean;
import callback.ResponseCallback;

public class ActionCallback implements ResponseCallback {
    public final Activity activity;
    public final int type;
    public final String message;

    public ActionCallback(Activity activity, int type, String message) {
        this.activity = activity;
        this.type = type;
        this.message = message;
    }

    @Override
    public void onFailure(ResponseBean httpReq) {

    }

    @Override
    public void onSuccess(Object obj) {
        PlayStarApi.watchVideoByModule(activity, this.type, new WatchVideoCallback(this));

    }
}
