// Stand-in for DSBridge's DWebView (no registry serves DSBridge): a WebView whose page calls the
// @JavascriptInterface methods of the Java objects added under a namespace, through the
// "_dsbridge" interface: call("namespace.method", "{\"data\":..., \"_dscbstub\":\"cb\"}").
// A call without a callback name runs method(Object) and returns {"code":0,"data":result};
// with one it runs method(Object, CompletionHandler) and the handler later calls the page's
// cb({"code":0,"data":result}). An unknown method answers {"code":-1}.
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps one object per namespace in a concurrent map and finds each method by its exact reflected
 * signature. An unannotated method leaves code -1. A lookup or invocation exception is printed and
 * also leaves code -1. Only the (Context, AttributeSet) constructor is offered here, unlike
 * DSBridge, which also has DWebView(Context).
 */
public class DWebView extends WebView {
    private final Map<String, Object> mJavascriptObjects = new ConcurrentHashMap<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String call(String methodName, String argStr) {
                return DWebView.this.call(methodName, argStr);
            }
        }, "_dsbridge");
    }

    /**
     * A null namespace is the default one.
     */
    public void addJavascriptObject(Object object, String namespace) {
        if (object != null) {
            mJavascriptObjects.put(namespace == null ? "" : namespace, object);
        }
    }

    public void removeJavascriptObject(String namespace) {
        mJavascriptObjects.remove(namespace == null ? "" : namespace);
    }

    String call(String methodName, String argStr) {
        JSONObject result = new JSONObject();
        try {
            result.put("code", -1);
            int dot = methodName.lastIndexOf('.');
            Object target = mJavascriptObjects.get(dot < 0 ? "" : methodName.substring(0, dot));
            String name = methodName.substring(dot + 1);
            JSONObject args = argStr == null ? new JSONObject() : new JSONObject(argStr);
            Object data = args.opt("data");
            String callback = args.optString("_dscbstub", "");
            if (target == null) {
                return result.toString();
            }
            if (!callback.isEmpty()) {
                Method method = target.getClass().getMethod(name, Object.class, CompletionHandler.class);
                if (method.isAnnotationPresent(JavascriptInterface.class)) {
                    method.invoke(target, data, newHandler(callback));
                    result.put("code", 0);
                }
            } else {
                Method method = target.getClass().getMethod(name, Object.class);
                if (method.isAnnotationPresent(JavascriptInterface.class)) {
                    Object ret = method.invoke(target, data);
                    result.put("code", 0);
                    result.put("data", ret == null ? JSONObject.NULL : ret);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result.toString();
    }

    private CompletionHandler<Object> newHandler(final String callback) {
        return new CompletionHandler<Object>() {
            @Override
            public void complete(Object retValue) {
                final JSONObject ret = new JSONObject();
                try {
                    ret.put("code", 0);
                    ret.put("data", retValue == null ? JSONObject.NULL : retValue);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        evaluateJavascript(callback + "(" + ret + ")", null);
                    }
                });
            }
        };
    }
}
