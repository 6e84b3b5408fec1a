package com.apps.rookie.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.apps.rookie.adapter.RookieGiftAdapter;
import com.apps.rookie.model.NewUserRewardDto;
import com.quavonex.playstar.R;
import com.quavonex.playstar.data.model.LabelDto;
import com.quavonex.playstar.ui.dialog.BaseDialog;
import com.zhang.library.adapter.callback.SelectManager;
import com.zhang.library.view.XMAutoHeightImageView;
import com.zhang.library.view.XMStrokeTextView;

import java.util.List;

import listener.ItemClickCallbackDefaults;
import listener.ItemClickCallback;
import app.AppContext;
import collection.ListUtils;
import util.ToastUtils;

/**
 * Gift picker that the user cannot back out of. The only path here that calls dismiss is
 * iv_operation, and only once a gift is chosen or no dialogCallback is set.
 */
public class RookieGiftDialog extends BaseDialog {
    private ViewHolder mViewHolder;
    private RookieGiftAdapter mAdapter;

    public RookieGiftDialog(@NonNull Activity activity) {
        super(activity);
        //触摸界面和物理后退键无效
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Builds the adapter lazily and wires its listeners once, so every caller shares one instance.
     */
    private RookieGiftAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new RookieGiftAdapter();
            mAdapter.getSelectManager().addOnSelectChangeListener(new SelectManager.OnSelectChangeListener<LabelDto>() {

                @Override
                public void onSelectChange(LabelDto data, boolean isSelected) {
                    int index = getAdapter().getDataHolder().indexOf(data);
                    if (index == -1) return;
                    getAdapter().notifyItemChanged(index);
                }
            });
            mAdapter.getCallbackHolder().addCallback(new ItemClickCallback<LabelDto>() {
                @Override
                public void onViewClick(View view) {
                    ItemClickCallbackDefaults.onViewClick(this, view);
                }

                @Override
                public void onItemClick(View view, LabelDto data, int position) {
                    // The row click is passed to the select manager with true; this dialog keeps
                    // no selection state of its own.
                    getAdapter().getSelectManager().setSelected(data, true);
                }
            });

        }
        return mAdapter;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        mViewHolder.rvContent.setAdapter(getAdapter());
        mViewHolder.ivOperation.setOnClickListener(this);
        mViewHolder.ivBackground.setOnClickListener(this);
        mViewHolder.rootView.setOnClickListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_close:
                // This path reports the cancel but does not dismiss, so the dialog stays on
                // screen.
                if (dialogCallback != null) {
                    dialogCallback.onCancel();
                }
                break;
            case R.id.iv_operation:
                if (dialogCallback != null) {
                    // If nothing is chosen, the tip is shown and we return before dismiss, so the
                    // dialog stays open.
                    LabelDto labelDto = (LabelDto) getAdapter().getSelectManager().getSelected();
                    if (labelDto == null) {
                        ToastUtils.show(AppContext.getString(R.string.rookie_gift_cancel_tips));
                        return;
                    }
                    dialogCallback.onSelect(labelDto);
                }
                // Reached even with no dialogCallback, in which case the dialog closes without
                // reporting a choice.
                dismiss();
                break;
            // Taps on the root and background only repeat the tip and never close the dialog.
            case R.id.dialog_content_container:
            case R.id.iv_bg:
                ToastUtils.show(AppContext.getString(R.string.rookie_gift_cancel_tips));
                break;
        }
    }

    @Override
    public View onCreateContentView() {
        // mViewHolder is assigned only here. initView and setRewardList dereference it, so they
        // must run after this.
        mViewHolder = new ViewHolder(getLayoutInflater().inflate(onCreateLayoutId(), null));
        return mViewHolder.rootView;
    }

    @Override
    public int onCreateLayoutId() {
        return R.layout.dialog_rookie_gift;
    }

    public void setGiftRewardList(List<LabelDto> list) {
        getAdapter().getDataHolder().setDataList(list);
    }


    public void setRewardList(List<NewUserRewardDto> list) {
        // A null or empty list leaves the reward text unchanged.
        if (ListUtils.isEmpty(list)) return;
        NewUserRewardDto newUserRewardDto = list.get(0);
        // Only the first entry is shown. Concatenating with "" turns the int into text, e.g. 30
        // becomes "30".
        mViewHolder.tvReward.setText("" + newUserRewardDto.getRewardNum());
    }

    public static final class ViewHolder {
        public View rootView;
        public ImageView ivBackground;
        public Guideline guideLeft;
        public Guideline guideTop;
        public Guideline guideRight;
        public Guideline guideBottom;
        public RecyclerView rvContent;
        public XMAutoHeightImageView ivOperation;
        public XMStrokeTextView tvReward;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.ivBackground = (ImageView) rootView
                    .findViewById(R.id.iv_bg);
            this.guideLeft = (Guideline) rootView
                    .findViewById(R.id.guide_content_left);
            this.guideTop = (Guideline) rootView
                    .findViewById(R.id.guide_content_top);
            this.guideRight = (Guideline) rootView
                    .findViewById(R.id.guide_content_right);
            this.guideBottom = (Guideline) rootView
                    .findViewById(R.id.guide_content_bottom);
            this.rvContent = (RecyclerView) rootView
                    .findViewById(R.id.rv_content);
            this.ivOperation = (XMAutoHeightImageView) rootView
                    .findViewById(R.id.iv_operation);
            this.tvReward = (XMStrokeTextView) rootView
                    .findViewById(R.id.tv_reward);
        }
    }
}
