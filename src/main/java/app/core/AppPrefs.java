/*
 * Stores small app settings, counters and timestamps through PackageUtils key-value calls, with
 * keys that are fixed strings or fixed strings joined with the stored phone number, user id or
 * package name. Time limits work in pairs: a setter writes a time, and an is...Allowed method
 * compares it with the current clock. The permission prompt uses ServerClock and a fixed 48-hour
 * gap. Ad limits use System.currentTimeMillis and cooling lengths taken from AppStore.
 * Phone-scoped methods read "phoneNum" on every call, so they use whatever number is stored at
 * that moment.
 */
package app.core;

import android.content.Context;

import app.device.ServerClock;
import app.AppContext;
import user.UserIds;
import util.PackageUtils;

public class AppPrefs {

    /**
     * Read-then-write: adds one to whatever count is currently stored under "PermissionTimes".
     */
    public static void incrementPermissionTimes(Context context){
        long times = getPermissionTimes(context);
        PackageUtils.putLong(context, "PermissionTimes", times+1);
    }

    public static long getPermissionTimes(Context context){
        return PackageUtils.getLong(context, "PermissionTimes");
    }

    public static void setPermissionShowTime(Context context){
        PackageUtils.putLong(context, "LastPermissionShow", ServerClock.getInstance().getTime());
    }

    public static boolean isPermissionShowAllowed(Context context){
        long usedTime=PackageUtils.getLong(context, "LastPermissionShow");
        // With no positive show time stored, the prompt is allowed at once.
        if(usedTime<1){
            return true;
        }

        long nowTime= ServerClock.getInstance().getTime();

        // 1000*60*60*48 = 172,800,000 ms, which fits in an int. If the prompt was shown at T, a
        // check at T+47h returns false and one at T+49h returns true.
        if(nowTime-usedTime<=1000*60*60*48){//不超过48小时不提示授权
            return false;
        }
        return true;
    }

    public static void setLogined(Context context, boolean isLogined) {
        PackageUtils.putBoolean(context, "isLogined", isLogined);
    }

    public static boolean isLogined(Context context) {
        return PackageUtils.getBoolean(context, "isLogined");
    }

    public static void setLogoutOrCancellation(Context context, boolean logoutOrCancellation) {
        PackageUtils.putBoolean(context, "isLogoutOrCancellation", logoutOrCancellation);
    }

    public static void setPhoneScopedString(Context context, String key, String value) {
        // The key is the caller's key with the phone number appended, e.g. "token" and "123" give
        // "token123". Changing the stored phone number points later reads at a different entry.
        PackageUtils.putString(context, key + getPhoneNum(context), value);
    }

    public static String getPhoneNum(Context context) {
        return PackageUtils.getString(context, "phoneNum");
    }

    public static String getPhoneScopedString(Context context, String key) {
        return PackageUtils.getString(context, key + getPhoneNum(context));
    }

    public static void setAdIgnoreSwitch(boolean isIgnore) {
        PackageUtils.putBoolean(AppContext.getContext(), "key_ad_ignore_switch", isIgnore);
    }

    // 是否需要忽略广告开关
    public static boolean isAdIgnoreSwitch() {
        return PackageUtils.getBoolean(AppContext.getContext(), "key_ad_ignore_switch");
    }

    public static void setRewardAdTime(Context context) {
        // Stores the time the cooldown ends, not the time the ad was shown. With cooling 30,000 ms
        // at now = 1,000,000, it stores 1,030,000.
        PackageUtils.putLong(context, "LastRewardAdTimeKey", System.currentTimeMillis() + AppStore.getInstance().getIncentiveVideoCoolingMillis());
    }

