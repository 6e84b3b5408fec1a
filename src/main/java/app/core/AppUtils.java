/*
 * Static helpers shared across screens: deep-link handling, syncing of global info and account
 * counters, logout-and-restart flows, sound and vibration, saving downloads, tab styling, cooldown
 * messages and the reward-video entry points. The reward flow chains callbacks:
 * showRewardDialogWithType gives an ActionCallback to the video confirm, which leads to
 * WatchVideoCallback and then DialogCloseCallback. Both logout flows end in goToWelcome, which
 * clears the login state before showing the welcome screen. Server results are cast to an
 * AppResponseDto of the expected type and written into AppStore, after which UI events are posted.
 */
package app.core;

import app.ads.AdCountManager;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import account.AccountUtils;
import app.ads.AdSdkUtil;
import ads2.AdConfigManager;
import app.api.ItemListLoader;
import app.api.PlayStarApi;
import app.AppConfigManager;
import app.AppContext;
import cn.lanlelin.quicklibrary.custom.http.ResponseBean;

import com.google.android.material.tabs.TabLayout;
import com.quavonex.playstar.data.model.AppGlobalInfoDto;
import com.quavonex.playstar.data.model.AppResponseDto;
import com.quavonex.playstar.data.model.CtmAccountExtDto;
import com.quavonex.playstar.data.model.PageBean;
import com.quavonex.playstar.data.model.ParameterDto;
import com.quavonex.playstar.data.model.UserDto;
import com.quavonex.playstar.ui.activity.WelcomeActivity;
import com.quavonex.playstar.ui.dialog.BaseDialog;
import com.quavonex.playstar.ui.dialog.EarnGoldDialog;

import hash.HashUtil;
import callback.ResponseCallback;
import util.AppInfoUtils;
import utils.CrashFileWriter;
import util.DateUtils;
import logging.Logger;
import util.PackageUtils;
import util.StorageUtils;
import util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import wendu.dsbridge.R;

public class AppUtils {


    public static void restartApp(Activity activity) {
        goToWelcome(activity);
    }

    /**
     * A link with the app's own scheme only clears the stored link, and it is checked first, so
     * such a link never binds an invite. A link containing "#register|" and ending with "#" sends
     * the text between them for binding. Example: "x#register|AB12#" starts 10 characters after
     * the index of "#register|" and stops before the final '#', giving "AB12". Any other link is
     * ignored and stays stored.
     */
    public static void handleScheme(Activity activity, String scheme) {
        if (TextUtils.isEmpty(scheme)) {
            return;
        }
        if (scheme.startsWith(AppUtils.getAppScheme(activity) + "://")) {
            HashUtil.clear(activity);
        } else if (scheme.contains("#register|") && scheme.endsWith("#")) {
            String code = scheme.substring(scheme.indexOf("#register|") + 10, scheme.length() - 1);
            PlayStarApi.sendBindInviteMsg(activity, code, scheme);
            HashUtil.clear(activity);
        }
    }

    /**
     * Reads the APP_SCHEME_KEY manifest meta-data. When the entry is absent this returns an empty
     * string, so the prefix checked in handleScheme becomes just "://".
     */
    public static String getAppScheme(Context context) {
        Object obj = AppInfoUtils.getMetaValue(context, "APP_SCHEME_KEY");
        return obj == null ? "" : obj.toString();
    }

    /**
     * The global info is saved even when its data is null, but the ad list is replaced only when
     * data is present. Ad counters are reloaded in both cases, and the item list is fetched only
     * if AppStore reports information hidden after the save.
     */
    public static void fetchAppInfo(Context context) {
        PlayStarApi.fetchGlobalInfo(context, new ResponseCallback() {
            @Override
            public void onFailure(ResponseBean httpReq) {
            }

            @Override
            public void onSuccess(Object obj) {
                if (obj == null) {
                    return;
                }
                AppResponseDto<AppGlobalInfoDto> response = (AppResponseDto<AppGlobalInfoDto>) obj;
                AppStore.getInstance().saveAppGlobalInfo(response.data);
                if (response.data != null) {
                    AdConfigManager.getInstance().saveAdList(response.data.getAdvertiseDtos());
                }
                AdCountManager.getInstance().reload();
                if (AppStore.getInstance().isInformationHidden()) {
                    ItemListLoader.fetchItemList(null);
                }

            }
        });
    }

    /**
     * Builds a query for page 1 with 10 items per page, as a new object on each call.
     */
    public static ParameterDto createPageQuery() {
        ParameterDto query = new ParameterDto();
        query.pageQueryReq = new PageBean();
        query.pageQueryReq.page = 1;
        query.pageQueryReq.pageSize = 10;
        return query;
    }

