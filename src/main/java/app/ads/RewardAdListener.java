/*
 * Turns SDK events for one rewarded-ad showing into app effects. On reward it records the view,
 * the cooldown time and the count, resumes music, and calls onSuccess. On failure it shows one of
 * two dialogs: a web dialog whose confirm opens the notice text as a URL and arms
 * AdSdkUtil.rewardFlag for a later AdSdkUtil.onRewardCompleted, or a retry dialog. In both cases
 * the error goes to the callback.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;

import com.apps.hidden.event.VideoActionEvent;
import com.quavonex.playstar.ui.dialog.BaseDialog;
import com.brivirix.ad.dialog.AdLoadFailureDialog;
import com.brivirix.ad.dialog.WebAdDialog;

import adjust.AdjustEventReporter;
import adcallback.AdCallbackDefaults;
import app.core.AppPrefs;
import app.core.AppStore;
import app.core.EventPoster;
import app.core.ExternalEntryTracker;
import callback.ResponseCallback;
import s7.AdCallback;

public class RewardAdListener implements AdCallback {
    /**
     * Public so AdLoadFailureCallback can restart the same request with these values.
     */
    public final Activity activity;
    public final ResponseCallback callback;
    public final String adKey;

    public RewardAdListener(Activity activity, ResponseCallback callback, String adKey) {
        this.activity = activity;
        this.callback = callback;
        this.adKey = adKey;
    }


    @Override
    public void onAdShow() {
        AdCallbackDefaults.showDefault(this);
        // Music is paused on show and resumed only in onReward.
        EventPoster.postBgmEvent("pause");
    }

    @Override
    public void onAdClick() {
        AdCallbackDefaults.clickDefault(this);
    }

    @Override
    public void onReward(Number number) {

        // The bookkeeping matches the direct-reward path in AdSdkUtil.playVideoAd and
        // AdSdkUtil.onRewardCompleted, and always counts the ad as a video.
        AdCallbackDefaults.rewardDefault(this, number);

        AdjustEventReporter.reportEcpm(null);

        VideoActionEvent.notifyVideoAction("ACTION_IDLE");

        // 记录观看
        AppStore.getInstance().recordVideoWatched();
        // 记录广告播放时间
        AppPrefs.setRewardAdTime(activity);

        EventPoster.postBgmEvent("play");

        // 记录广告播放次数
        AdCountManager.getInstance().recordAdShown(1);

        if (callback != null) {
            callback.onSuccess(adKey);
        }
    }

    @Override
    public void onAdFailed(int code, String message) {
        AdCallbackDefaults.failedDefault(this, code, message);

        String text = AppStore.getInstance().getNoticeText();
        String title = AppStore.getInstance().getReadTaskTip();
        // 加载失败时回调
        if (!TextUtils.isEmpty(text)) {
            // The dialog is stored in AdSdkUtil so onRewardCompleted can dismiss it.
            AdSdkUtil.setDialog(new WebAdDialog(activity, title).setDialogCallback(new BaseDialog.DialogCallback() {
                @Override
                public void onConfirm() {

                    // 记录当前页面退出前的状态
                    ExternalEntryTracker.getInstance().recordExitTime(activity);

                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(text);
                    intent.setData(content_url);
                    activity.startActivity(intent);
                    // The flag is armed only after the browser intent is started; the reward is
                    // paid when onRewardCompleted runs later.
                    AdSdkUtil.setRewardFlag(true);
                    AdSdkUtil.rewardAd.processReportAdvertOperateLog(1, 30601, "", null);
                }
            }));
            AdSdkUtil.getDialog().show();
        } else {
            new AdLoadFailureDialog(activity)
                    .setDialogCallback(new AdLoadFailureCallback(this))
                    .show();
        }

        // onError runs right away, even though the web dialog can still lead to onSuccess later
        // through AdSdkUtil.pendingCallback, so a caller may see an error followed by success.
        if (callback != null) {
            ResponseBean responseBean = new ResponseBean();
            responseBean.setErrorCode(code);
            responseBean.setErrorDesc(message);
            callback.onError(responseBean);
        }
    }

    @Override
    public void onAdOpened(boolean vopened) {
    }
}
