/*
 * Shows the finished image of a puzzle level passed in the launching intent, and offers saving it
 * to the gallery, going to the next level, sharing and reloading the image. onCreate runs
 * parseIntent, then initView, then initData, because loading the image needs mCurrentLevel and the
 * first-pass dialog taps the next-level view, which needs its click listener. Saving either
 * happens directly or after a confirmed and reported video, depending on an AppStore switch, and
 * the hasSaved flag makes later save taps only show a success toast.
 */
package com.apps.puzzle.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;

import com.apps.puzzle.dialog.PuzzleRewardDoubleDialog;
import com.apps.puzzle.model.PuzzleLevelInfoVo;
import com.quavonex.playstar.R;
import com.quavonex.playstar.ui.activity.base.BaseActivity;
import com.quavonex.playstar.ui.dialog.BaseDialog;

import app.ads.AdSdkUtil;

import api.PuzzleApi;

import callback.ResponseCallback;

import app.core.AppStore;

import ui.ViewUtils;

import app.api.PlayStarApi;
import app.api.ShareHelper;

import app.puzzle.PuzzleManager;

import app.AppContext;

import game.PuzzleStatsHolder;

import util.ToastUtils;

public class PuzzleCompleteActivity extends BaseActivity {

    /**
     * Extra key written by start and read back by parseIntent; both must use the same key.
     */
    private static final String KEY_CURRENT_LEVEL = "key_current_level";

    private CompleteViewHolder mViewHolder;
    private PuzzleLevelInfoVo mCurrentLevel;

    /**
     * Starts false for each new activity instance and becomes true only when a gallery save
     * succeeds.
     */
    private boolean hasSaved;

    /**
     * Loads the level image, shows a plaque ad for the code cp016, and, when
     * PuzzleStatsHolder.passCount is exactly 1, opens the reward-double dialog.
     */
    private void initData() {
        loadImage();
        AdSdkUtil.showPlaqueAd(mActivity, "cp016");

        // Only the first pass in this process shows the reward-double tip.
        if (PuzzleStatsHolder.passCount == 1) {
            showPuzzleRewardDoubleTipDialog();
        }
    }

