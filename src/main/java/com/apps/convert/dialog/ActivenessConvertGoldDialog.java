/*
 * Shows the activeness balance from AppStore and builds one row per exchange option fetched in
 * initData. A row's button calls exchangeActiveGold; on success the returned gold, diamond and
 * activeness go into AppStore, the option updates its own counts, and that row and the balance are
 * redrawn before a toast and a refresh event. The rows are built only when the list loads; after a
 * convert only the touched row is bound again.
 */
package com.apps.convert.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.apps.convert.model.ActiveExchangeGoldVo;
import com.apps.convert.model.ExchangeResultVo;
import com.quavonex.playstar.R;
import com.quavonex.playstar.data.model.AppResponseDto;
import com.quavonex.playstar.ui.dialog.BaseDialog;

import java.util.List;

import app.api.PlayStarApi;
import app.core.AppStore;
import app.core.EventPoster;
import callback.ResponseCallback;
import util.ToastUtils;

/**
 * Activeness to gold. Lists the server's exchange options, each with its uses against its cap; a
 * convert spends the option's activeness and the server answers with the new balances.
 */
public class ActivenessConvertGoldDialog extends BaseDialog {

    private TextView tvActive;
    private LinearLayout layoutOptions;

    public ActivenessConvertGoldDialog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    public int onCreateLayoutId() {
        return R.layout.dialog_activeness_convert_gold;
    }

    @Override
    public void initView() {
        tvActive = findViewById(R.id.tv_active);
        layoutOptions = findViewById(R.id.layout_options);
        findViewById(R.id.iv_close).setOnClickListener(this);
        // The balance comes from AppStore, so it shows before the option list arrives from the
        // network.
        showActive();
    }

    @Override
    public void initData() {
        PlayStarApi.fetchActiveExchangeList(getOwnerActivity(), new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                if (data == null) {
                    return;
                }
                // Unchecked cast: the callback passes an AppResponseDto whose data field holds the
                // option list.
                showOptions(((AppResponseDto<List<ActiveExchangeGoldVo>>) data).data);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_close) {
            dismiss();
        }
    }

    private void showActive() {
        tvActive.setText(mContext.getString(R.string.convert_gold_active_balance, AppStore.getInstance().getActiveTime()));
    }

    private void showOptions(List<ActiveExchangeGoldVo> options) {
        // Clearing first keeps a second load from duplicating rows; a null list leaves the
        // container empty.
        layoutOptions.removeAllViews();
        if (options == null) {
            return;
        }
        for (ActiveExchangeGoldVo option : options) {
            // Inflated with attachToRoot false so that layoutOptions supplies the layout params;
            // addView then attaches it.
            View row = getLayoutInflater().inflate(R.layout.item_activeness_convert_gold, layoutOptions, false);
            bindOption(row, option);
            layoutOptions.addView(row);
        }
    }

    /**
     * Also runs again on the same row after a convert, so every view is set anew and the new click
     * listener replaces the old one.
     */
    private void bindOption(final View row, final ActiveExchangeGoldVo option) {
        ((TextView) row.findViewById(R.id.tv_exchange)).setText(
                mContext.getString(R.string.convert_gold_option, option.getActive(), option.getGold()));
        ((TextView) row.findViewById(R.id.tv_count)).setText(
                mContext.getString(R.string.convert_gold_count, option.getHasExchangeNum(), option.getExchangeNum()));
        TextView tvOperation = row.findViewById(R.id.tv_operation);
        // A disabled button receives no clicks, so no exchange request goes out once the option is
        // limited.
        tvOperation.setEnabled(!option.isConvertLimited());
        tvOperation.setText(option.isConvertLimited() ? R.string.convert_gold_limited : R.string.convert_gold_operation);
        tvOperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs BaseDialog's click handling on the outer dialog without this dialog's close
                // check, then starts the exchange.
                ActivenessConvertGoldDialog.super.onClick(v);
                convert(row, option);
            }
        });
    }

    private void convert(final View row, final ActiveExchangeGoldVo option) {
        PlayStarApi.exchangeActiveGold(getOwnerActivity(), option.getId(), new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                // With no data nothing changes: balances, counts and the button stay as they were.
                if (data == null) {
                    return;
                }
                ExchangeResultVo result = ((AppResponseDto<ExchangeResultVo>) data).data;
                // The balances are stored first, because showActive below reads them back from
                // AppStore.
                AppStore.getInstance().setGoldDiamondAndActive(result.getGold(), result.getDiamond(), result.getActive());
                // Updates the option's own counts so the rebind shows the new count, and possibly
                // the limited state, without fetching the list again.
                option.processConvertSuccess();
                bindOption(row, option);
                showActive();
                ToastUtils.show(mContext.getString(R.string.convert_gold_success, result.getRewardNum()));
                EventPoster.postRefreshActiveEvent();
            }
        });
    }
}
