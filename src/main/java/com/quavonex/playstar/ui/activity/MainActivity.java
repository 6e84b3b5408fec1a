/*
 * Hosts four bottom tabs, each backed by a lazily created fragment, along with popups, ads and
 * bound services. onCreate drops any restored fragments, builds the fragment keys, wires the
 * bottom bar and shows tab 0. It then applies intent extras through parseIntent and starts
 * reporters in initData. Tab changes run through switchContentByPosition, which records
 * lastSelIcon, swaps the visible fragment and restarts the ad timer. One shared runnable,
 * scheduled by startShowDialogAction and cancelled on back press and destroy, shows at most one
 * sign-in or gift-box dialog per instance. Bus events refresh the last tab's red point, refetch
 * user info or trigger follow-up ads.
 */
package com.quavonex.playstar.ui.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.apps.hidden.event.VideoActionEvent;
import com.apps.hidden.service.CheckVideoActionService;
import com.apps.pool.activity.PrizePoolActivity;
import com.apps.rookie.dialog.RookieGiftDialog;
import com.apps.version_update.dialog.VersionUpdateDialog;
import com.apps.wish_draw.fragment.WishDrawFragment;
import com.quavonex.playstar.R;
import com.quavonex.playstar.data.event.BaseEvent;
import com.quavonex.playstar.data.event.DialogDismissEvent;
import com.quavonex.playstar.data.event.PageCloseEvent;
import com.quavonex.playstar.data.event.UserDataEvent;
import com.quavonex.playstar.data.event.UserUIEvent;
import com.quavonex.playstar.service.BgmService;
import com.quavonex.playstar.ui.activity.base.BaseEventActivity;
import com.quavonex.playstar.ui.dialog.BaseDialog;
import com.quavonex.playstar.ui.dialog.ExitAppDialog;
import com.quavonex.playstar.ui.dialog.ExitQuestionDialog;
import com.quavonex.playstar.ui.dialog.GiftBoxDialog;
import com.quavonex.playstar.ui.dialog.SignInDialog;
import com.quavonex.playstar.ui.fragment.ArticleFragment;
import com.quavonex.playstar.ui.fragment.GameFragment;
import com.quavonex.playstar.ui.fragment.MallFragment;
import com.quavonex.playstar.ui.fragment.MineFragment;
import com.quavonex.playstar.ui.widget.NavigationbarBottom;

import app.miravel.MiraVelManager;

import ui.ViewUtils;

import j1.PopupHelper;

import app.AppContext;

import l1.TabStatsReporter;

import m1.SafetyChecker;

import app.api.PlayStarApi;

import app.ads.AdSdkUtil;

import w0.UserStatsReporter;

import tab.TabAware;

import adjust.AdjustEventReporter;
import adjust.AdjustSdkHelper;

import y0.RewardDialogHelper;

import app.core.ActivityTracker;
import app.core.AdDialogTimer;
import app.core.AppStore;
import app.core.AppUtils;
import app.core.AppWarmup;
import app.core.CrashHandler;
import app.core.SoundPlayer;

import ya.PushTokenUploader;

import logging.Logger;

/**
 * 主界面
 */
