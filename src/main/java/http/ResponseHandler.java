/*
 * Turns an OkHttp response into a ResponseBean and hands it to the caller. onResponse records the
 * server time and then classifies the answer. An empty 2xx body succeeds with null data, an HTML
 * body becomes a network error, and other bodies go through handlePlainBody and handleJson, which
 * read the "Code" or "code" envelope. Non-2xx answers become error beans, with a description
 * pulled from the body. Each delivery first runs ResultCallback.onResult, then posts onSuccess or
 * onError to the main thread unless the request tag is no longer valid. The single resultBean is
 * mutated throughout, so one handler serves one request.
 */
package http;

import android.text.TextUtils;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import api.ErrorMessages;
import callback.ResponseCallback;
import app.AppConfigManager;
import app.AppContext;
import app.device.ServerClock;
import util.JsonUtil;
import logging.Logger;
import util.ToastUtils;

public class ResponseHandler implements Callback {
    /**
     * deliverResult and deliverData may set this to null for a stale tag. The posted runnables
     * check for null before calling it.
     */
    public ResponseCallback listener;
    public Type responseType;
    /**
     * notifyCallback calls this without a null check, so it must be supplied.
     */
    public ResultCallback callback;
    public boolean showErrorToast;
    /**
     * Every step writes into this one bean. Posted runnables read it later, so they see its state
     * at the time they run.
     */
    public ResponseBean resultBean = new ResponseBean();//标准返回jsonBean
    public String requestTag;

    public ResponseHandler(String requestTag,
                           ResponseCallback listener,
                           Type responseType,
                           ResultCallback callback,
                           boolean showErrorToast) {
        this.listener = listener;
        this.responseType = responseType;
        this.callback = callback;
        this.showErrorToast = showErrorToast;
        this.requestTag = requestTag;
    }