    /**
     * Reads the UMENG_CHANNEL manifest meta-data, or returns an empty string when it is absent.
     */
    public static String getChannel(Context context) {
        Object obj = AppInfoUtils.getMetaValue(context, "UMENG_CHANNEL");
        return obj == null ? "" : obj.toString();
    }


    /**
     * A stored sound-effect preference decides once it exists. Until then the background-music
     * switch in AppStore decides.
     */
    public static boolean isSoundEnabled() {
        boolean isSoundEnabled;
        if (PackageUtils.contains(AppContext.getContext(), "isSoundEffect_Key")) {
            isSoundEnabled = AppPrefs.isSoundEffectEnabled(AppContext.getContext());
        } else {
            isSoundEnabled = AppStore.getInstance().isBgmOpen();
        }
        return isSoundEnabled;
    }


    /**
     * Shows a loading indicator and calls logout. Only on success are the local session cleared
     * and the welcome screen opened through restartApp. On failure the indicator is hidden and the
     * local login state is left untouched.
     */
    public static void syncAndRestart(Activity activity) {
        AccountUtils.showLoading(activity, false);
        PlayStarApi.logout(activity, new ResponseCallback() {
            @Override
            public void onFailure(ResponseBean httpReq) {
                AccountUtils.hideLoading();
            }

            @Override
            public void onSuccess(Object obj) {
                AccountUtils.hideLoading();
                AppUtils.restartApp(activity);
            }
        });
    }

    /**
     * Turns the login flag off, removes the account code, resets the config manager and sets the
     * logout flag before the welcome screen starts, so that screen finds a logged-out state.
     */
    public static void goToWelcome(Activity activity) {
        AppPrefs.setLogined(activity, false);
        AppPrefs.setAccountCode(activity, null);
        AppConfigManager.getInstance().reset();
        AppPrefs.setLogoutOrCancellation(activity, true);
        WelcomeActivity.start(activity);
    }

    /**
     * Reports an interface show at most once per calendar day for each tradeTypeId. The last
     * report time is stored under the prefix plus the id; for example, id 7 uses
     * "escalation_key_prefix7". The time is saved only after the report call has been issued.
     */
    public static void recordEscalation(Context context, int tradeTypeId) {
        String key = "escalation_key_prefix" + tradeTypeId;
        long now = System.currentTimeMillis();
        Long lastReadTime = PackageUtils.getLong(AppContext.getContext(), key);
        if (DateUtils.isSameDay(lastReadTime, now)) {
            return;
        }
        PlayStarApi.reportInterfaceShow(context, tradeTypeId);
        PackageUtils.putLong(AppContext.getContext(), key, now);
    }

    /**
     * Follows the same flow as syncAndRestart, but calls logoutAccount on the server.
     */
    public static void refreshAndRestart(Activity activity) {
        AccountUtils.showLoading(activity, false);
        PlayStarApi.logoutAccount(activity, new ResponseCallback() {
            @Override
            public void onFailure(ResponseBean httpReq) {
                AccountUtils.hideLoading();
            }

            @Override
            public void onSuccess(Object obj) {
                AccountUtils.hideLoading();
                AppUtils.restartApp(activity);
            }
        });
    }




    /**
     * Posts a play event only while AppStore.initialized is false and sound is enabled.
     * ActivityTracker calls this when the app returns from the background.
     */
    public static void playSoundIfEnabled() {
        if (!AppStore.initialized && isSoundEnabled()) {
            EventPoster.postBgmEvent("play");
        }
    }


    // 同步用户信息
    public static void syncAccountInfo(final Activity activity) {
        // The refresh-active event is posted on every success, before the null checks. The six
        // counters are copied onto the cached user, saved and announced through the user UI event
        // only when both a cached user and response data exist.
        PlayStarApi.fetchShareInfo(activity, new ResponseCallback() {
            @Override
            public void onFailure(ResponseBean httpReq) {
            }

            @Override
            public void onSuccess(Object obj) {
                EventPoster.postRefreshActiveEvent();

                if (obj == null || AppStore.getInstance().getUser() == null) {
                    return;
                }
                AppResponseDto<CtmAccountExtDto> response = (AppResponseDto<CtmAccountExtDto>) obj;
                CtmAccountExtDto ctmAccountExtDto = response.data;
                if (ctmAccountExtDto == null) {
                    return;
                }
                UserDto user = AppStore.getInstance().getUser();
                user.setGold(ctmAccountExtDto.getGold());
                user.setDiamond(ctmAccountExtDto.getDiamond());
                user.setActive(ctmAccountExtDto.getActive());
                user.setVideoNum(ctmAccountExtDto.getVideoNum());
                user.setInviteNum(ctmAccountExtDto.getInviteNum());
                user.setGoodInviteNum(ctmAccountExtDto.getGoodInviteNum());
                AppStore.getInstance().saveUser(AppContext.getContext(), user);
                EventPoster.postUserUIEvent();
            }
        });
    }



