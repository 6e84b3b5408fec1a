/*
 * Shows a reward preview list in a dialog styled with dialog_40. It fetches nothing itself:
 * initData is empty, and rows arrive only through setRewardList. setRewardList works before show
 * because the adapter is created on demand. Only the close icon dismisses the dialog.
 */
package com.apps.wish_draw.dialog;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.apps.wish_draw.adapter.WishRewardPreviewAdapter;
import com.apps.wish_draw.model.RewardPreviewVo;
import com.quavonex.playstar.ui.dialog.BaseDialog;

import java.util.List;

import wendu.dsbridge.R;

public class WishRewardPreviewDialog extends BaseDialog {

    private WishRewardPreviewAdapter mAdapter;

    public WishRewardPreviewDialog(@NonNull Activity context) {
        super(context, R.style.dialog_40);

        // Requests a native ad with key tp111 at construction, before the dialog is shown.
        loadNativeAd("tp111");
    }

    private WishRewardPreviewAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new WishRewardPreviewAdapter();
        }
        return mAdapter;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        RecyclerView recyclerView = findViewById(com.quavonex.playstar.R.id.rv_content);
        recyclerView.setAdapter(getAdapter());
        findViewById(com.quavonex.playstar.R.id.iv_close).setOnClickListener(this);
    }

    @Override
    public int onCreateLayoutId() {
        return com.quavonex.playstar.R.layout.dialog_wish_reward_preview;
    }

    /**
     * Unlike the probability dialog, this does not call super.onClick, and clicks on any view
     * other than iv_close are ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == com.quavonex.playstar.R.id.iv_close) {

            dismiss();
        }
    }

    /**
     * Works before initView, since getAdapter builds the same instance that initView later
     * attaches to the RecyclerView.
     */
    public void setRewardList(List<RewardPreviewVo> list) {
        getAdapter().getDataHolder().setDataList(list);
    }
}
