/*
 * Displays one prize cell of a jackpot grid: the cell background and name stroke colour depend on
 * whether it sits in a corner, and the prize image, name, animation and increase marker come from
 * a JackpotListVo. Views are reached only through viewHolder, which is null until initViewHolder
 * runs, so setCornerPosition and setPrizeInfo must be called after that. The increase marker also
 * reads the shared counter JackpotState.increaseCount, so its visibility reflects that counter
 * only at the moment setPrizeInfo is called.
 */
package com.apps.pool.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;
import com.apps.pool.model.JackpotListVo;
import com.quavonex.playstar.R;
import com.quavonex.playstar.ui.widget.BaseAppView;
import com.zhang.library.view.XMStrokeTextView;

import app.core.ImageLoader;
import app.core.RankIconHelper;

import ui.ViewUtils;

import jackpot.JackpotState;

import app.AppContext;

public class PrizeItemView extends BaseAppView {
    public PrizeItemViewHolder viewHolder;

    public PrizeItemView(@NonNull Context context) {
        super(context);
    }

    public PrizeItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PrizeItemView(@NonNull Context context,
                         @Nullable AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_prize_item;
    }

    @Override
    public void initViewHolder() {
        viewHolder = new PrizeItemViewHolder(this);
    }

    @Override
    public void initListener() {

    }

    /**
     * Corner and non-corner cells differ in both the background image and the name stroke colour,
     * and both are switched together from the same flag.
     */
    public void setCornerPosition(boolean isCornerPosition) {
        viewHolder.gridBgView.setImageResource(isCornerPosition
                ? R.mipmap.ptu_icon_gz
                : R.mipmap.ptu_icon_gz3);

        viewHolder.nameText.setStrokeColor(AppContext.getColor(isCornerPosition
                ? R.color.color_prize_item_name_stroke_corner
                : R.color.color_prize_item_name_stroke_normal));
    }

    /**
     * A null prize returns early, so the cell keeps whatever image, name and animation state it
     * showed before.
     */
    public void setPrizeInfo(JackpotListVo poolPrizeInfo) {
        if (poolPrizeInfo == null) {
            return;
        }
        // A non-empty picture URL is loaded remotely; an empty or null one falls back to a local
        // icon chosen by the prize type.
        if (!TextUtils.isEmpty(poolPrizeInfo.getPicture())) {
            ImageLoader.loadImage(
                    viewHolder.prizeImage.getContext(),
                    poolPrizeInfo.getPicture(),
                    viewHolder.prizeImage
            );
        } else {
            viewHolder.prizeImage.setImageResource(RankIconHelper.getRewardIcon(poolPrizeInfo.getType()));
        }
        viewHolder.nameText.setText(poolPrizeInfo.getName());

        // For a prize that is not high value the animation view is hidden and not played, so only
        // high value prizes animate.
        boolean isHighValuePrize = poolPrizeInfo.isHighValuePrize();
        ViewUtils.setVisible(viewHolder.animView, isHighValuePrize);
        if (isHighValuePrize) {
            viewHolder.animView.playAnimation();
        }

        // The increase marker only shows on high value prizes while an increase is active
        ViewUtils.setVisible(viewHolder.increaseGroup,
                isHighValuePrize && JackpotState.increaseCount > 0);
    }

    /**
     * Caches the child views found once by id under the given root, so later updates skip repeated
     * lookups.
     */
    public static final class PrizeItemViewHolder {
        public View rootView;
        public ImageView gridBgView;
        public LottieAnimationView animView;
        public ImageView prizeImage;
        public XMStrokeTextView nameText;
        public Group increaseGroup;

        public PrizeItemViewHolder(View rootView) {
            this.rootView = rootView;
            gridBgView = rootView.findViewById(R.id.iv_grid_bg);
            animView = rootView.findViewById(R.id.iv_anim);
            prizeImage = rootView.findViewById(R.id.iv_prize);
            nameText = rootView.findViewById(R.id.tv_name);
            increaseGroup = rootView.findViewById(R.id.group_increase);
        }
    }
}