    /**
     * Registers this activity as the click handler for all five views; the back button has no case
     * in onClick, so it falls through to super.onClick.
     */
    private void initView() {
        ViewUtils.fitStatusBar(mViewHolder.topLayout);

        mViewHolder.backButton.setOnClickListener(this);
        mViewHolder.shareButton.setOnClickListener(this);
        mViewHolder.nextLevelView.setOnClickListener(this);
        mViewHolder.saveImageView.setOnClickListener(this);
        mViewHolder.tryAgainView.setOnClickListener(this);

        // 保存按钮图标
        if (AppStore.getInstance().isPuzzleSaveVideoOn()) {
            mViewHolder.savePictureText.setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap.xianjin_icon_shiping, 0, 0, 0
            );
        } else {
            mViewHolder.savePictureText.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, 0, 0
            );
        }
    }

    /**
     * A missing level leaves the views untouched; a null bitmap shows the try-again view, and a
     * loaded one hides it as INVISIBLE, which keeps its layout space.
     */
    private void loadImage() {
        if (mCurrentLevel != null) {
            int puzzleId = AppStore.getInstance().getUserDefaultPuzzleId();
            Bitmap levelBitmap = PuzzleManager.getInstance()
                    .loadLevelBitmap(puzzleId, mCurrentLevel);

            if (levelBitmap == null) {
                mViewHolder.tryAgainView.setVisibility(View.VISIBLE);
            } else {
                mViewHolder.imageView.setImageBitmap(levelBitmap);
                mViewHolder.tryAgainView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Leaves mCurrentLevel null when the extra is absent, in which case loadImage does nothing.
     */
    private void parseIntent(Intent intent) {
        mCurrentLevel = (PuzzleLevelInfoVo) intent
                .getSerializableExtra(KEY_CURRENT_LEVEL);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_try_again:
                // 重新加载图片
                loadImage();
                break;
            case R.id.view_save_image:
                // 保存图片
                processSaveImage();
                break;
            case R.id.view_next_level:
                // 下一关
                PuzzleGameActivity.start(mActivity);
                finish();
                break;
            case R.id.iv_share:
                ShareHelper.shareInvite(mActivity);
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    /**
     * Three outcomes: already saved only toasts success, saving without the video switch saves at
     * once, and with the switch on the save waits for two successful callbacks.
     */
    private void processSaveImage() {
        if (hasSaved) {
            ToastUtils.show(AppContext.getString(R.string.puzzle_save_success));
        } else {
            if (!AppStore.getInstance().isPuzzleSaveVideoOn()) {
                saveImage();
            } else {
                // The video confirm must succeed, then watchVideoByModule with module 5 must
                // succeed, before saveImage runs; an error at either step is ignored and nothing
                // is saved.
                AdSdkUtil.showVideoConfirm(mActivity, "sp109", new ResponseCallback() {
                    @Override
                    public void onError(ResponseBean bean) {
                    }

                    @Override
                    public void onSuccess(Object data) {
                        PlayStarApi.watchVideoByModule(mActivity, 5, new ResponseCallback() {
                            @Override
                            public void onError(ResponseBean bean) {
                            }

                            @Override
                            public void onSuccess(Object data) {
                                saveImage();
                            }
                        });
                    }
                });
            }
        }
    }

    private void saveImage() {
        // Uses the same default puzzle id as loadImage, so the saved image matches the one shown.
        int puzzleId = AppStore.getInstance().getUserDefaultPuzzleId();
        // hasSaved takes the gallery result, and the report below is sent only when the save
        // worked.
        hasSaved = PuzzleManager.getInstance().saveLevelToGallery(puzzleId, mCurrentLevel);
        if (hasSaved) {
            PuzzleApi.reportImageSaved(mActivity, null);
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates with no parent and then sets the inflated root as the content view, so the
        // holder and the screen share the same view tree.
        mViewHolder = new CompleteViewHolder(getLayoutInflater().inflate(R.layout.activity_puzzle_complete, null));
        setContentView(mViewHolder.rootView);
        ViewUtils.initStatusBar(mActivity);
        ViewUtils.setStatusBarLightMode(false, mActivity);

        parseIntent(getIntent());
        initView();
        initData();
    }

    private void showPuzzleRewardDoubleTipDialog() {
        // Confirming the dialog simulates a next-level tap, so it takes the same path as onClick,
        // starting the game and finishing this activity.
        new PuzzleRewardDoubleDialog(mActivity).setDialogCallback(new BaseDialog.DialogCallback() {
            @Override
            public void onConfirm() {
                mViewHolder.nextLevelView.performClick();
            }
        }).show();
    }

    /**
     * Passes the level as a Serializable extra, which parseIntent casts back to PuzzleLevelInfoVo.
     */
    public static void start(Context context, PuzzleLevelInfoVo currentLevel) {
        context.startActivity(new Intent(context, PuzzleCompleteActivity.class)
                .putExtra(KEY_CURRENT_LEVEL, currentLevel));
    }

    /**
     * Looks up every child view once by id from the inflated root, for onCreate and the click
     * handlers to use.
     */
    public static class CompleteViewHolder {

        public View rootView;
        public ImageView backButton;
        public ImageView shareButton;
        public ConstraintLayout topLayout;
        public ImageView imageView;
        public TextView nextLevelText;
        public ImageView saveImageIcon;
        public View nextLevelView;
        public View saveImageView;
        public View tryAgainView;
        public TextView savePictureText;

        public CompleteViewHolder(View rootView) {
            this.rootView = rootView;
            backButton = rootView.findViewById(R.id.iv_back);
            shareButton = rootView.findViewById(R.id.iv_share);
            topLayout = rootView.findViewById(R.id.layout_top);
            imageView = rootView.findViewById(R.id.iv_image);
            nextLevelText = rootView.findViewById(R.id.tv_next_level);
            saveImageIcon = rootView.findViewById(R.id.iv_save_image);
            nextLevelView = rootView.findViewById(R.id.view_next_level);
            saveImageView = rootView.findViewById(R.id.view_save_image);
            tryAgainView = rootView.findViewById(R.id.tv_try_again);
            savePictureText = rootView.findViewById(R.id.tv_save_picture);
        }
    }
}
