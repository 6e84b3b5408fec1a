/*
 * Sends ad policy events to the server as background HTTP posts. The reportSimple, reportWithCpm
 * and reportWithRemark helpers all call reportAll, passing null for the remark or cpm they lack.
 * reportAll builds the parameter map and the request, then postPolicyLog adds the endpoint from
 * AdSdkProxy.getBaseUrl() and starts it. Success and failure results are ignored.
 */
package ads2;

import android.content.Context;
import android.text.TextUtils;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;
import cn.ixritia.adlibrary.data.AdParameterDto;

import java.lang.reflect.Type;
import java.util.HashMap;

import app.device.DeviceInfo;
import callback.ResponseCallback;
import http.HttpRequest;
import reflect.ResponseTypeToken;
import logging.Logger;

/**
 * 广告策略SDK的上报
 */
public class AdPolicyReporter {
    public final static AdPolicyReporter instance = new AdPolicyReporter();

    /**
     * 获取AdPolicyReporter的单例对象
     */
    public static AdPolicyReporter getInstance() {
        return instance;
    }

    /**
     * 上报策略接口
     */
    public static void reportSimple(Context context, int adType, String adKey, int action) {
        reportAll(context, adType, adKey, action, null, null);
    }

    /**
     * 上报策略接口(带 cpm)
     */
    public static void reportWithCpm(Context context, int adType, String adKey, int action, Long cpm) {
        reportAll(context, adType, adKey, action, null, cpm);
    }

    /**
     * 上报策略接口
     */
    public static void reportAll(Context context, int adType, String adKey, int action, String remark, Long cpm) {
        // Values from AdSdkProxy are null when no delegate has been set, and they are still put in
        // the map.
        HashMap<String, Object> params = new HashMap<>();
        params.put("adType", adType);
        params.put("adKey", adKey);
        params.put("leagueType", 2);
        params.put("userId", DeviceInfo.getDeviceFingerprint(context));
        params.put("action", action);
        params.put("channelCode", AdSdkProxy.getChannelCode(context));
        params.put("accountId", AdSdkProxy.getAccountId(context));
        params.put("versionCode", AdSdkProxy.getVersionCode());
        // The remark is sent only when non-empty, so a null or empty remark leaves the key out.
        if (!TextUtils.isEmpty(remark)) {
            params.put("remark", remark);
        }
        params.put("registerTime", AdSdkProxy.getRegisterTime());
        if (cpm != null) {
            try {
                // Divides cpm by 1000 in float arithmetic, so 2500 gives 2.5; very large values
                // lose precision in the float.
                params.put("cpm", (double) (cpm.longValue() / 1000f));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                Logger.error("ecpm 2 revenue e: " + e);
            }
        }

        // The parameters travel under the data field of the dto from AdParameterDto.getParamDto,
        // and the body is that dto's string form.
        AdParameterDto paramDto = AdParameterDto.getParamDto();
        paramDto.data = params;

        HttpRequest request = HttpRequest.create()
                .setRequestTag(context.toString())
                .setBody(AdParameterDto.getParamString(paramDto))
                .setListener(new ResponseCallback() {
                    // Both callbacks are empty, so a failed report is dropped with no retry or
                    // message.
                    @Override
                    public void onSuccess(Object responseBean) {
                    }

                    @Override
                    public void onFailure(ResponseBean responseBean) {
                    }
                });
        AdPolicyReporter.getInstance().postPolicyLog(request);
    }

    /**
     * 上报策略接口(带备注)
     */
    public static void reportWithRemark(Context context, int adType, String adKey, int action, String remark) {
        reportAll(context, adType, adKey, action, remark, null);
    }

    public void postPolicyLog(HttpRequest request) {
        Type responseType = new ResponseTypeToken<Object>() {
        }.getType();
        // Runs in the background with error toasts off and without restricting the request to
        // cached data.
        request.setUrl(AdSdkProxy.getBaseUrl() + "/mapi/advert/operate_policy_log")
                .setResponseType(responseType)
                .setShowErrorToast(false)
                .setCacheOnly(false)
                .executeInBackground();
    }
}
