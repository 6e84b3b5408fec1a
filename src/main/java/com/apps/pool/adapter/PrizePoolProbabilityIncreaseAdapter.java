/*
 * Displays a list of jackpot prizes, each as an image and a name. The adapter creates one
 * PrizeViewHolder per row and leaves its own onBindData empty. The holder's onBindData fills the
 * row instead, loading the prize picture from its URL or falling back to a local icon chosen from
 * the prize type.
 */
package com.apps.pool.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.ImageLoader;
import app.core.RankIconHelper;

import com.apps.pool.model.JackpotListVo;
import com.quavonex.playstar.R;
import com.zhang.library.adapter.BaseRecyclerAdapter;
import com.zhang.library.adapter.viewholder.base.BaseRecyclerViewHolder;

public class PrizePoolProbabilityIncreaseAdapter extends BaseRecyclerAdapter<JackpotListVo> {

    @Override
    public BaseRecyclerViewHolder<JackpotListVo> onCreateVHolder(ViewGroup parent,
                                                                 int viewType) {
        // viewType is ignored, so every row inflates the same item layout.
        return new PrizeViewHolder(parent);
    }

    @Override
    public void onBindData(BaseRecyclerViewHolder<JackpotListVo> holder,
                           JackpotListVo entity, int i) {

    }

    public static final class PrizeViewHolder extends BaseRecyclerViewHolder<JackpotListVo> {

        public ImageView prizeImage;
        public TextView prizeName;

        public PrizeViewHolder(ViewGroup group) {
            super(group, R.layout.item_prize_pool_probability_increase);
        }

        @Override
        public void onInit() {
            prizeImage = findViewById(R.id.iv_prize);
            prizeName = findViewById(R.id.tv_name);
        }

        @Override
        public void onBindData(JackpotListVo vo, int position) {
            // TextUtils.isEmpty is true for both null and "", so either case uses the type-based
            // icon. The two branches also set different scale types: CENTER for a loaded picture
            // and CENTER_INSIDE for the local icon.
            if (!TextUtils.isEmpty(vo.getPicture())) {
                ImageLoader.loadImage(prizeImage.getContext(), vo.getPicture(), prizeImage);
                prizeImage.setScaleType(ImageView.ScaleType.CENTER);
            } else {
                prizeImage.setImageResource(RankIconHelper.getRewardIcon(vo.getType()));
                prizeImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }
            prizeName.setText(vo.getName());
        }
    }
}
