/*
 * Explains a slot machine probability increase with highlighted text and a list of rewards. Its
 * operation button reports onRightClick to the caller and then closes the dialog. setDataList
 * returns the dialog so calls can be chained.
 */
package com.quavonex.playstar.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavonex.playstar.R;
import com.quavonex.playstar.data.model.slot_machine.RewardShowVo;
import com.quavonex.playstar.ui.adapter.SlotMachineProbabilityIncreaseAdapter;

import java.util.List;

import app.AppContext;

import text.HashUtil;

public class SlotMachineProbabilityIncreaseDialog extends BaseDialog {

    private TextView tvContent;
    private SlotMachineProbabilityIncreaseAdapter mAdapter;

    public SlotMachineProbabilityIncreaseDialog(@NonNull Activity context) {
        super(context);
    }

    private SlotMachineProbabilityIncreaseAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new SlotMachineProbabilityIncreaseAdapter();
        }
        return mAdapter;
    }

    @Override
    public void initData() {
        // Uses tvContent, which initView assigns, so initView must run before initData; the
        // highlight colour is passed as a hex string.
        CharSequence content = HashUtil.toHighlightText(AppContext.getString(R.string.slot_machine_probability_increase_content), "#FF224C");
        tvContent.setText(content);
    }

    @Override
    public void initView() {
        tvContent = findViewById(R.id.tv_content);
        RecyclerView rvContent = findViewById(R.id.rv_content);
        rvContent.setAdapter(getAdapter());
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.tv_operation).setOnClickListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // No break: after the callback this case falls through to dismiss, so both buttons
            // close the dialog and a missing callback only skips the notification.
            case R.id.tv_operation:
                if (dialogCallback != null) {
                    dialogCallback.onRightClick();
                }
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    @Override
    public int onCreateLayoutId() {
        return R.layout.dialog_slot_machine_probability_increase;
    }

    public SlotMachineProbabilityIncreaseDialog setDataList(List<RewardShowVo> data) {
        // Because the adapter is created lazily, the list can be supplied before initView sets it
        // on the RecyclerView.
        getAdapter().getDataHolder().setDataList(data);
        return SlotMachineProbabilityIncreaseDialog.this;
    }

}
