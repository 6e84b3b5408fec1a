/*
 * Shows one row per AdjustEventDto, pairing the event's configured thresholds with live
 * statistics. The adapter only creates AdjustEventViewHolder instances. Each holder looks up its
 * views once in onInit. In onBindData it writes the DTO fields and the figures that
 * AdjustEventStore holds for the same identification code, then colours the row by whether that
 * event has been reported.
 */
package com.quavonex.playstar.ui.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;

import com.quavonex.playstar.R;
import com.brivirix.adjust.model.AdjustEventDto;
import com.brivirix.adjust.model.AdjustEventStatisticsModel;
import com.zhang.library.adapter.BaseRecyclerAdapter;
import com.zhang.library.adapter.viewholder.base.BaseRecyclerViewHolder;

import adjust.AdjustEventStore;
import app.AppContext;

public class AdjustEventAdapter extends BaseRecyclerAdapter<AdjustEventDto> {
    /**
     * Left empty: all text and colour for a row is set by AdjustEventViewHolder.onBindData.
     */
    @Override
    public void onBindData(BaseRecyclerViewHolder<AdjustEventDto> viewHolder, AdjustEventDto data, int position) {
    }

    @Override
    public BaseRecyclerViewHolder<AdjustEventDto> onCreateVHolder(ViewGroup viewGroup, int viewType) {
        return new AdjustEventViewHolder(viewGroup);
    }

    /**
     * Caches the row's views so each bind only sets text; the first seven views show the event's
     * configured values, the last five the current and average figures from the store.
     */
    public static final class AdjustEventViewHolder extends BaseRecyclerViewHolder<AdjustEventDto> {
        private TextView nameView;
        private TextView tokenView;
        private TextView descView;
        private TextView typeView;
        private TextView numView;
        private TextView ecpmView;
        private TextView ltvView;

        private TextView numCurrentView;
        private TextView ecpmCurrentView;
        private TextView ecpmAverageView;
        private TextView ltvCurrentView;
        private TextView ltvAverageView;

        @Override
        public void onInit() {
            nameView = findViewById(R.id.tv_name);
            tokenView = findViewById(R.id.tv_token);
            descView = findViewById(R.id.tv_desc);
            typeView = findViewById(R.id.tv_type);
            numView = findViewById(R.id.tv_num);
            ecpmView = findViewById(R.id.tv_ecpm);
            ltvView = findViewById(R.id.tv_ltv);

            numCurrentView = findViewById(R.id.tv_num_current);
            ecpmCurrentView = findViewById(R.id.tv_ecpm_current);
            ecpmAverageView = findViewById(R.id.tv_ecpm_average);
            ltvCurrentView = findViewById(R.id.tv_ltv_current);
            ltvAverageView = findViewById(R.id.tv_ltv_average);
            Barrier barrierLabel = findViewById(R.id.barrier_label);
            // Setting the ids in code makes the barrier take its position from all twelve label
            // views together, replacing any referenced ids given in the layout.
            barrierLabel.setReferencedIds(new int[]{
                    R.id.tv_name_label,
                    R.id.tv_token_label,
                    R.id.tv_desc_label,
                    R.id.tv_type_label,
                    R.id.tv_num_label,
                    R.id.tv_ecpm_label,
                    R.id.tv_ltv_label,
                    R.id.tv_num_current_label,
                    R.id.tv_ecpm_current_label,
                    R.id.tv_ecpm_average_label,
                    R.id.tv_ltv_current_label,
                    R.id.tv_ltv_average_label,
            });
        }

        @Override
        public void onBindData(AdjustEventDto data, int position) {
            nameView.setText(data.getAdjustName());
            tokenView.setText(data.getIdentificationCode());
            descView.setText(data.getEventExplain());
            // Event type 2 maps to Ecpm and 3 to LTV; any other value, such as 1 or 0, shows the
            // remaining label.
            String type = data.getEventType() == 2 ? "Ecpm" : data.getEventType() == 3 ? "LTV" : "视频数";
            typeView.setText(type);
            numView.setText(String.valueOf(data.getVideoNum()));
            ecpmView.setText(String.valueOf(data.getEcpm()));
            ltvView.setText(String.valueOf(data.getAccountLtv()));

            // Statistics are keyed by the same identification code shown in tokenView, so two DTOs
            // sharing a code show identical current and average figures.
            AdjustEventStatisticsModel model = AdjustEventStore.getInstance().getStatistics(data.getIdentificationCode());
            numCurrentView.setText(String.valueOf(model.getNum()));
            ecpmCurrentView.setText(String.valueOf(model.getEcpm()));
            ecpmAverageView.setText(String.valueOf(model.getAverageEcpm()));
            ltvCurrentView.setText(String.valueOf(model.getLtv()));
            ltvAverageView.setText(String.valueOf(model.getAverageLtv()));
            // Both colours are set on every bind because recycled row views keep their last
            // background; without the white branch a reported row's green would carry over onto an
            // unreported one.
            itemView.setBackgroundColor(AppContext.getColor(model.isReported() ? R.color.green : R.color.white));
        }

        private AdjustEventViewHolder(ViewGroup viewGroup) {
            super(viewGroup, R.layout.item_adjust_event);
        }
    }
}
