/*
 * Answers the ad layer's questions about the app at call time: the account id (given as both
 * account and user id), base URL, app key and id from string resources, channel, version name and
 * register time, read from AppStore, AppContext and ChannelConfig. The load gates read AppStore
 * flags: a daily limit checked only for label 1, and a server-side ban on loading. Revenue goes to
 * AdjustSdkHelper and each show to the AdjustEventReporter method for its ad type. Activity resume
 * and pause post a background-music play or pause event.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.quavonex.playstar.R;
import com.quavonex.playstar.data.model.UserDto;

import adjust.AdjustEventReporter;
import adjust.AdjustSdkHelper;
import ads2.AdSdkService;
import app.AppContext;
import app.core.AppStore;
import app.core.EventPoster;
import channel.ChannelConfig;
import logging.Logger;

/**
 * The app's side of the AdMob stack (ads/, ads2/), handed to AdSdkProxy at start: the app's
 * account, server and channel, the load gates, and where revenue and shows are reported.
 */
public class AdSdkServiceImpl implements AdSdkService {

    /**
     * Holds whatever setUserTypeValue last stored; it is 0 until then, so getUserTypeValue reports
     * "0" before the first set.
     */
    private int mUserType;

    @Override
    public void refreshAdsValue() {
        AdSdkUtil.preloadAds(AppContext.getContext());
    }

    @Override
    public String getAccountIdValue(Context context) {
        return accountId();
    }

    private static String accountId() {
        UserDto user = AppStore.getInstance().getUser();
        // Null when no user is cached, and callers receive that null as the account or user id.
        return user == null ? null : user.getAccountId();
    }

    @Override
    public String getBaseUrlValue() {
        return AppContext.getBaseUrl();
    }

    @Override
    public String getAppKeyValue() {
        return AppContext.getString(R.string.top_on_app_key);
    }

    @Override
    public String getAppIdValue() {
        return AppContext.getString(R.string.top_on_app_id);
    }

    @Override
    public String getRegisterTimeValue() {
        return AppStore.getInstance().getRegisterTime();
    }

    @Override
    public String getUserTypeValue() {
        return String.valueOf(mUserType);
    }

    @Override
    public String getUserIdValue() {
        return accountId();
    }

    @Override
    public void onResumeActivity(Activity activity) {
        EventPoster.postBgmEvent("play");
    }

    @Override
    public void onPauseActivity(Activity activity) {
        EventPoster.postBgmEvent("pause");
    }

    @Override
    public String getChannelId(Context context) {
        return ChannelConfig.channel;
    }

    @Override
    public String getVersionName() {
        Context context = AppContext.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Null if the package manager cannot find this app's own package.
            return null;
        }
    }

    /**
     * True when today's limit for this ad type is reached (rewarded videos have one).
     */
    @Override
    public boolean isTodayAdCountLimitFlag(int adLabel) {
        // Any other label never reports a limit here, whatever the count.
        return adLabel == 1 && AppStore.getInstance().isDailyVideoLimitReached();
    }

    /**
     * True when the server forbids loading ads for this user.
     */
    @Override
    public boolean isForbidLoadAdFlag() {
        return !AppStore.getInstance().shouldLoadAd();
    }

    @Override
    public boolean isPaidUserFlag() {
        // Always false, so no user is treated as paid.
        return false;
    }

    @Override
    public void setUserTypeValue(int userFlag) {
        mUserType = userFlag;
    }

    @Override
    public void onAdRevenueValue(long price, String label) {
        AdjustSdkHelper.trackAdRevenue(price, label);
    }

    /**
     * action is the ad type, eventName the ad unit: the show goes to Adjust as that type's event.
     */
    @Override
    public void reportAdEventValue(int action, String eventName, Long ecpmPrice) {
        switch (action) {
            // Types 1 and 6 share the rewarded report; any type not listed falls to default and is
            // not reported.
            case 1:
            case 6:
                AdjustEventReporter.reportRewardedShow(eventName, ecpmPrice);
                break;
            case 2:
                AdjustEventReporter.reportInterstitialShow(eventName, ecpmPrice);
                break;
            case 3:
                AdjustEventReporter.reportBannerShow(eventName, ecpmPrice);
                break;
            case 4:
                AdjustEventReporter.reportOpenScreenShow(eventName, ecpmPrice);
                break;
            default:
                break;
        }
    }

    @Override
    public void setRemarkValue(String remark) {
        // The remark is only logged; nothing else keeps it.
        Logger.log("AdSdk remark: " + remark);
    }
}
