/*
 * Debug screen that collects manual test triggers for dialogs, ads, analytics events, web pages
 * and consent screens behind one click handler. onCreate inflates the layout, wires the back
 * button, shows the current local audit switch state and toasts the two ad-loading flags from
 * AppStore. onClick dispatches on the clicked view id, and most branches just build and show a
 * dialog or start another screen. The ads branch is the exception: it creates the banner adView,
 * and onPause, onResume and onDestroy then forward lifecycle calls to it.
 */
package com.quavonex.playstar.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;
import cn.ixritia.adlibrary.activity.TestAdActivity;

import com.apps.hidden.dialog.MiraVelOpenAnimDialog;
import com.apps.rookie.dialog.RookieGiftRewardDialog;
import com.apps.version_update.dialog.VersionUpdateDialog;
import com.apps.wish_draw.activity.WishDrawOpenAnimActivity;
import com.apps.wish_draw.dialog.BigRewardDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.quavonex.playstar.R;
import com.quavonex.playstar.ui.activity.base.BaseActivity;
import com.quavonex.playstar.ui.dialog.BaseDialog;
import com.quavonex.playstar.ui.dialog.InsufficientActiveDialog;
import com.quavonex.playstar.ui.dialog.TipDialog;
import com.brivirix.web.WebViewActivity;
import com.brivirix.web.WebViewUtils;

import java.util.Random;

import l1.GoogleScoreHelper;

import util.HashUtil;
import x.RandomUtils;

import adjust.AdjustSdkHelper;

import app.core.EventPoster;
import app.core.InAppReviewHelper;
import app.core.AppPrefs;
import app.core.AppStore;

import logging.Logger;
import util.ToastUtils;

import app.ads.AdSdkUtil;
import app.ads.WebCacheCleaner;
import callback.ResponseCallback;
import j1.RookieGiftHelper;

public class TestActivity extends BaseActivity {

    /**
     * Stays null until the ads button runs loadAdmobBannerView, which is why every lifecycle
     * method checks it before use.
     */
    private AdManagerAdView adView;
    /**
     * Label whose text mirrors AppPrefs.isAdIgnoreSwitch; it is assigned in onCreate, so
     * initLocalAuditSwitch must not run before that.
     */
    private Button btnLocalAuditSwitch;

    /**
     * Rewrites the button text from the stored preference. It is called at start-up and again
     * after each toggle so the label and the stored value stay in step.
     */
    private void initLocalAuditSwitch() {
        if (AppPrefs.isAdIgnoreSwitch()) {
            btnLocalAuditSwitch.setText("本地审核开关：开");
        } else {
            btnLocalAuditSwitch.setText("本地审核开关：关");
        }
    }