    /**
     * 处理json
     *
     * @param responseParam String
     */
    public final Object handleJson(String responseParam, Type type, String url) {
        // Handles three envelopes. With "Code", only the Result field is parsed and stored. With
        // "code", the whole body is parsed and stored. An object with neither is treated as a
        // success payload. On JSONException a network error (10003) is delivered and null is
        // returned.
        Object data = null;
        try {
            JSONObject obj = new JSONObject(responseParam);
            if (obj.has("Code")) {
                // The value is expected to parse as an Integer for this cast.
                int code = (int) obj.get("Code");
                if (code == 200) {
                    // Only the Result field is stored and parsed, not the whole envelope. A
                    // missing Result throws JSONException, which ends in the 10003 branch.
                    String resultObj = obj.get("Result").toString();
                    data = parseBody(resultObj, type, url);
                    resultBean.setResultData(resultObj);
                    deliverData(data);
                } else if (code == 401) {
                    // A 401 inside a 2xx body is handled like an HTTP 401: auth listeners are
                    // notified, an optional toast is shown, and the error is delivered.
                    notifyAuthExpired();
                    resultBean.setErrorCode(401);
                    resultBean.setErrorDesc(ErrorMessages.AUTH_EXPIRED);
                    AppContext.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            String errorDesc = resultBean.getErrorDesc();
                            if (!TextUtils.isEmpty(errorDesc) && showErrorToast) {
                                ToastUtils.show(errorDesc);
                            }
                        }
                    });
                    deliverResult(resultBean);
                } else {
                    // getString throws when ErrorDesc is absent, so such a body is delivered as a
                    // 10003 network error instead of with its own code.
                    String ErrorDesc = obj.getString("ErrorDesc");
                    if (!TextUtils.isEmpty(ErrorDesc) && showErrorToast) {
                        ToastUtils.show(obj.getString("ErrorDesc"));
                    }
                    resultBean.setResultData(responseParam);
                    resultBean.setErrorCode(code);
                    resultBean.setErrorDesc(ErrorDesc);
                    deliverResult(resultBean);
                }
            } else if (obj.has("code")) {
                int code = (int) obj.get("code");
                if (code == 200) {
                    // Unlike the "Code" envelope, the whole body is parsed into the target type
                    // here.
                    data = parseBody(responseParam, type, url);
                    resultBean.setResultData(obj.toString());
                    // Even on success a non-empty msg is toasted and stored as the error
                    // description.
                    if (obj.has("msg")) {
                        String msg = obj.getString("msg");
                        if (!TextUtils.isEmpty(msg)) {
                            if (showErrorToast) {
                                ToastUtils.show(msg);
                            }
                            resultBean.setErrorDesc(obj.getString("msg"));
                        }
                    }
                    deliverData(data);
                } else if (code == 401) {
                    notifyAuthExpired();
                    resultBean.setErrorCode(401);
                    resultBean.setErrorDesc(ErrorMessages.AUTH_EXPIRED);
                    AppContext.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            String errorDesc = resultBean.getErrorDesc();
                            if (!TextUtils.isEmpty(errorDesc) && showErrorToast) {
                                ToastUtils.show(errorDesc);
                            }
                        }
                    });
                    deliverResult(resultBean);
                } else {
                    if (obj.has("msg")) {
                        String msg = obj.getString("msg");
                        if (!TextUtils.isEmpty(msg)) {
                            if (showErrorToast) {
                                ToastUtils.show(msg);
                            }
                            resultBean.setErrorDesc(obj.getString("msg"));
                        }
                    }
                    resultBean.setResultData(responseParam);
                    resultBean.setErrorCode(code);
                    deliverResult(resultBean);
                }
            } else {
                // A JSON object with neither key is parsed whole as a success payload.
                data = parseBody(obj.toString(), type, url);
                resultBean.setResultData(obj.toString());
                deliverData(data);
            }
        } catch (JSONException e) {
            Logger.logException(e);
            Logger.log("dealRestfulData : " + e.toString() + "\n" + url);
            // A malformed body ends up as 10003. Callers get null back and the listener gets
            // onError.
            resultBean.setErrorCode(10003);
            resultBean.setErrorDesc(ErrorMessages.NETWORK_ERROR);
            deliverResult(resultBean);
        }
        return data;
    }

    public final void notifyAuthExpired() {
        // The list is fetched now but walked later on the main thread, and null entries are
        // skipped.
        final List<AppContext.AuthListener> authListeners = AppContext.getAuthListeners();
        AppContext.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                for (AppContext.AuthListener listener : authListeners) {
                    if (listener != null) {
                        listener.onAuthExpired();
                    }
                }
            }
        });
    }

    /**
     * 处理字符串返回错误数据
     *
     * @param responseData String
     */
    public final String dealResultFieldErrorData(String responseData, Response response) {
        // The result JSON is set and the error text chosen. Empty input is returned as is, and
        // HTML maps to HTML_ERROR. For example, {"msg":"bad token"} yields "bad token", while
        // plain text with neither key, such as "Service Unavailable", comes back unchanged.
        String errorDesc = responseData;
        if (TextUtils.isEmpty(errorDesc)) {//无需处理
            resultBean.setResultJson(responseData);
            return errorDesc;
        }
        if (isHtml(errorDesc)) {
            resultBean.setResultJson(responseData);
            return ErrorMessages.HTML_ERROR;
        }
        try {
            resultBean.setResultJson(new JSONTokener(errorDesc).nextValue().toString());
        } catch (JSONException e) {
            Logger.logException(e);
        }
        // A cheap substring test avoids parsing when neither key name appears anywhere in the
        // text.
        if (!errorDesc.contains("ErrorDesc") && !errorDesc.contains("msg")) {
            return errorDesc;
        }
        try {
            JSONObject obj = new JSONObject(errorDesc);
            if (obj.has("ErrorDesc")) {
                errorDesc = obj.getString("ErrorDesc");
            } else if (obj.has("msg")) {
                errorDesc = obj.getString("msg");
            }
        } catch (JSONException e) {
            Logger.logException(e);
            e.printStackTrace();
            Logger.log("dealErrorData: " + e.toString());
        }
        return errorDesc;
    }

    public final boolean isHtml(String responseData) {
        // These are case-sensitive prefix checks on the already trimmed body, so a body starting
        // with "<Html" does not match.
        boolean html = responseData.startsWith("<html");
        html |= responseData.startsWith("<HTML");
        html |= responseData.startsWith("<!DOCTYPE html");
        html |= responseData.startsWith("<!DOCTYPE HTML");
        html |= responseData.startsWith("<script");
        html |= responseData.startsWith("<SCRIPT");
        return html;
    }

    public final Object parseBody(String data, Type type, String url) {
        return JsonUtil.fromJson(data, type, url);
    }

    /**
     * 通知调用者结果
     *
     * @param bean ResponseBean
     */
    public final void deliverResult(final ResponseBean bean) {
        // The result callback runs on the calling thread before the tag check, so caching happens
        // even when the listener is then dropped.
        notifyCallback();
        // A tag that is set but no longer valid suppresses delivery. An empty tag always delivers.
        if (!TextUtils.isEmpty(requestTag) && !AppConfigManager.getInstance().isTagValid(requestTag)) {
            listener = null;
            Logger.log("responseInterface = null requestTag: " + requestTag);
        } else {
            AppContext.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onError(bean);
                    }
                }
            });
        }
    }

    public final void notifyCallback() {
        callback.onResult(resultBean);
    }

    /**
     * 通知调用者结果
     */
    public final void deliverData(final Object data) {
        notifyCallback();
        // Unlike deliverResult, this also lets the app's default tag through even when it is not
        // valid.
        if (!TextUtils.isEmpty(requestTag) && !AppConfigManager.getInstance().isTagValid(requestTag) && !requestTag.equals(AppContext.getDefaultTag().toString())) {
            listener = null;
            Logger.log("responseInterface = null requestTag: " + requestTag);
        } else {
            AppContext.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onSuccess(data);
                    }
                }
            });
        }
    }

    public final void handlePlainBody(Object data, String body, String url) {
        // The body is routed by its first character. For example, "[1,2]" is parsed directly as an
        // array. "ok" with a String response type is passed through unparsed, and with any other
        // type it goes to JsonUtil.
        if (body.startsWith("{")) {
            handleJson(body, responseType, url);
        } else if (body.startsWith("[")) {
            data = parseBody(body, responseType, url);
            resultBean.setResultData(body);
            deliverData(data);
        } else {
            data = (responseType == String.class) ? body : parseBody(body, responseType, url);
            resultBean.setResultData(body);
            deliverData(data);
        }
    }

    //以下处理消息的线程化
    @Override
    public void onFailure(Call call, IOException e) {
        // A cancelled call becomes 10006 with server code "cancel" and no toast. Any other failure
        // becomes 10003, with a toast if enabled.
        if (call.isCanceled()) {
            resultBean.setErrorCode(10006);
            resultBean.setErrorDesc(ErrorMessages.CANCELED);
            resultBean.setServerErrorCode("cancel");
        } else {
            if (showErrorToast) {
                ToastUtils.show(ErrorMessages.NETWORK_ERROR);
            }
            resultBean.setErrorCode(10003);
            resultBean.setErrorDesc(ErrorMessages.NETWORK_ERROR);
            resultBean.setServerErrorCode(e.toString());
        }
        deliverResult(resultBean);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The server's clock, from the Date header every answer carries.
        Date serverDate = response.headers().getDate("Date");
        if (serverDate != null) {
            ServerClock.getInstance().setServerTime(serverDate.getTime());
        }
        // The HTTP status is stored as text. logResponse prints it as "code=".
        resultBean.setServerErrorCode(String.valueOf(response.code()));
        if (response.isSuccessful()) {
            // The whole body is read into memory here, which consumes the body.
            String resultBody = response.body().string();
            String body = (TextUtils.isEmpty(resultBody) ? "" : resultBody.trim());
            String url = call.request().url().toString();
            Object data = null;
            if (TextUtils.isEmpty(body)) {
                // An empty 2xx body still counts as success 10000, and the listener receives
                // onSuccess(null).
                resultBean.setErrorCode(10000);
                resultBean.setErrorDesc(ErrorMessages.EMPTY_RESPONSE);
                resultBean.setResultJson(body);
                deliverData(null);
            } else if (isHtml(body)) {
                resultBean.setErrorCode(10003);
                resultBean.setErrorDesc(ErrorMessages.NETWORK_ERROR);
                resultBean.setResultJson(body);
                deliverResult(resultBean);
            } else {
                // 10000 is preset before parsing. handleJson overwrites it on error envelopes, so
                // a 200 answer carrying {"code":500} reaches onError with 500.
                resultBean.setErrorCode(10000);
                resultBean.setErrorDesc(ErrorMessages.EMPTY_RESPONSE);

                try {
                    // The JSON text is normalized through JSONTokener. Non-JSON text is only
                    // logged, and resultJson is not set here.
                    resultBean.setResultJson(new JSONTokener(body).nextValue().toString());
                } catch (JSONException e) {
                    Logger.logException(e);
                }

                handlePlainBody(data, body, url);
            }
        } else {
            if (response.code() == 401) {
                // A 401 body is closed without being read, and auth listeners are notified.
                if (response.body() != null) {
                    response.body().close();
                }
                resultBean.setErrorCode(401);
                resultBean.setErrorDesc(ErrorMessages.AUTH_EXPIRED);
                notifyAuthExpired();
            } else {
                String responseString = response.body() == null ? null : response.body().string();
                // When the body is empty, the HTTP reason phrase from response.message() is used
                // as the error text instead.
                String errorMsg = dealResultFieldErrorData(TextUtils.isEmpty(responseString) ? response.message() : responseString,
                                                           response);
                resultBean.setErrorCode(response.code());
                resultBean.setErrorDesc(errorMsg);
            }
            // The toast is posted for both non-2xx branches before the error is delivered.
            AppContext.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    String errorDesc = resultBean.getErrorDesc();
                    if (!TextUtils.isEmpty(errorDesc) && showErrorToast) {
                        ToastUtils.show(errorDesc);
                    }
                }
            });
            deliverResult(resultBean);
        }
    }

    /**
     * This receives the shared resultBean before the listener does. HttpRequest uses it to save
     * cache entries.
     */
    public interface ResultCallback {
        void onResult(ResponseBean response);
    }
}
