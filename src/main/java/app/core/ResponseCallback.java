/*
 * Handles OkHttp results for one request. It turns the body or the failure into a ResponseBean and
 * hands that to a callback.ResponseCallback on the main thread. A RequestExecutor.ResultCallback
 * also hears the end of both onFailure and onResponse. Successful bodies go through dispatchBody
 * and, for JSON objects, parseJsonBody, which reads the server's code field; every branch ends in
 * handleSuccess or handleError. Both of those drop the callback when shouldSkipCallback finds the
 * request tag stale. The responseBean field is shared state that each step fills in, so one
 * instance serves a single call.
 */
package app.core;

import android.text.TextUtils;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import account.AccountUtils;
import app.AppConfigManager;
import app.AppContext;
import http.RequestExecutor;
import http.RequestUtils;
import api.ErrorMessages;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import utils.CrashFileWriter;
import util.JsonUtil;
import logging.Logger;
import util.ToastUtils;

public class ResponseCallback implements Callback {
    /**
     * Filled in step by step by the handlers below and passed by reference to callbacks, so it
     * holds the latest outcome of this call.
     */
    public ResponseBean responseBean = new ResponseBean();
    public Type type;
    public RequestExecutor.ResultCallback listener;
    public boolean showErrorToast;
    public boolean showFailToast;
    public String requestTag;
    /**
     * showErrorToast covers network errors, HTTP-status errors and msg text on code 0.
     * showFailToast covers msg text on nonzero server codes. The listener's onFinish runs after
     * either outcome.
     */
    public ResponseCallback(String requestTag, callback.ResponseCallback callback, Type type, RequestExecutor.ResultCallback loadLisenter, boolean showErrorToast, boolean showFailToast) {
        this.callback = callback;
        this.type = type;
        this.listener = loadLisenter;
        this.showErrorToast = showErrorToast;
        this.showFailToast = showFailToast;
        this.requestTag = requestTag;
    }

    public callback.ResponseCallback callback;