    // 振动效果
    public static void vibrate() {
        // The pattern waits 100 ms, vibrates 200 ms, pauses 100 ms and vibrates 200 ms again.
        // Repeat index -1 plays it once.
        Vibrator vibrator = (Vibrator) AppContext.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(new long[]{100, 200, 100, 200}, -1);
    }

    public static void showRewardDialog(final Activity activity, final String msg) {
        // Type 2 is the video reward type used when no type is given.
        showRewardDialogWithType(activity, msg, 2);
    }

    public static void showRewardDialogWithType(final Activity activity, final String msg, int type) {
        // The ActionCallback carries activity, type and message through the whole reward chain.
        // DialogCloseCallback later uses the type and message to choose an interstitial.
        AdSdkUtil.showVideoConfirm(activity, msg, new ActionCallback(activity, type, msg));
    }




    // 保存文件下载
    public static void saveDownload(Context context, String resName, String mime, InputStream is) {
        // The file name is resName plus an extension derived from the MIME type, placed in the
        // Downloads directory given by StorageUtils. The saved path is stored under resName only
        // after a full copy and flush.
        FileOutputStream fileOutputStream = null;
        try {
            String downloadDir = StorageUtils.getDirPath(context, "Downloads");
            String fileName = resName + "." + CrashFileWriter.getExtension(mime);
            String address = downloadDir + File.separator + fileName;
            Logger.log("fileName: " + fileName + ",address: " + address);

            // 创建文件并将数据写入其中
            File file = new File(address);
            fileOutputStream = new FileOutputStream(file);
            byte[] bytes = new byte[2048]; // 2 KB缓冲区
            int read;
            // Copies in 2 KB chunks, writing only the bytes actually read each time, until read
            // returns -1.
            while ((read = is.read(bytes)) != -1) {
                fileOutputStream.write(bytes, 0, read);
            }
            // 确保所有数据都被写入文件
            fileOutputStream.flush();
            AppPrefs.setPhoneScopedString(context, resName, address);
        } catch (Exception e) {
        } finally {
            // Both streams are closed here, including the caller's input stream, so callers must
            // not reuse it. If any step above throws, the path is not stored and the exception
            // does not reach the caller.
            try {
                if (is != null) {
                    is.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException ignored) {
            }
        }
    }


    // 选中的选项卡换成自定义文字视图，取消选中时移除
    public static void setupTabs(final Context context, final TabLayout mTabLayout, final int tabTextColorId) {
        // Each selection creates a fresh TextView as the tab's custom view, and unselection
        // removes it, so only the selected tab shows the custom styling.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView textView = new TextView(context);
                // applyDimension with COMPLEX_UNIT_PX returns the value unchanged, so size is 17
                // and the text is set to 17 sp.
                float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 17, context.getResources().getDisplayMetrics());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
                textView.setTextColor(context.getResources().getColor(tabTextColorId));
                textView.setText(tab.getText());
                tab.setCustomView(textView);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public static void setupTabsDefault(final Context context, final TabLayout mTabLayout) {
        setupTabs(context, mTabLayout, R.color.text_white);
    }

    /**
     * Shows a toast only when AppContext reports debug mode. The message is logged in every case.
     */
    public static void logMessage(String msg) {
        if (AppContext.isDebug()) {
            ToastUtils.show(AppContext.getContext(), msg);
        }
        Logger.log(msg);
    }

    public static void showInterstitialCooldown(Activity activity) {
        // The cooldown string resource is formatted with the remaining seconds from AppPrefs and
        // passed to logMessage, so it appears as a toast only in debug mode.
        String message = String.format(activity.getString(com.quavonex.playstar.R.string.ad_interstitial_cool_time), AppPrefs.getSecondsUntilInterstitialAd(activity));
        logMessage(message);
    }

    public static void showRewardCooldown(Activity activity) {
        String message = String.format(activity.getString(com.quavonex.playstar.R.string.ad_reward_cool_time), AppPrefs.getSecondsUntilRewardAd(activity));
        logMessage(message);
    }

    public static void showEarnGold(Activity context) {
        showEarnGoldDialog(context, null);
    }

    /**
     * Confirming the dialog starts the reward video with type 2 and message "sp101". When the
     * reward dialog later closes, DialogCloseCallback therefore shows interstitial "cp014".
     */
    public static void showEarnGoldDialog(final Activity activity, String inviteCode) {
        BaseDialog dialog = new EarnGoldDialog(activity, inviteCode);
        dialog.setDialogCallback(new BaseDialog.DialogCallback() {
            @Override
            public void onConfirm() {
                AppUtils.showRewardDialog(activity, "sp101");
            }
        });
        dialog.show();
    }
}
