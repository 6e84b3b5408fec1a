package q7;

import android.content.Context;
import android.text.TextUtils;

import cn.ixritia.adlibrary.data.AdParameterDto;

import java.util.HashMap;
import java.util.Map;

import app.device.DeviceInfo;
import callback.ResponseCallback;
import http.HttpRequest;
import r7.AdReportManager;
import reflect.ResponseTypeToken;

/**
 * Posts the TopOn ads' operate log to the server: one record per ad event (request, load, show,
 * click, revenue, web fallback), keyed by ad type and action code.
 */
public class AdOperateReporter {

    public static final String OPERATE_LOG_URL = "https://api.app.example/mapi/advert/operate_log";

    /**
     * @param adType 1 reward video, 2 interstitial, 4 splash, 5 native
     * @param adKey  the ad scene key of the show
     * @param action the event's action code, e.g. 30002 shown
     * @param mark   a remark (error text, currency); left out when empty
     * @param amount the eCPM or revenue of the event; left out when null
     */
    public static void report(Context context, int adType, String adKey, int action, String mark, Number amount) {
        Map<String, Object> params = new HashMap<>();
        params.put("adType", adType);
        params.put("adKey", adKey);
        params.put("action", action);
        if (!TextUtils.isEmpty(mark)) {
            params.put("remark", mark);
        }
        if (amount != null) {
            params.put("amount", amount.doubleValue());
        }
        post(context, OPERATE_LOG_URL, params);
    }

    /**
     * Sends params, with the device's user id and the channel, in the background; the answer is
     * not read.
     */
    public static void post(Context context, String url, Map<String, Object> params) {
        params.put("userId", DeviceInfo.getDeviceFingerprint(context));
        params.put("channelCode", AdReportManager.getChannel());
        AdParameterDto paramDto = AdParameterDto.getParamDto();
        paramDto.data = params;
        HttpRequest.create()
                .setRequestTag(context.toString())
                .setBody(AdParameterDto.getParamString(paramDto))
                .setListener(new ResponseCallback() {
                    @Override
                    public void onSuccess(Object data) {
                    }
                })
                .setUrl(url)
                .setResponseType(new ResponseTypeToken<Object>() {
                }.getType())
                .setShowErrorToast(false)
                .setCacheOnly(false)
                .executeInBackground();
    }
}