    private void notifyListeners() {
        // The listener list is read now but iterated later on the main thread, where each listener
        // is told the session expired; null entries are skipped.
        final List<AppContext.AuthListener> callbacks = AppContext.getAuthListeners();
        AppContext.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                for (AppContext.AuthListener callback : callbacks) {
                    if (callback != null) {
                        callback.onAuthExpired();
                    }
                }
            }
        });
    }

    private String parseErrorMessage(String errorData, Response response) {
        try {
            // When the body parses as JSON it is re-serialized into resultJson. A parse failure is
            // only logged, and the text checks below still run.
            JSONTokener jsonTokener = new JSONTokener(errorData);
            Object object = jsonTokener.nextValue();
            responseBean.setResultJson(object.toString());
        } catch (JSONException ex) {
            Logger.logException(ex);
        }
        // A plain text search decides whether to look for a JSON message. Message wins over
        // message, which wins over res_msg. If the body is not a JSON object, the result is null.
        if (errorData.contains("message") || errorData.contains("Message") || errorData.contains("res_msg")) {
            String message = null;
            try {
                JSONObject errorJson = new JSONObject(errorData);
                if (errorJson.has("Message")) {
                    message = errorJson.getString("Message");
                } else if (errorJson.has("message")) {
                    message = errorJson.getString("message");
                } else if (errorJson.has("res_msg")) {
                    message = errorJson.getString("res_msg");
                }
            } catch (JSONException e) {
                Logger.logException(e);
                e.printStackTrace();
                Logger.debug("dealErrorData: " + e.toString());
            }
            return message;
        } else {
            // Without a message, the status picks the text: 503 returns "503", 403 returns the
            // reason phrase, and other codes return NETWORK_ERROR for an HTML page or the raw body
            // otherwise.
            if (response.code() >= 500) {
                return String.valueOf(response.code());
            } else if (response.code() >= 300 && response.code() < 500) {
                return response.message();
            } else if (isHtmlResponse(errorData)) {
                return ErrorMessages.NETWORK_ERROR;
            } else {
                return errorData;
            }
        }
    }

    private Object parseData(String data, Type type, String requestUrl) {
        Object result = JsonUtil.fromJson(data, type, requestUrl);
        return result;
    }

    private void handleError(ResponseBean responseBean) {
        // For a stale tag the caller's callback is cleared for the rest of this call and the
        // loading indicator is hidden, so no onError is delivered.
        if (shouldSkipCallback(requestTag)) {
            callback = null;
            Logger.debug("errorHandler responseInterface = null requestTag: " + requestTag);
            AccountUtils.hideLoading();
            return;
        }
        final ResponseBean rb = responseBean;
        // Delivery happens on the main thread. The callback field is read when the runnable runs,
        // so clearing it before then also drops the call.
        AppContext.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(rb);
                }
            }
        });
    }

    private boolean isHtmlResponse(String responseStr) {
        // Only the start of the body is checked, ignoring case, for an html, doctype or script
        // tag, which marks a web page rather than API data.
        return responseStr.toLowerCase().startsWith("<html") || responseStr.toLowerCase().startsWith("<!doctype html") || responseStr.toLowerCase().startsWith("<script");
    }

    private void notifyRequestFinished() {
        // Runs on the OkHttp callback thread, once per outcome, and requires listener to be
        // non-null.
        listener.onFinish(responseBean);
    }

    private void handleSuccess(Object data) {
        // Same stale-tag rule as handleError; data is delivered as parsed, and may be null.
        if (shouldSkipCallback(requestTag)) {
            callback = null;
            Logger.debug("successHandler responseInterface = null requestTag: " + requestTag);
            AccountUtils.hideLoading();
            return;
        }
        AppContext.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }
        });
    }

    public final Object parseJsonBody(Response response, String result, Type type, String requestUrl) {
        Object object = null;
        try {
            JSONObject resultObject = new JSONObject(result);
            // The code field carries the server's verdict: 0 is success, 1011 means the login
            // expired, and anything else is a business error. A body without code is treated
            // wholly as success.
            if (resultObject.has("code")) {
                int errorCode = (int) resultObject.get("code");
                if (errorCode == 0) {
                    object = parseData(result, type, requestUrl);
                    responseBean.setResultData(result);
                    handleSuccess(object);
                } else {
                    if (errorCode == 1011) {
                        // 1011 is handled like an HTTP 401: auth listeners are told, and errorDesc
                        // becomes the fixed AUTH_EXPIRED text rather than the server's msg.
                        final String errorMsg = extractMessage(resultObject);
                        notifyListeners();
                        responseBean.setErrorCode(errorCode);
                        responseBean.setErrorDesc(ErrorMessages.AUTH_EXPIRED);
                        AppContext.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                // The server's msg is shown here only when error toasts are on and
                                // fail toasts are off; with fail toasts on, the general block
                                // below shows it instead.
                                if (!TextUtils.isEmpty(errorMsg) && showErrorToast && !showFailToast) {
                                    ToastUtils.show(AppContext.getContext(),
                                            errorMsg);
                                }
                            }
                        });
                        handleError(responseBean);
                    } else {
                        String errorMessage = extractMessage(resultObject);
                        // Without a msg, the description keeps whatever errorDesc already holds;
                        // coming from onResponse, that is the preset EMPTY_RESPONSE text.
                        if (TextUtils.isEmpty(errorMessage)) {
                            errorMessage = responseBean.getErrorDesc();
                        }
                        responseBean.setResultData(result);
                        responseBean.setErrorCode(errorCode);
                        responseBean.setErrorDesc(errorMessage);
                        handleError(responseBean);
                        logResponse(response, result);
                    }
                }
                // Second toast pass, run on the current thread. A nonzero code shows msg only with
                // showFailToast, and code 0 shows it only with showErrorToast. For example, 1011
                // with both flags on shows it here, not above.
                final String errorMsg = extractMessage(resultObject);
                if (!TextUtils.isEmpty(errorMsg)) {
                    if (errorCode != 0) {
                        if (showFailToast) {
                            ToastUtils.show(AppContext.getContext(),
                                    errorMsg);
                        }
                    } else {
                        if (showErrorToast) {
                            ToastUtils.show(AppContext.getContext(),
                                    errorMsg);
                        }
                    }
                }
            } else {
                object = parseData(result, type, requestUrl);
                responseBean.setResultData(result);
                handleSuccess(object);
            }
        } catch (JSONException e) {
            Logger.logException(e);
            Logger.debug("dealRestfulData : " + e.toString() + "\n" + requestUrl);
            // A body that starts with { but is not valid JSON ends as error 10003 with the
            // network-error text.
            responseBean.setErrorCode(10003);
            responseBean.setErrorDesc(ErrorMessages.NETWORK_ERROR);
            handleError(responseBean);
        }
        return object;
    }

    public final String extractMessage(JSONObject resultObject) {
        String errorMsg = null;
        try {
            // An empty msg and the literal text null both count as no message, so callers get null
            // rather than a blank or "null" toast.
            if (resultObject.has("msg") && !TextUtils.isEmpty(resultObject.getString("msg"))) {
                errorMsg = resultObject.getString("msg");
                if ("null".equals(errorMsg)) {
                    errorMsg = null;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return errorMsg;
    }

    public final boolean shouldSkipCallback(String requestTag) {
        // A tag is stale only when the config manager rejects it and it does not contain the
        // current activity's toString; a tag containing that string still counts as live.
        return !AppConfigManager.getInstance().isTagValid(requestTag) && !requestTag.contains(AppContext
                .getCurrentActivity().toString());
    }

    public final void dispatchBody(Response response, Object object, String result, String requestUrl) {
        // Only a body starting with { goes through the code check; arrays and any other text are
        // parsed straight into type and reported as success.
        if (result.startsWith("{")) {
            parseJsonBody(response, result, type, requestUrl);
        } else if (result.startsWith("[")) {
            object = parseData(result, type, requestUrl);
            responseBean.setResultData(result);
            handleSuccess(object);
        } else {
            object = parseData(result, type, requestUrl);
            responseBean.setResultData(result);
            handleSuccess(object);
        }
    }

    public final void logResponse(Response response, String result) {
        try {
            StringBuffer sb = new StringBuffer();
            // Writes the url, the request body when present, and the response text to the crash
            // file. Any exception here is caught, so logging cannot interrupt response handling.
            String rbody = RequestUtils.getBodyString(response.request());
            sb.append(response.request().url().toString());
            sb.append("\n");
            if (!TextUtils.isEmpty(rbody)) {
                sb.append(rbody);
                sb.append("\n");
            }
            sb.append(result);
            CrashFileWriter.write(sb.toString());
            sb.delete(0, sb.length());
        } catch (Exception ex) {

        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A cancelled call gets 10006 and no toast. Any other IOException gets 10003, plus a
        // network-error toast when showErrorToast is set. Both cases reach handleError and then
        // the finish listener.
        if (call.isCanceled()) {
            responseBean.setErrorCode(10006);
            responseBean.setErrorDesc(ErrorMessages.CANCELED);
        } else {
            if (showErrorToast) {
                ToastUtils.show(AppContext.getContext(),
                        ErrorMessages.NETWORK_ERROR);
            }
            responseBean.setErrorCode(10003);
            responseBean.setErrorDesc(ErrorMessages.NETWORK_ERROR);
        }
        handleError(responseBean);
        notifyRequestFinished();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // A version_time header can only raise the stored last version time: with 100 stored, a
        // header of 90 keeps 100, while a header of 120 stores 120.
        String versionTimeHeader = response.header("version_time");
        if (!TextUtils.isEmpty(versionTimeHeader)) {
            Long version = Long.valueOf(versionTimeHeader);
            Long lastTime = AppPrefs.getLastVersionTime();
            if (version > lastTime) {
                AppPrefs.setLastVersionTime(version);
            }
           Logger.debug(String.format("%s lastTime: version_time: ", response.request().url(), version, lastTime));
        }
        // An OkHttp body can be read only once, so the text is kept in result for every branch
        // below.
        String result = response.body().string();
        if (response.isSuccessful()) {
            if (TextUtils.isEmpty(result)) {
                result = "";
            } else {
                result = result.trim();
            }
            String requestUrl = call.request().url().toString();
            if (TextUtils.isEmpty(result)) {
                responseBean.setErrorCode(10000);
                responseBean.setErrorDesc(ErrorMessages.EMPTY_RESPONSE);
                responseBean.setResultJson(result);
                // An empty 2xx body is reported through onSuccess with null data, while
                // responseBean carries code 10000 and the EMPTY_RESPONSE text.
                handleSuccess(null);
            } else {
                if (isHtmlResponse(result)) {
                    //若果是http 请求遇到网站
                    responseBean.setErrorCode(10003);
                    responseBean.setErrorDesc(ErrorMessages.NETWORK_ERROR);
                    responseBean.setResultJson(result);
                    handleError(responseBean);
                } else {
                    // 10000 and EMPTY_RESPONSE are preset defaults that parseJsonBody may
                    // overwrite.
                    responseBean.setErrorCode(10000);
                    responseBean.setErrorDesc(ErrorMessages.EMPTY_RESPONSE);
                    try {
                        JSONTokener jsonTokener = new JSONTokener(result);
                        Object object = jsonTokener.nextValue();
                        responseBean.setResultJson(object.toString());
                    } catch (JSONException ex) {
                        Logger.logException(ex);
                    }

                    dispatchBody(response, null, result, requestUrl);
                }
            }
        } else {
            // Every non-2xx response is logged before its description is chosen.
            logResponse(response, result);
            String errorData = result;
            // 401 uses the trimmed body, or the AUTH_EXPIRED text when the body is empty, and
            // tells auth listeners. 404 always reads "404". Other statuses use parseErrorMessage,
            // or the reason phrase when the body is empty.
            if (response.code() == 401) {
                if (TextUtils.isEmpty(errorData)) {
                    errorData = ErrorMessages.AUTH_EXPIRED;
                } else {
                    errorData = errorData.trim();
                }
                responseBean.setErrorCode(401);
                responseBean.setErrorDesc(errorData);
                responseBean.setResultJson(result);
                notifyListeners();
            } else if (response.code() == 404) {
                responseBean.setErrorCode(response.code());
                responseBean.setErrorDesc("404");
            } else {
                if (TextUtils.isEmpty(errorData)) {
                    errorData = response.message();
                } else {
                    errorData = parseErrorMessage(errorData, response);
                }
                responseBean.setErrorCode(response.code());
                responseBean.setErrorDesc(errorData);
            }
            // The toast reads errorDesc on the main thread, so a null or empty description shows
            // nothing.
            AppContext.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    String toastMessage = responseBean.getErrorDesc();
                    if (!TextUtils.isEmpty(toastMessage) && showErrorToast) {
                        ToastUtils.show(AppContext.getContext(),
                                toastMessage);
                    }
                }
            });
            handleError(responseBean);
        }
        // Runs after both the 2xx and the error branches, so the finish listener hears every
        // response that reaches onResponse.
        notifyRequestFinished();
    }
}
