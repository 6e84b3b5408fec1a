/*
 * Shows a slot machine probability table in a list that setDataList loads. dismiss is redirected
 * to the caller's onLeftClick, so the caller decides when to close and does so with dismissDialog.
 * When the dialog is dismissed, the list adapter is detached from the RecyclerView.
 */
package com.quavonex.playstar.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavonex.playstar.R;
import com.quavonex.playstar.data.model.slot_machine.RewardShowVo;
import com.quavonex.playstar.ui.adapter.SlotMachineProbabilityAdapter;

import java.util.List;

public class SlotMachineProbabilityDialog extends BaseDialog {

    private SlotMachineProbabilityAdapter mAdapter;

    public SlotMachineProbabilityDialog(@NonNull Activity context) {
        super(context);
        loadNativeAd("tp117");
    }

    private SlotMachineProbabilityAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new SlotMachineProbabilityAdapter();
        }
        return mAdapter;
    }

    /**
     * Without a dialogCallback this does nothing, so the close icon cannot close the dialog unless
     * a callback is set.
     */
    @Override
    public void dismiss() {
        if (dialogCallback != null) {
            dialogCallback.onLeftClick();
        }
    }

    public void dismissDialog() {
        // Calls the base dismiss directly, bypassing the override above.
        super.dismiss();
    }

    public View getLayoutBodyView() {
        return findViewById(R.id.layout_body);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        RecyclerView rvContent = findViewById(R.id.rv_content);
        rvContent.setAdapter(getAdapter());
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        dismiss();
    }

    @Override
    public int onCreateLayoutId() {
        return R.layout.dialog_slot_machine_probability;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        RecyclerView rvContent = findViewById(R.id.rv_content);
        // Clearing the adapter here drops the RecyclerView's reference to it when the window
        // closes.
        rvContent.setAdapter(null);
        super.onDismiss(dialog);
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    public void setDataList(List<RewardShowVo> data) {
        // The adapter is built lazily, so data can be set before or after initView attaches it.
        getAdapter().getDataHolder().setDataList(data);
    }
}