public class MainActivity
    extends BaseEventActivity
{
    public static boolean FELINK_AD_PROCESS_BY_CLIENT = false;

    /** Intent extra key for the ad id */
    public static final String INTENT_DATA_KEY_AD_ID = "intent_data_key_ad_id";

    /**
     * Bundle key for the selected tab index, written in onSaveInstanceState and read back in
     * initInstanceState.
     */
    private static final String LAST_SELECTED_POSITION_KEY = "LAST_SELECTED_POSITION";

    /**
     * tab页各页
     */
    private final static int PAGE_INDEX_FIRST = 0;
    private final static int PAGE_INDEX_SECOND = 1;
    private final static int PAGE_INDEX_THIRD = 2;
    private final static int PAGE_INDEX_FOURTH = 3;

    private final static int DEFAULT_POSITION = 0;

    /**
     * Fragment class names in tab order, also used as the FragmentManager save keys; stays null
     * until initNavigations builds it once.
     */
    private String[] mKeys;
    /**
     * Same length as mKeys; a slot stays null until getFragmentByPosition instantiates that tab.
     */
    private Fragment[] mFragments;
    /**
     * Fragment currently shown in fl_content_main; switchContent compares against it to skip
     * redundant transactions.
     */
    private Fragment currentFragment;

    /**
     * Index of the selected tab, from 0 to 3, updated on every switch and saved with the instance
     * state.
     */
    private int lastSelIcon = 0;

    private long exitTime = 0;

    private long mPressedTime = 0;
    /**
     * Records which status bar mode group setTextColorByPosition applied last, so the call runs
     * only when the group changes.
     */
    private boolean isDark = false;

    private NavigationbarBottom tabBottom;
    /**
     * Set to 4 in initView; mTabNum - 1 addresses the last tab's red point.
     */
    private int mTabNum = 0;

    private ViewGroup flContentAd;
    private Runnable mShowDialogRunnable;
    /**
     * Set once the dialog runnable runs; after that, startShowDialogAction schedules nothing for
     * this instance.
     */
    private boolean hasShownDialog;

    /**
     * Set from bindService's result and again on connect; onDestroy unbinds the video service only
     * when this is true.
     */
    private boolean isVideoIdleServiceBound;

    private final ServiceConnection mBgmServiceConn = new ServiceConnection()
    {
        @Override
        public void onServiceConnected(ComponentName name,
            IBinder service)
        {
            Logger.info(MainActivity.class.getSimpleName(),
                "BgmService>>>onServiceConnected()");
        }

        @Override
        public void onServiceDisconnected(ComponentName name)
        {
            Logger.info(MainActivity.class.getSimpleName(),
                "BgmService>>>onServiceDisconnected()");
        }
    };

    private final ServiceConnection mVideoIdleServiceConn =
        new ServiceConnection()
        {
            @Override
            public void onServiceConnected(ComponentName name,
                IBinder onService)
            {
                Logger.info(MainActivity.class.getSimpleName(),
                    "CheckVideoActionService>>>onServiceConnected()");
                // Read in onDestroy, which unbinds this connection while it is bound.
                isVideoIdleServiceBound = true;
                // On connect, the idle action is posted only when neither SafetyChecker.isUnsafe
                // nor the store's isAdLoaded flag is set.
                if(!SafetyChecker.isUnsafe() && !AppStore.getInstance().isAdLoaded()){
                    VideoActionEvent.notifyVideoAction("ACTION_IDLE");
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name)
            {
                Logger.info(MainActivity.class.getSimpleName(),
                    "CheckVideoActionService>>>onServiceDisconnected()");
            }
        };

    public static void start(Context context)
    {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * Puts the URL under "clickLinkUrl"; parseIntent reads it and forwards it to AppWarmup.onNoop
     * when it is non-empty.
     */
    public static void start(Context context, String url)
    {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("clickLinkUrl", url);
        context.startActivity(intent);
    }
    public static void startPageFirst(Context context)
    {
        startPosition(context, PAGE_INDEX_FIRST);
    }

    public static void startPageArticle(Context context)
    {
        startPosition(context, PAGE_INDEX_SECOND);
    }

    public static void startPageGame(Context context)
    {
        startPosition(context, PAGE_INDEX_THIRD);
    }

    public static void startPageMine(Context context)
    {
        startPosition(context, PAGE_INDEX_FOURTH);
    }

    /**
     * Shared by the page starters: the "position" extra selects the tab in parseIntent, which
     * ignores values outside 0 to 3.
     */
    private static void startPosition(Context context, int position)
    {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("position", position);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Same as start, but with FLAG_ACTIVITY_CLEAR_TOP, which removes activities above an existing
     * instance in the task.
     */
    public static void startClearTask(Context context)
    {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 安全措施：在 Fragment 恢复之前，先清理引用，避免 Fragment 恢复时的异常
        try {
            // 完全忽略 savedInstanceState
            if (savedInstanceState != null) {
                // The local is nulled so that initInstanceState below always takes the fresh-start
                // branch, even when the activity is recreated with saved state.
                savedInstanceState = null;
                FragmentManager restoredFm = getSupportFragmentManager();
                FragmentTransaction restoredFt = restoredFm.beginTransaction();
                // Every fragment the FragmentManager restored is removed, and commitNow runs
                // synchronously, so none of them is still attached when tab 0 is freshly added.
                for (Fragment restored : restoredFm.getFragments()) {
                    restoredFt.remove(restored);
                }
                restoredFt.commitNow();
                Logger.warn("MainActivity: cleared savedInstanceState to prevent TransactionTooLargeException");
            }
            // 手动触发垃圾回收，清理可能存在的旧引用
            System.gc();
        } catch (Exception safetyException) {
            // 捕获任何安全措施过程中的异常，不影响正常启动
            Logger.warn("MainActivity onCreate preparation error: " + safetyException.getMessage());
        }

        setContentView(R.layout.activity_main);

        // initNavigations must come before initInstanceState and parseIntent, which index mKeys
        // and mFragments; initView must also come before them, because they use tabBottom.
        initNavigations();

        initView();

        initInstanceState(savedInstanceState);

        // Runs after the default tab is shown, so a "position" extra overrides tab 0.
        parseIntent(getIntent());

        initData();

        AppWarmup.preInitWebView(mContext);

        bindService(new Intent(AppContext.getContext(), BgmService.class),
            mBgmServiceConn, Context.BIND_AUTO_CREATE);

        // The video service is bound only when there is no surprise box; the returned flag tells
        // onDestroy whether to unbind it.
        if (!MiraVelManager.getInstance().hasUserSurpriseBox()) {
            isVideoIdleServiceBound = bindService(
                new Intent(AppContext.getContext(), CheckVideoActionService.class),
                mVideoIdleServiceConn, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * From onCreate the bundle is always null, so the else branch shows tab 0. With a bundle,
     * fragments are looked up under their class-name keys and all hidden, then only the saved tab
     * is shown; getInt yields 0 if the key is missing.
     */
    private void initInstanceState(Bundle savedInstanceState)
    {
        if(savedInstanceState != null){
            // 恢复 Fragment
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();

            for (int i = 0, nKeys = mKeys.length; i < nKeys; i++) {
                mFragments[i] = fm.getFragment(savedInstanceState, mKeys[i]);
                if(mFragments[i] != null) {
                    ft.hide(mFragments[i]);
                }
            }

            // Restore last selected position
            lastSelIcon = savedInstanceState.getInt(LAST_SELECTED_POSITION_KEY);
            currentFragment = mFragments[lastSelIcon];

            if (currentFragment != null) {
                ft.show(currentFragment);
            }

            ft.commit();

            // Update UI
            tabBottom.setSelectedTab(lastSelIcon);
            setTextColorByPosition(lastSelIcon);
        } else {
            lastSelIcon = DEFAULT_POSITION;
            mFragments[0] = getFragmentByPosition(0);
            switchContent(mFragments[lastSelIcon]);
            tabBottom.setSelectedTab(lastSelIcon);
            // switchContent does nothing here because tab 0 is already current. This call still
            // applies the status bar mode, marks the tab and, unless isAdLoaded is set, starts the
            // ad timer for slot 2.
            switchContentByPosition(0, false);
        }
    }

    private void initData()
    {
        // The checker's result gates both delayed actions below; when it is true, neither the 3.5
        // s popup and attribution report nor the dialog schedule happens.
        boolean adLoaded = SafetyChecker.checkUnsafe(mActivity);
        if (!adLoaded) {
            final int delay = 3500;
            AppContext.getMainHandler().postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    PopupHelper.showPopup(mActivity);
                    AdjustSdkHelper.reportAttribution(mContext);
                }
            }, delay);
        }

        // The dialog is scheduled only when both the checker result and the store's isAdLoaded
        // flag are false.
        if (!adLoaded && !AppStore.getInstance().isAdLoaded()) {
            startShowDialogAction();
        }

        AppWarmup.checkWelcomeDelayed(mActivity, mHandler);

        CrashHandler.getInstance(this);

        PushTokenUploader.upload();

        AdjustEventReporter.fetchAdjustEvents(mActivity);
        UserStatsReporter.init(mActivity);

        // Global config and user are loaded by now (WelcomeActivity), which preloading reads.
        AdSdkUtil.preloadAds(mActivity);
        AdSdkUtil.showSplashAd(this, flContentAd);
    }

    private void initView()
    {
        ViewUtils.initStatusBar(mActivity);

        if (AppContext.isTestMode()) {
            View testEntranceView = findViewById(R.id.tv_test_entrance);
            testEntranceView.setVisibility(View.VISIBLE);
            testEntranceView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    TestActivity.start(mActivity);
                }
            });
        }

        tabBottom = (NavigationbarBottom) findViewById(R.id.tab_bottom);
        flContentAd = (ViewGroup) findViewById(R.id.fl_content_ad);

        // The three arrays are parallel by tab index. The second tab's icon, its title and, in
        // initNavigations, its fragment class all follow isInformationHidden; the first title
        // follows isAdAllowed.
        final int[] tabIds = { //
            R.id.view_tab1, //
            R.id.view_tab2, //
            R.id.view_tab3, //
            R.id.view_tab4 };

        final int[] tabDrawableNormalIds = { //
            R.drawable.tab_bottom_001_selector, //
            AppStore.getInstance().isInformationHidden() ? R.drawable.tab_bottom_002_selector
                    : R.drawable.tab_bottom_005_selector, //
            R.drawable.tab_bottom_003_selector, //
            R.drawable.tab_bottom_004_selector //
        };

        final int[] tabTitleId = { //
            AppStore.getInstance().isAdAllowed() ? R.string.items : R.string.tab_index_1, //
            AppStore.getInstance().isInformationHidden() ? R.string.tab_index_2
                    : R.string.tab_index_draw_function, //
            R.string.tab_index_3, //
            R.string.tab_index_4 }; //

        mTabNum = 4;
        tabBottom.setup(tabIds, tabDrawableNormalIds, tabTitleId);

        tabBottom.setDelegate(new NavigationbarBottom.OnTabChangeListener()
        {

            @Override
            public void onTabSelected(int position) {
                // The last tab's red point fades in unless the last tab itself was just selected.
                initRedPoint(position != tabIds.length - 1);

                // lastSelIcon is captured before switchContentByPosition overwrites it, so
                // clickItemTab can notify the previously selected fragment.
                int lastPageIndex = lastSelIcon;
                // select is true because the bar has already changed its own selection; false
                // would make switchContentByPosition call setSelectedTab again.
                switchContentByPosition(position, true);
                clickItemTab(position, lastPageIndex);
                startShowDialogAction();
                SoundPlayer.getInstance().playClick();
                TabStatsReporter.report(mActivity);
            }

            @Override
            public void onTabReselected(int position) {
            }
        });

        initRedPoint(true);
    }

    /**
     * The last tab's red point is hidden only when both sign-in and daily welfare are done;
     * otherwise it is shown, and the animation flag is passed to setRedPointState.
     */
    private void initRedPoint(boolean fadeInAnimation)
    {
        if (AppStore.getInstance().isSignedIn()
                && AppStore.getInstance().isReceiveDailyWelfare()) // 判断是签到和福利是否领取了
        {
            tabBottom.hideRedPoint(mTabNum - 1);
        } else {
            tabBottom.showRedPoint(mTabNum - 1);
            tabBottom.setRedPointState(mTabNum - 1, fadeInAnimation);
        }
    }

    /**
     * 跳转统计
     * 
     * @param page 新选中的页
     * @param pageIndex 之前选中的页
     */
    private void clickItemTab(final int page, int pageIndex)
    {
        // Maps the zero-based tab to a one-based index for recordEscalation, so tab 2 gives 3; any
        // unlisted value falls back to 1.
        int newPageIndex = 1;
        switch (page) {
            case PAGE_INDEX_SECOND:
                newPageIndex = 2;
                break;
            case PAGE_INDEX_THIRD:
                newPageIndex = 3;
                break;
            case PAGE_INDEX_FOURTH:
                newPageIndex = 4;
                break;
            default:
                break;
        }

        AppUtils.recordEscalation(mContext, newPageIndex);

        // 回调各页，以保证页面可以根据需要实现TabAware接口，实现不同页面不同的回调规则
        Fragment oldFragment = mFragments[pageIndex];
        // TabAware fragments learn of the switch: the old one gets onTabUnchecked and the new one
        // onTabSelected, while slots not yet created are skipped.
        if(oldFragment != null){
            if(oldFragment instanceof TabAware){
                ((TabAware) oldFragment).onTabUnchecked();
            }
        }
        Fragment newFragment = mFragments[page];
        if(newFragment != null){
            if(newFragment instanceof TabAware){
                ((TabAware) newFragment).onTabSelected();
            }
        }
    }

    /**
     * Lazily creates one runnable and returns that same instance every time, which removeCallbacks
     * needs in order to cancel the pending post.
     */
    private Runnable getShowDialogRunnable(){
        if(mShowDialogRunnable == null){
            mShowDialogRunnable = new Runnable()
            {
                @Override
                public void run()
                {
                    hasShownDialog = true;
                    // Flag 1 shows the sign-in dialog if the user is not signed in, and 2 shows
                    // the gift box if it is visible; any other value shows nothing, yet
                    // hasShownDialog is already set.
                    int windowFlag = AppStore.getInstance().getPopupWindowFlag();
                    switch (windowFlag){
                        case 1:
                            if (!AppStore.getInstance().isSignedIn()) {
                                new SignInDialog(mActivity).show();
                            }
                            break;
                        case 2:
                            if (AppStore.getInstance().isGiftBoxVisible()) {
                                new GiftBoxDialog(mActivity).show();
                            }
                            break;
                        default:
                            break;
                    }
                }
            };
        }
        return mShowDialogRunnable;
    }

    /**
     * 延迟弹出签到或礼盒弹窗（仅弹一次）
     */
    private void startShowDialogAction()
    {
        // Removing before posting keeps at most one run pending, so repeated calls from tab
        // switches, onResume and dialog results restart the delay rather than stack.
        if(!hasShownDialog && !AppStore.getInstance().isAdLoaded()) {
            AppContext.getMainHandler().removeCallbacks(getShowDialogRunnable());
            AppContext.getMainHandler().postDelayed(
                getShowDialogRunnable(),
                AppStore.getInstance().getSignInShowDelayMillis());
        }
    }

    @Override
    public void onClick(View v)
    {
    }

    private void backClick()
    {
        // 插屏广告
        AdSdkUtil.showDefaultInterstitial(mActivity);

        // The interstitial is requested on every back press, before this check ends the flow
        // early.
        if(AppStore.getInstance().isAdLoaded()){
            return;
        }

        if(!hasShownDialog){
            // Cancels a pending sign-in or gift-box dialog so that it does not appear over the
            // exit flows below.
            AppContext.getMainHandler().removeCallbacks(getShowDialogRunnable());
        }

        // Each remaining step returns after showing its dialog, so each press shows exactly one of
        // the reward, questionnaire or exit dialogs.
        if (!MiraVelManager.getInstance().hasUserSurpriseBox()
            && MiraVelManager.getInstance().isInMiraVelRange()) {
            //返回页面挽留彩蛋盒子入口
            RewardDialogHelper.show(mActivity, 2);
            return;
        }

        if (checkShowExitQuestionnaireDialog())
            return;

        BaseDialog dialog = new ExitAppDialog(mActivity);
        dialog.setDialogCallback(new BaseDialog.DialogCallback(){

            @Override
            public void onResult(Object... retValues)
            {
                // The dialog reports a Boolean in retValues[0]: true finishes the activity, and
                // false asks startShowDialogAction to reschedule the one-shot dialog.
                Boolean isYes = (Boolean) retValues[0];
                if(isYes){
                    finish();
                }else{
                    startShowDialogAction();
                }
            }
        });
        dialog.show();
    }

    private boolean checkShowExitQuestionnaireDialog()
    {
        // The questionnaire appears only while it is not done and the video count is zero or less.
        // Once it is dismissed, it is marked done and the activity finishes, whatever the answer.
        if (AppStore.getInstance().isQuestionnaireDone()
            || AppStore.getInstance().getVideoCount() > 0
        ) {
            return false;
        }

        BaseDialog dialog = new ExitQuestionDialog(mActivity);
        dialog.setDialogCallback(new BaseDialog.DialogCallback(){
            @Override
            public void onDismiss(DialogInterface dialog)
            {
                AppStore.getInstance().markQuestionnaireDone();
                finish();
            }
        });
        dialog.show();
        return true;
    }

    @Override
    public void onBackPressed()
    {
        backClick();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The back key is consumed on ACTION_DOWN and handled by backClick; onBackPressed routes
        // other back requests to the same method.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            backClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy()
    {
        // avoid show another dialog
        AppContext.getMainHandler().removeCallbacks(getShowDialogRunnable());
        UserStatsReporter.stopReporting();

        // BgmService is always bound in onCreate, so its connection is always unbound here; the
        // video service is unbound only when the flag says it is bound.
        unbindService(mBgmServiceConn);
        if (isVideoIdleServiceBound) {
            unbindService(mVideoIdleServiceConn);
        }
        super.onDestroy();
        // preWarmed is set true in onResume and reset here after the base destroy.
        AppWarmup.preWarmed = false;
        ActivityTracker.getInstance().clearCurrentActivity();
    }

    @Override
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        parseIntent(intent);
    }

    @Override
    public void onPause()
    {
        UserStatsReporter.stopReporting();
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Each resume retries the one-shot dialog and restarts stats reporting, which onPause and
        // onDestroy stop.
        AppWarmup.preWarmed = true;
        startShowDialogAction();
        UserStatsReporter.startReporting();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Save current selected position
        outState.putInt(LAST_SELECTED_POSITION_KEY, lastSelIcon);
        
        super.onSaveInstanceState(outState);
        // 保存Fragment状态，以便恢复
        FragmentManager fm = getSupportFragmentManager();
        // Only tabs that have been created are stored, each under its class-name key; onCreate
        // removes these restored fragments and ignores the bundle.
        for (int i = 0, nKeys = mKeys.length; i < nKeys; i++) {
            if (mFragments[i] != null)
                fm.putFragment(outState, mKeys[i], mFragments[i]);
        }
    }

    @Override
    public void onMessageEvent(BaseEvent event)
    {
        if(event instanceof UserUIEvent){
            // Refreshes the red point, without the fade-in when the last tab is the selected one.
            initRedPoint(lastSelIcon != PAGE_INDEX_FOURTH);
        }else if(event instanceof UserDataEvent){
            PlayStarApi.fetchUserInfo(mActivity);
        }else if(event instanceof PageCloseEvent){
            // getType carries the closed page's class name; each of the three known pages maps to
            // its own plaque ad slot code, and any other page shows nothing.
            if (SignInDialog.class.getName().equals(event.getType())) {
                AdSdkUtil.showPlaqueAd(mActivity, "cp103");
            } else if (SlotMachineActivity.class.getName().equals(event.getType())) {
                AdSdkUtil.showPlaqueAd(mActivity, "cp105");
            } else if (PrizePoolActivity.class.getName().equals(event.getType())) {
                AdSdkUtil.showPlaqueAd(mActivity, "cp108");
            }
        }else if(event instanceof DialogDismissEvent){
            // A dismiss event without a tag is ignored; the version-update and rookie-gift tags
            // each trigger the follow-up below.
            if(TextUtils.isEmpty(event.getTag())){
                return;
            }
            if(VersionUpdateDialog.class.getName().equals(event.getTag())){
                // After the version-update dialog, the popup is shown when the isAdLoaded flag is
                // set; otherwise the idle video action is posted.
                if(AppStore.getInstance().isAdLoaded()) {
                    PopupHelper.showPopup(mActivity);
                }else{
                    VideoActionEvent.notifyVideoAction("ACTION_IDLE");
                }
            }

            if (RookieGiftDialog.class.getName().equals(event.getTag())) {
                startShowDialogAction(); // Sign-in dialog
                VideoActionEvent.notifyVideoAction("ACTION_IDLE"); // Video popup window
            }
        }
    }

    /**
     * Positions 0 to 3 form one group and -1 the other; isDark gates the status bar call so it
     * runs only on a switch between groups, for example from -1 to 2. Any other value changes
     * nothing.
     */
    private void setTextColorByPosition(int position)
    {
        switch (position) {
            case -1:
                if (isDark) {
                    ViewUtils.setStatusBarLightMode(false, mActivity);
                    isDark = false;
                }
                break;
            case 0:
            case 1:
            case 2:
            case 3:
                if (!isDark) {
                    ViewUtils.setStatusBarLightMode(false, mActivity);
                    isDark = true;
                }
                break;
            default:
                break;
        }
    }

    /**
     * go to different part of app depending on intent
     * 
     * @param intent the intent to handle
     */
    private void parseIntent(Intent intent)
    {
        // A null intent leaves the current tab unchanged.
        if (intent == null) {
            return;
        }

        // Must run before anything touches mKeys or mFragments. In onCreate, initNavigations is
        // called directly first.
        initNavigations();

        String clickLinkUrl = intent.getStringExtra("clickLinkUrl");

        if (!TextUtils.isEmpty(clickLinkUrl)) {
            AppWarmup.onNoop(mContext, clickLinkUrl);
        }

        // The extra is applied only when 0 <= position < mKeys.length, so 5 is ignored; select is
        // false, so the bottom bar is updated to match.
        if (intent.hasExtra("position")) {
            int position = intent.getIntExtra("position", 0);
            if (position >= 0 && position < mKeys.length) {
                switchContentByPosition(position, false);
            }
        }
    }

    private void initNavigations()
    {
        // Returns once mKeys exists, so the repeat call from parseIntent keeps the existing
        // fragments.
        if (mKeys != null) {
            return;
        }
        //商城、内容推荐、游戏、我的
        mKeys = new String[] { MallFragment.class.getName(),//
            AppStore.getInstance().isInformationHidden() ? ArticleFragment.class.getName()
                    : WishDrawFragment.class.getName(),
            GameFragment.class.getName(), //
            MineFragment.class.getName(),//
        };

        // Matches mKeys in length, with every slot starting as null.
        mFragments = new Fragment[mKeys.length];
    }

    /**
     * Creates the tab's fragment on first use through its class name's no-arg constructor and
     * caches it in mFragments; on a reflection failure it logs the error and returns null.
     */
    public Fragment getFragmentByPosition(int position)
    {
        Fragment fragment = mFragments[position];
        if (fragment == null) {
            Class<?> clazz;
            try {
                clazz = Class.forName(mKeys[position]);
                fragment = (Fragment) clazz.newInstance();
                mFragments[position] = fragment;
            } catch (InstantiationException e) {
                Logger.error(e);
            } catch (IllegalAccessException e) {
                Logger.error(e);
            } catch (ClassNotFoundException e) {
                Logger.error(e);
            }
        }
        return fragment;
    }

    private void switchContentByPosition(int position, boolean select)
    {
        lastSelIcon = position;
        setTextColorByPosition(position);

        switchContent(getFragmentByPosition(position));

        if (!select) {
            tabBottom.setSelectedTab(lastSelIcon);
        }

        if (AppStore.getInstance().isAdLoaded()) {
            return;
        }
        // Each tab maps to slot 3 × position + 2, so tab 0 gives 2 and tab 3 gives 11; the timer
        // is not started at all when isAdLoaded is set.
        int slotPosition;
        switch (position) {
            case 0:
                slotPosition = 2;
                break;
            case 1:
                slotPosition = 5;
                break;
            case 2:
                slotPosition = 8;
                break;
            case 3:
                slotPosition = 11;
                break;
            default:
                slotPosition = 2;
                break;
        }
        AdDialogTimer.getInstance().startAdTimer(mActivity, slotPosition);
    }

    /**
     * Does nothing when to is already current. A fragment not yet added is added to
     * fl_content_main, hiding the current one if there is one; an added fragment is shown while
     * the current one is hidden. commitAllowingStateLoss lets the swap commit even after state has
     * been saved.
     */
    public synchronized void switchContent(Fragment to)
    {
        if (this.currentFragment != to) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (!to.isAdded() && !to.isVisible() && !to.isRemoving()) {
                if (currentFragment == null) {
                    transaction.add(R.id.fl_content_main, to).commitAllowingStateLoss();
                } else {
                    transaction.hide(currentFragment).add(R.id.fl_content_main, to)
                        .commitAllowingStateLoss();
                }
            } else {
                transaction.hide(currentFragment).show(to).commitAllowingStateLoss();
            }
            currentFragment = to;
        }
    }
}
