/*
 * Lists prize probability rows, each showing a welfare name, a rarity and a reward probability
 * taken from CfgPrizeShowVo. The adapter only creates ProbabilityViewHolder instances; each holder
 * finds its three text views in onInit and fills them in its own onBindData.
 */
package com.apps.wish_draw.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.apps.wish_draw.model.CfgPrizeShowVo;
import com.quavonex.playstar.R;
import com.zhang.library.adapter.BaseRecyclerAdapter;
import com.zhang.library.adapter.viewholder.base.BaseRecyclerViewHolder;

/**
 * 许愿探宝-探宝类型-物品概率表
 */
public class WishDrawProbabilityAdapter extends BaseRecyclerAdapter<CfgPrizeShowVo> {
    /**
     * Intentionally empty; per-row text is set by ProbabilityViewHolder.onBindData instead.
     */
    @Override
    public void onBindData(BaseRecyclerViewHolder<CfgPrizeShowVo> vHolder, CfgPrizeShowVo itemData, int position) {

    }

    @Override
    public BaseRecyclerViewHolder<CfgPrizeShowVo> onCreateVHolder(ViewGroup parent, int viewType) {
        return new ProbabilityViewHolder(parent);
    }

    /**
     * Unlike the other holders here this class is not final, so it can be subclassed to change the
     * layout or binding.
     */
    public static class ProbabilityViewHolder extends BaseRecyclerViewHolder<CfgPrizeShowVo> {
        public TextView tabNameText, tabRarityText, tabProbabilityText;

        public ProbabilityViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_wish_draw_probability);
        }

        @Override
        public void onBindData(CfgPrizeShowVo itemData, int position) {
            // Each column is filled straight from the matching getter, with no formatting applied
            // here.
            tabNameText.setText(itemData.getWelfareName());
            tabRarityText.setText(itemData.getRarity());
            tabProbabilityText.setText(itemData.getRewardProbability());
        }

        @Override
        public void onInit() {
            // The three text fields are assigned here and are read by onBindData, so binding
            // before init would fail.
            tabNameText = findViewById(R.id.tv_tab_name);
            tabRarityText = findViewById(R.id.tv_tab_rarity);
            tabProbabilityText = findViewById(R.id.tv_tab_probability);
        }
    }
}
