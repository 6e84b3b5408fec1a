/*
 * Forwards ad SDK calls to one static AdSdkService delegate that setDelegate installs. Without a
 * delegate, every getter returns null, the boolean checks return false and the other calls do
 * nothing. Calls made before setDelegate get these defaults.
 */
package ads2;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdValue;

public class AdSdkProxy {

    /**
     * Replaced by each setDelegate call; null means no delegate is set.
     */
    public static AdSdkService delegate;

    public static void setDelegate(AdSdkService delegate) {
        AdSdkProxy.delegate = delegate;
    }

    /**
     * 刷新所有广告
     */
    public static void refreshAds() {
        if (delegate != null) {
            delegate.refreshAdsValue();
        }
    }

    /**
     * @return accountId
     */
    public static String getAccountId(Context context) {
        return delegate != null ? delegate.getAccountIdValue(context):null;
    }

    public static String getBaseUrl() {
        return delegate != null ? delegate.getBaseUrlValue():null;
    }

    public static String getAppKey() {
        return delegate != null ? delegate.getAppKeyValue():null;
    }

    public static String getAppId() {
        return delegate != null ? delegate.getAppIdValue():null;
    }

    public static String getRegisterTime() {
        return delegate != null ? delegate.getRegisterTimeValue():null;
    }

    public static String getUserType() {
        return delegate != null ? delegate.getUserTypeValue():null;
    }

    public static String getUserId() {
        return delegate != null ? delegate.getUserIdValue():null;
    }

    public static void onActivityResume(Activity activity) {
        if (delegate != null) {
            delegate.onResumeActivity(activity);
        }
    }

    public static void onActivityPause(Activity activity) {
        if (delegate != null) {
            delegate.onPauseActivity(activity);
        }
    }

    public static String getChannelCode(Context context) {
        return delegate != null ? delegate.getChannelId(context):null;
    }

    /**
     * Returns the delegate's version name, which AdPolicyReporter sends as versionCode.
     */
    public static String getVersionCode() {
        return delegate != null ? delegate.getVersionName():null;
    }

    /**
     * Whether today's count of this ad type is used up. The delegate's answer is not returned; this
     * always returns false.
     */
    public static boolean isTodayAdCountLimit(int adLabel) {
        if (delegate != null) {
            delegate.isTodayAdCountLimitFlag(adLabel);
        }
        return false;
    }

    /**
     * True when ads must not be loaded; false without a delegate.
     */
    public static boolean isForbidLoadAd() {
        // Returns the delegate's answer, unlike isTodayAdCountLimit, which discards it.
        if (delegate != null) {
            return delegate.isForbidLoadAdFlag();
        }
        return false;
    }

    /**
     * 判断用户是否已经购买对应的内容
     *
     * @return true: 已经购买了对应的内容, 否则, 返回 false
     */
    public static boolean isPaidUser() {
        // Short-circuits, so a missing delegate counts as not paid; the AdConfigManager lookups
        // filter slots by this value.
        return delegate != null && delegate.isPaidUserFlag();
    }

    public static void setUserType(int userFlag) {
        if (delegate != null) {
            delegate.setUserTypeValue(userFlag);
        }
    }

    /**
     * 广告收益的回调
     *
     * @param adValue AdValue
     */
    public static void onAdRevenue(AdValue adValue) {
        // Passes the revenue in micros with its currency code, so 1,500,000 micros means 1.5
        // units; adValue must not be null.
        if (delegate != null) {
            delegate.onAdRevenueValue(adValue.getValueMicros(), adValue.getCurrencyCode());
        }
    }

    /**
     * ecpmPrice is forwarded unchanged and may be null.
     */
    public static void reportAdEvent(int action, String eventName, Long ecpmPrice) {
        if (delegate != null) {
            delegate.reportAdEventValue(action, eventName, ecpmPrice);
        }
    }

    /**
     * 运营备注
     * @param remark 备注
     */
    public static void setRemark(String remark) {
        if (delegate != null) {
            delegate.setRemarkValue(remark);
        }
    }
}
