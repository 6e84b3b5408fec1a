package ads2;

import android.app.Activity;
import android.content.Context;

/**
 * 开放接口
 */
public interface AdSdkService {

    /**
     * 刷新所有广告
     */
    void refreshAdsValue();

    /**
     * @return accountId
     */
    String getAccountIdValue(Context context);

    /**
     * AdPolicyReporter appends "/mapi/advert/operate_policy_log" directly to this value.
     */
    String getBaseUrlValue();

    String getAppKeyValue();

    String getAppIdValue();

    String getRegisterTimeValue();

    String getUserTypeValue();

    String getUserIdValue();

    void onResumeActivity(Activity activity);

    void onPauseActivity(Activity activity);

    /**
     * Sent as "channelCode" in policy reports.
     */
    String getChannelId(Context context);

    /**
     * Sent as "versionCode" in policy reports.
     */
    String getVersionName();

    /**
     * Whether today's count of this ad type is used up.
     */
    boolean isTodayAdCountLimitFlag(int adLabel);

    /**
     * True when ads must not be loaded.
     */
    boolean isForbidLoadAdFlag();

    /**
     * 判断用户是否已经购买对应的内容
     *
     * @return true: 已经购买了对应的内容, 否则, 返回 false
     */
    boolean isPaidUserFlag();

    /**
     * AdSdkProxy.setUserType passes userFlag through unchanged.
     */
    void setUserTypeValue(int userFlag);

    /**
     * 广告收益的回调
     */
    void onAdRevenueValue(long price, String label);

    /**
     * ecpmPrice may be null; AdSdkProxy forwards it unchanged.
     */
    void reportAdEventValue(int action, String eventName, Long ecpmPrice);

    /**
     * 运营备注
     * @param remark 备注
     */
    void setRemarkValue(String remark);
}
