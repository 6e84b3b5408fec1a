/*
 * Shows a nine-box pick-a-box grid. setBoxInfo supplies a SurpriseBoxInfoVo, and the dialog then
 * either runs a reveal-and-shuffle intro or restores boxes that were already opened. Opening runs
 * through a chain of callbacks (video confirm, WatchVideoCallback, OpenBoxRequestCallback,
 * OpenAnimCallback, OpenResultCallback), which ends by calling showOpenBoxResult here. Three
 * index-aligned view lists and a single-select group hold the state shared by these steps;
 * positions are 0-based in views and selection but 1-based in box indexes and opened positions.
 * Box views and the operation button stay disabled until the shuffle ends or a restored grid
 * enables them.
 */
package com.apps.hidden.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;

import app.miravel.MiraVelManager;

import com.apps.hidden.model.SurpriseBoxInfoVo;
import com.apps.hidden.view.MiraVelLeftView;
import com.apps.hidden.view.MiraVelMiddleView;
import com.apps.hidden.view.MiraVelRightView;
import com.apps.hidden.view.MiraVelView;
import com.quavonex.playstar.R;
import com.quavonex.playstar.ui.dialog.BaseDialog;
import com.zhang.library.adapter.callback.SelectManager;

import ui.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.AppContext;

import select.SelectGroup;

import listener.AnimationListenerAdapter;

import anim.AnimationBuilder;

import collection.ListUtils;

import app.ads.AdSdkUtil;

import util.ToastUtils;

public class MiraVelDialog extends BaseDialog {
    /**
     * This 1000 ms is the start delay inside each shuffle animation, and with 300 ms added it is
     * also the wait before the shuffle is posted.
     */
    private static final long SHUFFLE_ANIM_START_OFFSET = 1000L;
    /**
     * Length of one leg of the shuffle; with one reverse repeat, each box moves to the middle and
     * back over 1400 ms.
     */
    private static final long SHUFFLE_ANIM_DURATION = 700L;

    /**
     * Built in onCreateContentView; initView and the other methods dereference it, so it must
     * exist before they run.
     */
    private ViewHolder mViewHolder;
    /**
     * Null until setBoxInfo; showBoxDetailInfo and updateOperationStatus check for null, and the
     * other methods assume it is set.
     */
    private SurpriseBoxInfoVo mBoxInfo;
    /**
     * Position i in this list, in mNameViewList and in mSelectViewList always refers to the same
     * grid cell, which is box i + 1.
     */
    private List<MiraVelView> mBoxViewList;
    private List<TextView> mNameViewList;
    private List<ImageView> mSelectViewList;

    // 用于管理盲盒选中的单选管理器
    private SelectGroup<ImageView> mSelectManager;