    public static boolean isRewardAdAllowed(Context context) {
        // 没有获得过冷却时间，暂时都允许展示。
        long coolingMillis = AppStore.getInstance().getIncentiveVideoCoolingMillis();
        // A cooling length below 1 allows the ad whatever expiry is stored.
        if (coolingMillis < 1) {
            return true;
        }

        long now = System.currentTimeMillis();
        long time = PackageUtils.getLong(context, "LastRewardAdTimeKey");
        if (time < 1) {
            return true;
        }
        // Strictly less, so the ad is allowed only after the stored expiry has passed, e.g. expiry
        // 1,030,000 is still blocked at exactly 1,030,000.
        return time < now;
    }

    public static long getSecondsUntilRewardAd(Context context){
        // Negative once the expiry has passed. Integer division truncates toward zero, so 1,500 ms
        // left gives 1 and -1,500 ms gives -1.
        long secs= (PackageUtils.getLong(context, "LastRewardAdTimeKey")-System.currentTimeMillis())/1000;
        return secs;
    }

    public static void setInterstitialAdTime(Context context) {
        // Works like setRewardAdTime, but uses the general advert cooling length and its own key.
        PackageUtils.putLong(context, "LastInterstitialAdTimeKey", System.currentTimeMillis() + AppStore.getInstance().getAdvertCoolingMillis());
    }

    public static long getSecondsUntilInterstitialAd(Context context){
        return (PackageUtils.getLong(context, "LastInterstitialAdTimeKey")-System.currentTimeMillis())/1000;
    }

    public static boolean isInterstitialAdAllowed(Context context) {
        long coolingMillis = AppStore.getInstance().getAdvertCoolingMillis();
        if (coolingMillis < 1) {
            return true;
        }

        long now = System.currentTimeMillis();
        long time = PackageUtils.getLong(context, "LastInterstitialAdTimeKey");
        if (time < 1) {
            return true;
        }
        return time < now;
    }

    public static boolean isSoundEffectEnabled(Context context) {
        // Reads through getFlag while the setter writes through putBoolean under the same key.
        return PackageUtils.getFlag(context, "isSoundEffect_Key");
    }

    public static void setSoundEffectEnabled(Context context, boolean isEnabled) {
        PackageUtils.putBoolean(context, "isSoundEffect_Key", isEnabled);
    }

    // 是否今天需要显示弹窗
    public static boolean isTodayNeedShowDialog(Context context, int contentLevel, String dialogType) {
        // One key per user, level and dialog type, e.g. user "42", level 3, type "sign" give
        // "isTodayNeedShowDialog2_42_3_sign". The reset method below writes false under that same
        // key, and nothing in this class sets it back to true.
        return PackageUtils.getFlag(context, String.format("isTodayNeedShowDialog2_%s_%s_%s", UserIds.getUserId(), contentLevel, dialogType));
    }

    // 标记今天不再显示弹窗
    public static void resetTodayNeedShowDialog(Context context, int contentLevel, String dialogType) {
        PackageUtils.putBoolean(context, String.format("isTodayNeedShowDialog2_%s_%s_%s", UserIds.getUserId(), contentLevel, dialogType), false);
    }

    /**
     * 记录离开APP的时间
     *
     * @param activity
     * @param leaveAppTime
     */
    public static void setLeaveAppTime(Context activity, long leaveAppTime) {
        // The key ends with a dash character, so any reader must use this exact string.
        PackageUtils.putLong(activity, "LeaveAppTimeKey—", leaveAppTime);
    }

    /**
     * 保存LastVersionTimeKey对应的时间
     */
    public static void setLastVersionTime(long nowTime) {
        PackageUtils.putLong(AppContext.getContext(), "LastVersionTimeKey", nowTime);
    }

    public static long getLastVersionTime() {
        return PackageUtils.getLong(AppContext.getContext(), "LastVersionTimeKey");
    }

    public static String getOaid(Context context) {
        // The key is suffixed with the package name.
        return PackageUtils.getString(context, "OAID_Key_" + context.getPackageName());
    }

    public static String getAccountCode(Context context) {
        return PackageUtils.getString(context, "AccountCode");
    }

    public static void setAccountCode(Context context, String accountCode) {
        PackageUtils.putString(context, "AccountCode", accountCode);
    }
}
