/*
 * Shows a dialog with highlighted explanatory text above a list of prizes and two buttons.
 * getAdapter creates the adapter lazily, so setPrizeInfoList and initView use the same adapter
 * instance in whichever order they run. initData reads tvContent, which is assigned in initView,
 * so initView has to run first. The close button dismisses the dialog. The operation button calls
 * dialogCallback.onConfirm when a callback is set, then dismisses.
 */
package com.apps.pool.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.apps.pool.adapter.PrizePoolProbabilityIncreaseAdapter;
import com.apps.pool.model.JackpotListVo;
import com.quavonex.playstar.R;
import com.quavonex.playstar.ui.dialog.BaseDialog;

import java.util.List;

import app.AppContext;

import text.HashUtil;

public class PrizePoolProbabilityIncreaseDialog extends BaseDialog {

    private PrizePoolProbabilityIncreaseAdapter mAdapter;
    private TextView tvContent;

    public PrizePoolProbabilityIncreaseDialog(@NonNull Activity context) {
        super(context);
    }

    /**
     * Creating the adapter on first use lets data be handed over before the RecyclerView exists,
     * without being lost to a second instance.
     */
    private PrizePoolProbabilityIncreaseAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new PrizePoolProbabilityIncreaseAdapter();
        }
        return mAdapter;
    }

    @Override
    public void initData() {
        CharSequence content = HashUtil.toHighlightText(AppContext.getString(R.string.prize_probability_increase_content),
                "#FF224C");
        tvContent.setText(content);
    }

    @Override
    public void initView() {
        tvContent = findViewById(wendu.dsbridge.R.id.tv_content);

        RecyclerView recyclerView = findViewById(R.id.rv_content);
        recyclerView.setAdapter(getAdapter());

        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.tv_operation).setOnClickListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // super.onClick runs for every click, including ids this switch ignores.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_close:
                // Close skips the callback and falls through to dismiss.
                break;
            case R.id.tv_operation:
                if (dialogCallback != null) {
                    dialogCallback.onConfirm();
                }
                break;
            default:
                // Any other id returns early, so the dialog stays open.
                return;
        }
        dismiss();
    }

    @Override
    public int onCreateLayoutId() {
        return R.layout.dialog_prize_pool_probability_increase;
    }

    /**
     * The data goes straight into the adapter's data holder, and the dialog is returned so calls
     * can be chained.
     */
    public PrizePoolProbabilityIncreaseDialog setPrizeInfoList(List<JackpotListVo> list) {
        getAdapter().getDataHolder().setDataList(list);
        return this;
    }
}