    /**
     * Back presses and outside touches cannot close this dialog, so the close image is the only
     * dismiss path in this code.
     */
    public MiraVelDialog(@NonNull Activity activity) {
        super(activity);

        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Runs after each opened box's result dialog closes; e.g. with a reset threshold of 3, opening
     * the sixth of nine boxes leaves 3 visible and shows the reset prompt.
     */
    private void checkBoxLeftNum() {
        int leftNum = 0;
        for (MiraVelView currBoxView : mBoxViewList) {
            // showOpenBoxResult sets opened boxes INVISIBLE, so any view that is not VISIBLE
            // counts as already opened.
            if (currBoxView.getVisibility() != View.VISIBLE) {
                continue;
            }

            leftNum++;
        }

        // 显示盲盒重置提示
        if (leftNum <= MiraVelManager.getInstance().getLeftoverBoxReset()) {
            MiraVelResetDialog dialog = new MiraVelResetDialog(getOwnerActivity());
            dialog.setDialogCallback(new DialogCallback() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Once the prompt closes, the opened positions are cleared and the grid is
                    // redrawn; the intro runs again only if the box info then reports initial
                    // status.
                    mBoxInfo.clearOpenBox();
                    showBoxDetailInfo();
                }
            });
            dialog.show();
        }
    }

    /**
     * Slides one box onto the middle box (blindBox5) and back. The middle box itself gets a zero
     * offset and only waits through the timing, which still disables and re-enables it.
     */
    private void createShuffleAnim(View view) {
        if (view == null) {
            return;
        }

        // 计算到中间盲盒在X、Y方向上的距离
        float destX = ViewUtils.getX(mViewHolder.blindBox5) -
                ViewUtils.getX(view);
        float destY = ViewUtils.getY(mViewHolder.blindBox5) -
                ViewUtils.getY(view);

        // 换算成相对于自身宽高的移动比例
        destX = destX / ViewUtils.getWidth(view);
        destY = destY / ViewUtils.getHeight(view);

        // RELATIVE_TO_SELF reads the targets as multiples of the view's own size, which is why the
        // distances were divided; e.g. a box 200 px wide at x=100, with the middle box at x=300,
        // gives (300-100)/200 = 1.0.
        TranslateAnimation shuffleAnim = (TranslateAnimation) AnimationBuilder.create(Animation.RELATIVE_TO_SELF)
                .fromX(0)
                .toX(destX)
                .fromY(0)
                .toY(destY)
                .duration(SHUFFLE_ANIM_DURATION)
                .repeat(1, Animation.REVERSE)
                .startOffset(SHUFFLE_ANIM_START_OFFSET)
                .listener(new AnimationListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // This is where the intro unlocks box clicks and the operation button.
                        // Every box's animation toggles the shared button, and all of them use the
                        // same timing.
                        view.setEnabled(true);
                        mViewHolder.operationText.setEnabled(true);
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                        // Locks the box and the button so no selection or open request can happen
                        // while the boxes move.
                        view.setEnabled(false);
                        mViewHolder.operationText.setEnabled(false);
                    }
                })
                .build();
        view.startAnimation(shuffleAnim);
    }

    /**
     * Builds the single-select group on first use. Its listener maps selection state onto the
     * check image's visibility, so a selected box shows its check mark and a deselected one hides
     * it.
     */
    private SelectGroup<ImageView> getSelectManager() {
        if (mSelectManager == null) {
            mSelectManager = new SelectGroup<>();
            mSelectManager.setSelectMode(SelectManager.SelectMode.SINGLE);
            mSelectManager.addOnSelectChangeListener(new SelectManager.OnSelectChangeListener<ImageView>() {
                @Override
                public void onSelectChange(ImageView item, boolean selected) {
                    ViewUtils.setVisible(item, selected);
                }
            });
        }

        return mSelectManager;
    }

    private void onClickOperation() {
        // The selected state, set by updateOperationStatus, means today's limit is not reached
        // yet. The enabled state is separate and only blocks clicks during animation.
        if (!mViewHolder.operationText.isSelected()) {
            ToastUtils.show(AppContext.getString(R.string.hidden_box_open_limited));
            return;
        }

        // 验证当前是否有选择盲盒
        int selectedIndex = getSelectManager().getSelectedIndex();
        // -1 means no check image is selected.
        if (selectedIndex == -1) {
            ToastUtils.show(AppContext.getString(R.string.hidden_box_open_choose_first));
            return;
        }

        // 点击的位置从0开始的，但实际盲盒索引应该从1开始计算
        processWatchVideoOpenBox(selectedIndex + 1);
    }

    private void processWatchVideoOpenBox(int blindBoxIndex) {
        // Starts the callback chain. blindBoxIndex is 1-based and is carried through every later
        // callback back into showOpenBoxResult.
        AdSdkUtil.showVideoConfirm(getOwnerActivity(), "sp123", new WatchVideoCallback(this, blindBoxIndex));
    }

    /**
     * Chooses the intro for a fresh set of boxes or restores opened ones, then refreshes the
     * button state in both cases.
     */
    private void showBoxDetailInfo() {
        if (mBoxInfo == null) {
            return;
        }

        if (mBoxInfo.isInitialStatus()) {
            startInitialAnim();
        } else {
            updateShowBoxViewStatus();
        }

        updateOperationStatus();
    }

    // 显示盲盒开启结果
    final void showOpenBoxResult(int boxIndex) {
        // Called from OpenResultCallback after the open animation dialog closes; the remaining-box
        // check waits until this result dialog is also dismissed.
        BaseDialog dialog = new OpenEmptyBoxDialog(getOwnerActivity());
        dialog.setDialogCallback(new DialogCallback() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // 检测盲盒的剩余数量
                checkBoxLeftNum();
            }
        });
        dialog.show();

        // 隐藏刚才被开启的盲盒
        MiraVelView currView = ListUtils.get(mBoxViewList, boxIndex - 1);
        // boxIndex is 1-based, so box 3 is list position 2; the null check guards against an empty
        // lookup.
        if (currView != null) {
            currView.setVisibility(View.INVISIBLE);
        }

        // 清空当前的选中状态
        getSelectManager().clearSelected();

        // 在确认领取成功后，处理盲盒被开启成功的一些逻辑
        mBoxInfo.processOpenBoxSuccessfully(boxIndex);

        // 更新开启盲盒按钮的状态
        updateOperationStatus();
    }

    /**
     * Picks one random box (0 to 8 for nine boxes) and shows it with a border, the reward label
     * and its content image, while the others are labelled empty. After 1300 ms it hides all of
     * this and starts the shuffle.
     */
    private void startInitialAnim() {
        int blindBoxIndex = new Random().nextInt(mBoxViewList.size());

        // 处理盲盒视图
        for (int i = 0; i < mBoxViewList.size() && i < mNameViewList.size(); i++) {
            MiraVelView currView = mBoxViewList.get(i);
            currView.setVisibility(View.VISIBLE);

            TextView nameView = mNameViewList.get(i);
            if (blindBoxIndex == i) {
                // 为该盲盒添加选中的背景
                currView.showSelectedBorder();

                // 设置该盲盒显示为包含奖励
                nameView.setText(R.string.hidden_box_reward_label);
                nameView.setVisibility(View.VISIBLE);

                ImageView selectUnitView = mSelectViewList.get(i);
                if (selectUnitView != null) {
                    selectUnitView.setVisibility(View.VISIBLE);
                }
            } else {
                currView.hideImage();

                // 设置该盲盒显示为空盒
                nameView.setText(R.string.hidden_box_empty_label);
            }
        }

        // 过1.3秒展示打乱的动画
        AppContext.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 隐藏刚才包含奖励盲盒的内容
                ImageView selectUnitView = mSelectViewList.get(blindBoxIndex);
                if (selectUnitView != null) {
                    selectUnitView.setVisibility(View.GONE);
                }

                for (TextView nameView : mNameViewList) {
                    nameView.setVisibility(View.GONE);
                }

                MiraVelView currView = mBoxViewList.get(blindBoxIndex);
                if (currView != null) {
                    currView.hideImage();
                }

                // startShuffleAnim adds its own 1000 ms offset, so the boxes begin moving about
                // 2.3 s after this intro started.
                startShuffleAnim();
            }
        }, SHUFFLE_ANIM_START_OFFSET + 300);
    }

    /**
     * Every box gets its own animation toward the middle box; all share the same offset and
     * duration, so they move together.
     */
    private void startShuffleAnim() {
        for (MiraVelView currView : mBoxViewList) {
            createShuffleAnim(currView);
        }
    }

    /**
     * The button counts as limited when no box info is set or today's limit is reached; both its
     * selected state and its text follow that flag.
     */
    private void updateOperationStatus() {
        boolean isLimited = true;

        // 检测今天是否已经达到了开启盲盒次数上限
        if (mBoxInfo != null && !mBoxInfo.isTodayOpenLimited()) {
            isLimited = false;
        }

        mViewHolder.operationText.setSelected(!isLimited);
        mViewHolder.operationText.setText(isLimited ? R.string.hidden_box_activate_operation_disable : R.string.hidden_box_activate_operation);
    }

    /**
     * Restores a grid that already has opened boxes. Positions from getPosition are 1-based, so
     * position 4 hides list item 3, and all boxes and the button are enabled because no intro
     * runs.
     */
    private void updateShowBoxViewStatus() {
        // 隐藏所有的名字文本
        for (TextView nameText : mNameViewList) {
            nameText.setVisibility(View.GONE);
        }

        List<Integer> openPosList = mBoxInfo.getPosition();

        // 处理盲盒视图
        for (int i = 0; i < mBoxViewList.size(); i++) {
            boolean isWhiteBoxBg = openPosList.contains(i + 1);
            MiraVelView view = mBoxViewList.get(i);
            // A box stays visible only if its 1-based position is not in the opened list.
            ViewUtils.setVisible(view, !isWhiteBoxBg);
            view.setEnabled(true);
        }

        mViewHolder.operationText.setEnabled(true);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initDialogWindow(Window window) {
        super.initDialogWindow(window);

        // Dims the area behind the dialog with a 60% translucent black background.
        window.setBackgroundDrawableResource(wendu.dsbridge.R.color.translucent_60_black);
    }

    /**
     * Collects the nine boxes, names and content images into index-aligned lists and wires the
     * clicks. It then registers the nine check images with the select group in the same order, so
     * tag i, selection index i and list item i all mean the same cell.
     */
    @Override
    public void initView() {
        // 处理盲盒View
        mBoxViewList = new ArrayList<>();
        mBoxViewList.add(mViewHolder.blindBox1);
        mBoxViewList.add(mViewHolder.blindBox2);
        mBoxViewList.add(mViewHolder.blindBox3);
        mBoxViewList.add(mViewHolder.blindBox4);
        mBoxViewList.add(mViewHolder.blindBox5);
        mBoxViewList.add(mViewHolder.blindBox6);
        mBoxViewList.add(mViewHolder.blindBox7);
        mBoxViewList.add(mViewHolder.blindBox8);
        mBoxViewList.add(mViewHolder.blindBox9);

        // 处理盲盒名字View
        mNameViewList = new ArrayList<>();
        mNameViewList.add(mViewHolder.nameText1);
        mNameViewList.add(mViewHolder.nameText2);
        mNameViewList.add(mViewHolder.nameText3);
        mNameViewList.add(mViewHolder.nameText4);
        mNameViewList.add(mViewHolder.nameText5);
        mNameViewList.add(mViewHolder.nameText6);
        mNameViewList.add(mViewHolder.nameText7);
        mNameViewList.add(mViewHolder.nameText8);
        mNameViewList.add(mViewHolder.nameText9);

        // 处理盲盒包含内容View
        mSelectViewList = new ArrayList<>();
        mSelectViewList.add(mViewHolder.selectImage1);
        mSelectViewList.add(mViewHolder.selectImage2);
        mSelectViewList.add(mViewHolder.selectImage3);
        mSelectViewList.add(mViewHolder.selectImage4);
        mSelectViewList.add(mViewHolder.selectImage5);
        mSelectViewList.add(mViewHolder.selectImage6);
        mSelectViewList.add(mViewHolder.selectImage7);
        mSelectViewList.add(mViewHolder.selectImage8);
        mSelectViewList.add(mViewHolder.selectImage9);

        // 添加其它View的点击事件
        mViewHolder.closeImage.setOnClickListener(this);
        mViewHolder.operationText.setOnClickListener(this);

        // Starts disabled; the end of the shuffle or updateShowBoxViewStatus enables these views.
        mViewHolder.operationText.setEnabled(false);
        for (int i = 0; i < mBoxViewList.size(); i++) {
            MiraVelView view = mBoxViewList.get(i);
            // The tag holds the 0-based position that onClick passes to the select group.
            view.setTag(i);
            view.setEnabled(false);
            view.setOnClickListener(this);
        }

        // 注册盲盒的单选管理
        List<ImageView> selectViewList = new ArrayList<>();
        selectViewList.add(mViewHolder.checkImage1);
        selectViewList.add(mViewHolder.checkImage2);
        selectViewList.add(mViewHolder.checkImage3);
        selectViewList.add(mViewHolder.checkImage4);
        selectViewList.add(mViewHolder.checkImage5);
        selectViewList.add(mViewHolder.checkImage6);
        selectViewList.add(mViewHolder.checkImage7);
        selectViewList.add(mViewHolder.checkImage8);
        selectViewList.add(mViewHolder.checkImage9);
        getSelectManager().setDataList(selectViewList);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_operation:
                onClickOperation();
                break;
            case R.id.view_blind_box_1:
            case R.id.view_blind_box_2:
            case R.id.view_blind_box_3:
            case R.id.view_blind_box_4:
            case R.id.view_blind_box_5:
            case R.id.view_blind_box_6:
            case R.id.view_blind_box_7:
            case R.id.view_blind_box_8:
            case R.id.view_blind_box_9:
                // initView set the tag as an Integer, which this cast relies on.
                getSelectManager().setSelected((Integer) view.getTag(), true);
                break;
        }
    }

    @Override
    public View onCreateContentView() {
        // Inflates the layout with a null parent; this holder supplies every later view reference.
        mViewHolder = new ViewHolder(getLayoutInflater().inflate(onCreateLayoutId(), null));
        return mViewHolder.rootView;
    }

    @Override
    public int onCreateLayoutId() {
        return R.layout.dialog_hidden_box;
    }

    /**
     * Refreshes the button, stores the info and redraws the grid; this is the entry point that
     * starts either the intro or the restore.
     */
    public void setBoxInfo(SurpriseBoxInfoVo boxInfo) {
        updateOperationStatus();

        mBoxInfo = boxInfo;
        showBoxDetailInfo();
    }

    /**
     * Looks up each grid view once by id. Cells are numbered 1 to 9 in the field names and ids,
     * which matches list positions 0 to 8 in initView.
     */
    public static final class ViewHolder {
        public View rootView;
        public ImageView bgImage;
        public Guideline guideFirstRowBottom;
        public Guideline guideSecondRowBottom;
        public Guideline guideThirdRowBottom;
        public Guideline guideFirstColumnRight;
        public Guideline guideThirdColumnLeft;
        public MiraVelLeftView blindBox1;
        public ImageView selectImage1;
        public ImageView checkImage1;
        public TextView nameText1;
        public MiraVelMiddleView blindBox2;
        public ImageView selectImage2;
        public ImageView checkImage2;
        public TextView nameText2;
        public MiraVelRightView blindBox3;
        public ImageView selectImage3;
        public ImageView checkImage3;
        public TextView nameText3;
        public MiraVelLeftView blindBox4;
        public ImageView selectImage4;
        public ImageView checkImage4;
        public TextView nameText4;
        public MiraVelMiddleView blindBox5;
        public ImageView selectImage5;
        public ImageView checkImage5;
        public TextView nameText5;
        public MiraVelRightView blindBox6;
        public ImageView selectImage6;
        public ImageView checkImage6;
        public TextView nameText6;
        public MiraVelLeftView blindBox7;
        public ImageView selectImage7;
        public ImageView checkImage7;
        public TextView nameText7;
        public MiraVelMiddleView blindBox8;
        public ImageView selectImage8;
        public ImageView checkImage8;
        public TextView nameText8;
        public MiraVelRightView blindBox9;
        public ImageView selectImage9;
        public ImageView checkImage9;
        public TextView nameText9;
        public TextView operationText;
        public ImageView closeImage;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.bgImage = rootView.findViewById(R.id.iv_bg);
            this.guideFirstRowBottom = rootView.findViewById(R.id.guide_first_row_bottom);
            this.guideSecondRowBottom = rootView.findViewById(R.id.guide_second_row_bottom);
            this.guideThirdRowBottom = rootView.findViewById(R.id.guide_third_row_bottom);
            this.guideFirstColumnRight = rootView.findViewById(R.id.guide_first_column_right);
            this.guideThirdColumnLeft = rootView.findViewById(R.id.guide_third_column_left);
            this.blindBox1 = rootView.findViewById(R.id.view_blind_box_1);
            this.selectImage1 = rootView.findViewById(R.id.iv_select_1);
            this.checkImage1 = rootView.findViewById(R.id.iv_check_1);
            this.nameText1 = rootView.findViewById(R.id.tv_name_1);
            this.blindBox2 = rootView.findViewById(R.id.view_blind_box_2);
            this.selectImage2 = rootView.findViewById(R.id.iv_select_2);
            this.checkImage2 = rootView.findViewById(R.id.iv_check_2);
            this.nameText2 = rootView.findViewById(R.id.tv_name_2);
            this.blindBox3 = rootView.findViewById(R.id.view_blind_box_3);
            this.selectImage3 = rootView.findViewById(R.id.iv_select_3);
            this.checkImage3 = rootView.findViewById(R.id.iv_check_3);
            this.nameText3 = rootView.findViewById(R.id.tv_name_3);
            this.blindBox4 = rootView.findViewById(R.id.view_blind_box_4);
            this.selectImage4 = rootView.findViewById(R.id.iv_select_4);
            this.checkImage4 = rootView.findViewById(R.id.iv_check_4);
            this.nameText4 = rootView.findViewById(R.id.tv_name_4);
            this.blindBox5 = rootView.findViewById(R.id.view_blind_box_5);
            this.selectImage5 = rootView.findViewById(R.id.iv_select_5);
            this.checkImage5 = rootView.findViewById(R.id.iv_check_5);
            this.nameText5 = rootView.findViewById(R.id.tv_name_5);
            this.blindBox6 = rootView.findViewById(R.id.view_blind_box_6);
            this.selectImage6 = rootView.findViewById(R.id.iv_select_6);
            this.checkImage6 = rootView.findViewById(R.id.iv_check_6);
            this.nameText6 = rootView.findViewById(R.id.tv_name_6);
            this.blindBox7 = rootView.findViewById(R.id.view_blind_box_7);
            this.selectImage7 = rootView.findViewById(R.id.iv_select_7);
            this.checkImage7 = rootView.findViewById(R.id.iv_check_7);
            this.nameText7 = rootView.findViewById(R.id.tv_name_7);
            this.blindBox8 = rootView.findViewById(R.id.view_blind_box_8);
            this.selectImage8 = rootView.findViewById(R.id.iv_select_8);
            this.checkImage8 = rootView.findViewById(R.id.iv_check_8);
            this.nameText8 = rootView.findViewById(R.id.tv_name_8);
            this.blindBox9 = rootView.findViewById(R.id.view_blind_box_9);
            this.selectImage9 = rootView.findViewById(R.id.iv_select_9);
            this.checkImage9 = rootView.findViewById(R.id.iv_check_9);
            this.nameText9 = rootView.findViewById(R.id.tv_name_9);
            this.operationText = rootView.findViewById(R.id.tv_operation);
            this.closeImage = rootView.findViewById(R.id.iv_close);
        }
    }
}