    /**
     * Looks up the banner view, attaches a listener that only logs each ad event, then requests an
     * ad. Calling it again attaches a fresh listener and starts another load on the same view.
     */
    private void loadAdmobBannerView() {
        adView = findViewById(R.id.ad_view);
        //设置监听
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                Logger.debug("GoogleBannerAd onAdClicked");
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Logger.debug("GoogleBannerAd onAdClosed");
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Logger.debug("GoogleBannerAd onAdFailedToLoad " + loadAdError);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                Logger.debug("GoogleBannerAd onAdImpression");
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Response info can be absent, so the mediation adapter name is logged only when
                // both the view and its response info exist.
                if (adView != null && adView.getResponseInfo() != null) {
                    ResponseInfo responseInfo = adView.getResponseInfo();
                    Logger.debug("GoogleBannerAd onAdLoaded" + responseInfo.getMediationAdapterClassName());
                } else {
                    Logger.debug("GoogleBannerAd onAdLoaded");
                }
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                Logger.debug("GoogleBannerAd onAdOpened");
            }
        });

        // A default request with no targeting or custom parameters.
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Launches this screen from any context without extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, TestActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTransparent(true);
        setContentView(R.layout.activity_test);
        btnLocalAuditSwitch = findViewById(R.id.btn_local_audit_switch);
        findViewById(R.id.iv_back).setOnClickListener(this);
        initLocalAuditSwitch();
        // Shows both AppStore ad flags each time the screen opens, so the tester sees the current
        // ad configuration at once.
        ToastUtils.showLongToast("isPreloadAd: "+AppStore.getInstance().isPreloadAdOn()+",isLoadAd: "+AppStore.getInstance().shouldLoadAd());
    }

    /**
     * The lint suppression allows switching on R.id values, which lint warns may not be
     * compile-time constants. Unmatched ids fall to the default branch and go to BaseActivity. The
     * default label sits before tv_ump, but Java matches cases by value, so tv_ump is still
     * handled by its own branch.
     */
    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {

        int viewId = view.getId();
        switch (viewId) {
            case R.id.btn_dialog:
                InsufficientActiveDialog dialog = new InsufficientActiveDialog(mActivity);
                // Fills the dialog with fixed sample values; confirming it calls
                // MainActivity.startPageGame.
                dialog.setNeedStarNum(30, 12L);
                dialog.setDialogCallback(new BaseDialog.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        super.onConfirm();
                        MainActivity.startPageGame(mContext);
                    }
                });
                dialog.show();
                break;
            case R.id.btn_wish_draw_open_anim:
                WishDrawOpenAnimActivity.startForTest(mActivity);
                break;
            case R.id.btn_local_audit_switch:
                toggleLocalAuditSwitch();
                break;
            case R.id.btn_collect_cards:
                // Picks a random category with RandomUtils and posts it as a rookie category
                // event, logging the value so the sent event can be matched in the logs.
                int number = RandomUtils.randomInt(1, 6);
                String category = String.valueOf(number);
                EventPoster.postRookieCategoryEvent(category);
                Logger.info("number: " + category);
                break;
            case R.id.btn_score:
                InAppReviewHelper.requestReview(mActivity);
                break;
            case R.id.btn_copy_account:
                // Copies the current user JSON held by AppStore to the clipboard through HashUtil.
                HashUtil.copyToClipboard(mContext, AppStore.getInstance().getUserJson());
                break;
            case R.id.btn_fake_google_score:
                GoogleScoreHelper.submitFakeScore(mActivity);
                break;
            case R.id.btn_fb_open:
                // These three buttons each send a different fixed Adjust event token and do
                // nothing else.
                AdjustSdkHelper.sendEvent("mmn6vk");
                break;
            case R.id.btn_ceshi2:
                AdjustSdkHelper.sendEvent("2188am");
                break;
            case R.id.btn_test1:
                AdjustSdkHelper.sendEvent("sf5oyy");
                break;
            case R.id.btn_interstitial_reward_ad:
            case R.id.btn_reward_interstitial:
                break;
            case R.id.btn_big_reward:
                BigRewardDialog bigRewardDialog = new BigRewardDialog(mActivity);
                bigRewardDialog.show();
                break;
            case R.id.btn_hbox_open:
                BaseDialog boxDialog = new MiraVelOpenAnimDialog(mActivity);
                boxDialog.setDialogCallback(new BaseDialog.DialogCallback() {
                    @Override
                    public void onDismissed(DialogInterface dialogInterface) {
                    }
                });
                boxDialog.show();


                break;

            case R.id.btn_rookie_gift:
                // Temporarily forces the ad-loaded flag to true so showRookieGift runs as if an ad
                // were ready, then restores the saved value. For example, a saved false is set to
                // true, the gift is shown, and the flag goes back to false.
                boolean isPreload = AppStore.getInstance().isAdLoaded();
                AppStore.getInstance().setAdLoaded(true);
                RookieGiftHelper.showRookieGift(mActivity);
                AppStore.getInstance().setAdLoaded(isPreload);
                break;
            case R.id.btn_rookie_gift_reward:
                RookieGiftRewardDialog rookieGiftRewardDialog = new RookieGiftRewardDialog(mActivity);
                // nextInt(1000) yields 0 to 999, so the reward shown ranges from 1 to 1000.
                int giftMoney = new Random().nextInt(1000) + 1;
                rookieGiftRewardDialog.setRewardNum(giftMoney);
                rookieGiftRewardDialog.show();
                break;
            case R.id.btn_topon_ad_test:
                TestAdActivity.launch(mActivity);
                break;
            case R.id.btn_reward_activity:
                RewardActivity.start(mActivity);
                break;
            case R.id.btn_turntable:
                // Opens the turntable page at the URL WebCacheCleaner builds for this context.
                WebViewUtils.openWebPage(mContext, WebCacheCleaner.getTurntableUrl(mContext));
                break;
            case R.id.btn_web:
                WebViewUtils.openWebPage(mContext, "http://apptp.test.example/test/index.html");
                break;
            case R.id.btn_web_test:
                // Loads a page bundled in the app assets directly into WebViewActivity instead of
                // going through WebViewUtils.
                WebViewActivity.start(mContext, "file:///android_asset/js-call-native.html");
                break;
            case R.id.btn_ads:
                testAds();
                break;
            case R.id.tv_adjust_event:
                AdjustEventTestActivity.start(mActivity);
                break;
            case R.id.btn_video_reward_ad:
                // Both reward branches use the same placement key and only toast success or
                // failure. They differ only in the AdSdkUtil entry point: showRewardAd here and
                // showVideoConfirm below.
                AdSdkUtil.showRewardAd(mActivity, "reward_video_default_ad", new ResponseCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        ToastUtils.show("成功");
                    }

                    @Override
                    public void onFailure(ResponseBean responseBean) {
                        ToastUtils.show("失败");
                    }
                });
                break;
            case R.id.btn_tp_reward:
                AdSdkUtil.showVideoConfirm(mActivity, "reward_video_default_ad", new ResponseCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        ToastUtils.show("成功");
                    }

                    @Override
                    public void onFailure(ResponseBean responseBean) {
                        ToastUtils.show("失败");
                    }
                });
                break;
            case R.id.btn_reward_dialog:
                // Shows a TipDialog bound to a fixed key, without further configuration.
                TipDialog tipDialog = new TipDialog(mActivity, "tp100");
                tipDialog.show();
                break;
            case R.id.btn_tp_interstitial:
                AdSdkUtil.showPlaqueAd(mActivity, "cp101");
                break;
            case R.id.btn_update_new:
                VersionUpdateDialog versionUpdateDialog = new VersionUpdateDialog(this);
                versionUpdateDialog.show();
                break;
            case R.id.btn_native_test:
                // Reads the key typed into et_native_key at click time. It is used both as the
                // TipDialog key and in the dialog message, so each click can test a different
                // placement.
                String nativeKey = ((EditText) findViewById(R.id.et_native_key)).getText().toString();
                TipDialog tp_native_test = new TipDialog(mActivity, nativeKey);
                tp_native_test.setDialogContent("Native广告测试，广告位：" + nativeKey);
                tp_native_test.setOperationCancel(null);
                tp_native_test.setOperationConfirm(R.string.text_confirm);
                tp_native_test.show();
                break;
            default:
                super.onClick(view);
                break;
            case R.id.tv_ump:
                UserMessagingPlatformActivity.start(mActivity);
                break;
        }
    }

    /**
     * Routes the ads button to the banner load, which also sets adView for the lifecycle methods.
     */
    private void testAds() {
        loadAdmobBannerView();
    }

    /**
     * Inverts the stored preference and then refreshes the label. For example, with the switch
     * off, true is stored and the label then reads on.
     */
    private void toggleLocalAuditSwitch() {
        boolean checked = true;
        if (AppPrefs.isAdIgnoreSwitch()){
            checked = false;
        }
        AppPrefs.setAdIgnoreSwitch(checked);
        initLocalAuditSwitch();
    }

    /**
     * Pauses the banner before the superclass pause, and onResume resumes it after the superclass
     * resume, so the ad view is paused while the activity is not in the foreground.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Destroys the banner before the activity goes away to release the ad view; the null check
     * covers sessions where no banner was ever loaded.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
