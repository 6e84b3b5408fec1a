/*
 * Builds the JSON reply for a dsbridge call and completes the handler with it. Each public method
 * goes through result, so success and failure share one shape.
 */
package bridge;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

/**
 * Answers a page's bridge call: success is {"code":200,"msg":"","data":...} like the server's
 * envelope, failure is {"code":-1,"msg":"fail"}.
 */
public class JsCallbacks {

    public static void success(CompletionHandler<Object> handler) {
        successWithData(handler, null);
    }

    public static void successWithData(CompletionHandler<Object> handler, Object data) {
        handler.complete(result(200, "", data));
    }

    public static void fail(CompletionHandler<Object> handler) {
        handler.complete(result(-1, "fail", null));
    }

    private static JSONObject result(int code, String msg, Object data) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("code", code);
            obj.put("msg", msg);
            // A null data leaves out the data key, so success() sends only code and msg.
            if (data != null) {
                obj.put("data", data);
            }
        } catch (JSONException e) {
            // A JSONException is only printed, and whatever the object already holds is still
            // returned.
            e.printStackTrace();
        }
        return obj;
    }
}
