/*
 * Shared base for the app's dialogs. Each constructor builds the whole dialog at once: it stores
 * the owner activity, takes content from onCreateContentView or else onCreateLayoutId, then runs
 * initDialogWindow, initView and initData. So subclass hooks run before the subclass's own
 * constructor body and field initializers. Dialogs built with the themed constructors follow the
 * activity lifecycle to pause and resume an optional banner. Dismissal undoes that, destroys the
 * banner, and notifies the DialogCallback and DialogDismissEvent. A native ad shown in
 * view_template leads to a fresh native preload once the window detaches.
 */
package com.quavonex.playstar.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.activity.ComponentActivity;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.ads.nativetemplates.TemplateView;
import com.quavonex.playstar.R;
import com.quavonex.playstar.data.event.DialogDismissEvent;

import app.ads.AdSdkUtil;
import ads.BannerAd;

import app.core.SoundPlayer;

import logging.Logger;

import app.AppContext;

public abstract class BaseDialog extends Dialog implements View.OnClickListener, DefaultLifecycleObserver, DialogInterface.OnShowListener, DialogInterface.OnDismissListener {
    protected final String TAG = this.getClass().getSimpleName();
    protected Context mContext;

    protected DialogCallback dialogCallback;

    public BaseDialog(@NonNull Activity context) {
        this(context, R.style.dialog_40);
    }


    /**
     * Whether the last loadNativeAd call placed an ad; read in onDetachedFromWindow to decide on
     * preloading.
     */
    private boolean showNativeResult;

    public BaseDialog(@NonNull Activity context, int themeResId) {
        super(context, themeResId);
        // Lets onResume and onPause below follow the activity so a banner pauses with it; the
        // observer is removed again in onDismiss.
        if (context instanceof ComponentActivity) {
            ((ComponentActivity) context).getLifecycle().addObserver(this);
        }
        init(context);
    }

    public BaseDialog(@NonNull Activity context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    /**
     * Runs inside the super constructor chain. Any subclass field assigned from these hooks must
     * have no initializer in its declaration, or Java resets it once this constructor returns.
     */
    private void init(Activity context) {
        mContext = context;
        setOwnerActivity(context);
        // A non-null view wins; a null view together with a layout id of 0 leaves the dialog
        // without content.
        View view = onCreateContentView();
        if (view != null) {
            setContentView(view);
        } else {
            int res = onCreateLayoutId();
            if (res != 0) {
                setContentView(res);
            }
        }

        Window window = getWindow();
        initDialogWindow(window);
        initView();
        initData();
        // Both listeners are this object. A subclass that overrides onDismiss must call super, or
        // it loses the cleanup and notifications done there.
        setOnShowListener(this);
        setOnDismissListener(this);
    }

    /**
     * 初始化弹窗
     *
     * @param window
     */
    public void initDialogWindow(Window window) {
        // Subclasses that override this without calling super skip the full-screen default, as
        // AdDialog does with its own sizing.
        if (window == null) {
            return;
        }
        //默认全屏显示，重心位置
        setCommonWindowStyle();
    }

    /**
     * 创建布局
     */
    @LayoutRes
    public abstract int onCreateLayoutId();

    /**
     * Override to supply a ready view; when this returns null the base falls back to
     * onCreateLayoutId.
     */
    public View onCreateContentView() {
        return null;
    }

    public abstract void initView();

    public abstract void initData();


    @Override
    public void onClick(View v) {
        // Only plays the click sound; subclasses call super first and then handle the view
        // themselves.
        SoundPlayer.getInstance().playClick();
    }

    private BannerAd mBannerPlayer;

    /**
     * Does nothing for an empty id or when the layout has no express_container. The banner object
     * is created once and reused for later loads.
     */
    public void loadBannerAd(String placementId) {
        if (TextUtils.isEmpty(placementId)) {
            return;
        }
        RelativeLayout adContainer = findViewById(R.id.express_container);
        if (adContainer == null) {
            return;
        }
        if (mBannerPlayer == null) {
            mBannerPlayer = new BannerAd();
        }
        mBannerPlayer.loadBanner(getOwnerActivity(), adContainer, placementId);
    }

    /**
     * 加载原生广告
     *
     * @param placementId
     * @return 是否显示成功
     */
    public boolean loadNativeAd(String placementId) {
        // The layout needs a TemplateView with id view_template; without it the result is false
        // and no ad call is made.
        TemplateView adContainer = (TemplateView) findViewById(R.id.view_template);
        if (adContainer == null) {
            showNativeResult = false;
            return false;
        }
        showNativeResult = AdSdkUtil.showNativeAdInGroup((Activity) getOwnerActivity(), adContainer, placementId);
        return showNativeResult;
    }

    @Override
    public void show() {
        // Shows only while the owner activity is not finishing. Any exception thrown while showing
        // is swallowed, so a failed show just leaves the dialog unseen.
        if (mContext != null && mContext instanceof Activity) {
            try {
                if (!((Activity) mContext).isFinishing()) {
                    super.show();
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.log(this + " onStart");
    }

    @Override
    public void onStop() {
        Logger.log(this + " onStop");
        super.onStop();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        Logger.log(this + " onResume");
        if (mBannerPlayer != null) {
            mBannerPlayer.resumeAd();
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        Logger.log(this + " onPause");
        if (mBannerPlayer != null) {
            mBannerPlayer.pauseAd();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Asks for another native ad only when this dialog showed one, and passes the application
        // context rather than the activity.
        if (showNativeResult) {
            AdSdkUtil.preloadNativeAd(AppContext.getContext());
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Cleanup order: stop observing the lifecycle, destroy the banner, then run the caller's
        // callback and post the global dismiss event.
        if (mContext instanceof ComponentActivity) {
            ((ComponentActivity) mContext).getLifecycle().removeObserver(this);
        }
        if (mBannerPlayer != null) {
            mBannerPlayer.destroyAd();
        }
        if (dialogCallback != null) {
            dialogCallback.onDismissed(dialog);
        }
        DialogDismissEvent.notifyDialogDismiss(this);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (dialogCallback != null) {
            dialogCallback.onShown(dialog);
        }
    }

    /**
     * 设置通用的窗口样式
     */
    public void setCommonWindowStyle() {
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    /**
     * Returns this so the call can be chained; set the callback before show() to receive onShown.
     */
    public BaseDialog setDialogCallback(DialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
        return this;
    }

    /**
     * All methods have empty defaults, so a caller overrides only the events a given dialog fires,
     * e.g. onConfirm and onCancel for CommonTipDialog or onResult for ChooseListDialog.
     */
    public static abstract class DialogCallback {

        /**
         * 结果
         *
         * @param objects
         */
        public void onResult(Object... objects) {

        }

        public void onConfirm() {

        }

        public void onCancel() {

        }

        /**
         * 其他事件交互
         */
        public void onExtra(Object... objects) {

        }

        public void onShown(DialogInterface dialog) {

        }

        /**
         * Hands on to onDismiss, the name most openers override.
         */
        public void onDismissed(DialogInterface dialog) {
            onDismiss(dialog);
        }

        public void onDismiss(DialogInterface dialog) {

        }

        public void onLeftClick() {

        }

        public void onRightClick() {

        }

        /**
         * A choice made in the dialog, e.g. the picked gift category.
         */
        public void onSelect(Object... objects) {

        }

        /**
         * Submitted values, e.g. the star rating and the typed text.
         */
        public void onSubmit(Object... objects) {

        }
    }
}
