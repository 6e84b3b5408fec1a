/*
 * Shows a successful draw's reward, either as an image or as a number, in a dialog that back
 * presses and outside touches cannot cancel. onCreateContentView inflates the layout into a
 * MallDrawSuccessHolder. initView and both setRewardInfo overloads use that holder, so
 * onCreateContentView must run before them. The operation view calls onConfirm and then dismisses;
 * close only dismisses.
 */
package com.quavonex.playstar.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavonex.playstar.R;
import com.zhang.library.view.XMAutoHeightImageView;
import com.zhang.library.view.XMRoundedImageView;

import app.AppContext;

import app.core.ImageLoader;

public class MallDrawSuccessDialog extends BaseDialog {

    private MallDrawSuccessHolder mViewHolder;

    public MallDrawSuccessDialog(@NonNull Activity activity) {
        super(activity);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        loadNativeAd("tp001");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        mViewHolder.operationButton.setOnClickListener(this);
        mViewHolder.closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Matches by view reference rather than by id. Any other registered view skips the
        // callback but still dismisses.
        if (v == mViewHolder.operationButton) {
            if (dialogCallback != null) {
                dialogCallback.onConfirm();
            }
        }

        dismiss();

    }

    @Override
    @SuppressLint("InflateParams")
    public View onCreateContentView() {
        // The layout is named directly here rather than taken from onCreateLayoutId.
        mViewHolder = new MallDrawSuccessHolder(getLayoutInflater().inflate(R.layout.dialog_mall_draw_success, null));
        return mViewHolder.root;
    }

    /**
     * Returns 0; the layout in use is the one named in onCreateContentView.
     */
    @Override
    public int onCreateLayoutId() {
        return 0;
    }

    /**
     * Image variant: hides the number view and shows the image loaded from img. Both overloads
     * toggle the same pair of views, so whichever is called last decides what the user sees.
     */
    public void setRewardInfo(String img) {
        mViewHolder.rewardNum.setVisibility(View.GONE);
        mViewHolder.image.setVisibility(View.VISIBLE);
        ImageLoader.loadImage(mViewHolder.image.getContext(), img, mViewHolder.image);
    }

    /**
     * Number variant: hides the image and formats num into text_reward_num, so num 50 becomes that
     * resource's text with 50 filled in.
     */
    public void setRewardInfo(int num) {
        mViewHolder.image.setVisibility(View.GONE);
        mViewHolder.rewardNum.setVisibility(View.VISIBLE);
        mViewHolder.rewardNum.setText(AppContext.getString(R.string.text_reward_num, num));
    }

    /**
     * Looks up each view of the success layout once, so the dialog reaches them through fields.
     */
    public static final class MallDrawSuccessHolder {

        public View root;
        public XMAutoHeightImageView background;
        public ImageView title;
        public XMRoundedImageView image;
        public TextView rewardNum;
        public TextView operationButton;
        public ImageView closeButton;

        public MallDrawSuccessHolder(View view) {
            root = view;
            background = root.findViewById(R.id.iv_bg);
            title = root.findViewById(R.id.iv_title);
            image = root.findViewById(R.id.iv_image);
            rewardNum = root.findViewById(R.id.tv_reward_num);
            operationButton = root.findViewById(R.id.tv_operation);
            closeButton = root.findViewById(R.id.iv_close);
        }

    }

}
