/*
 * Renders one day of a sign-in reward calendar from a SignInDto. The view supplies its layout
 * through getLayoutId and caches its children in initViews. setSignInInfo picks the reward icon
 * and label from the reward type, and the border, grey shadow and day images from the day number.
 * It then shows or hides those images according to the status. Day 7 also gets its reward and
 * texts repositioned by adjustRewardLayout.
 */
package com.quavonex.playstar.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavonex.playstar.R;
import com.quavonex.playstar.data.model.SignInDto;

import app.AppContext;

public class SignInDayView extends BaseAppView {

    public ImageView borderView;
    public ImageView dayView;
    public ImageView rewardView;
    public TextView numText;
    public TextView nameText;
    public ImageView shadowView;
    public ImageView checkedView;
    public SignInDayView(@NonNull Context context) {
        super(context);
    }

    public SignInDayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SignInDayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_sign_in_day;
    }

    @Override
    public void initViews() {
        borderView = (ImageView) this.findViewById(R.id.iv_border);
        dayView = (ImageView) this.findViewById(R.id.iv_day);
        rewardView = (ImageView) this.findViewById(R.id.iv_reward);
        numText = (TextView) this.findViewById(R.id.tv_num);
        nameText = (TextView) this.findViewById(R.id.tv_name);
        shadowView = (ImageView) this.findViewById(R.id.iv_shadow);
        checkedView = (ImageView) this.findViewById(R.id.iv_checked);
    }

    @Override
    public void initListener() {

    }

    /**
     * Days 1 and 4 share one border selector, day 7 gets a fixed image, and every other day falls
     * back to the normal selector.
     */
    public final int getDayIconRes(int day) {
        switch (day) {
            case 1:
            case 4:
                return R.drawable.selector_sign_in_day_1st;
            case 7:
                return R.mipmap.qiandao_pic_day7;
        }
        return R.drawable.selector_sign_in_day_normal;
    }

    /**
     * Only days 1 to 6 have an image. Day 7 or any other value returns 0, which setSignInInfo
     * passes straight to setImageResource.
     */
    public final int getRewardIconRes(int day) {
        switch (day) {
            case 1:
                return R.mipmap.qd_wz_day_1;
            case 2:
                return R.mipmap.qd_wz_day_2;
            case 3:
                return R.mipmap.qd_wz_day_3;
            case 4:
                return R.mipmap.qd_wz_day_4;
            case 5:
                return R.mipmap.qd_wz_day_5;
            case 6:
                return R.mipmap.qd_wz_day_6;
        }
        return 0;
    }

    /**
     * Uses the same grouping as getDayIconRes: days 1 and 4 together, a separate image for 7, and
     * one shared image for the rest.
     */
    public final int getGreyDayIconRes(int day) {
        switch (day) {
            case 1:
            case 4:
                return R.mipmap.qiandao_pic_1hui;
            case 7:
                return R.mipmap.qiandao_pic_7day_hui;
        }
        return R.mipmap.qiandao_pic_2hui;
    }

    /**
     * Runs only for day 7. It anchors the amount text's left edge to the reward icon's left edge,
     * resizes the icon to the dp_35 dimension, and shifts the icon, amount and name by fixed
     * biases. Nothing in this class restores the earlier params, so a view bound to day 7 keeps
     * this layout if it is later bound to another day.
     */
    public final void adjustRewardLayout() {
        ConstraintLayout.LayoutParams numParams = (ConstraintLayout.LayoutParams) numText.getLayoutParams();
        numParams.leftToLeft = rewardView.getId();
        numParams.leftToRight = 0;
        numParams.horizontalBias = 0.5581F;
        numText.setLayoutParams(numParams);
        ConstraintLayout.LayoutParams rewardParams = (ConstraintLayout.LayoutParams) rewardView.getLayoutParams();
        rewardParams.width = (int) AppContext.getDimension(R.dimen.dp_35);
        rewardParams.height = (int) AppContext.getDimension(R.dimen.dp_35);
        rewardParams.horizontalBias = 0.5852F;
        rewardParams.verticalBias = 0.4375F;
        rewardView.setLayoutParams(rewardParams);
        ConstraintLayout.LayoutParams nameParams = (ConstraintLayout.LayoutParams) nameText.getLayoutParams();
        nameParams.verticalBias = 0.8F;
        nameText.setLayoutParams(nameParams);
    }

    public void setSignInInfo(SignInDto data) {
        // Type 1 and any unknown type both show the gold coin icon and label.
        switch (data.getRewardType()) {
            case 2: // 钻石
                rewardView.setImageResource(R.mipmap.ty_icon_zuanshi);
                nameText.setText(R.string.mine_diamond_label);
                break;
            case 3: // 活跃度
                rewardView.setImageResource(R.mipmap.huode_icon_huoyuedu);
                nameText.setText(R.string.mine_active_point_label);
                break;
            case 1: // 金币
            default:
                rewardView.setImageResource(R.mipmap.icon_jinbi_ty);
                nameText.setText(R.string.mine_gold_coin_label);
                break;
        }
        // Spaces pad the amount on both sides, so a reward of 50 shows as " 50 ".
        numText.setText(" " + data.getRewardNum() + " ");

        int day = data.getDay();
        // 边框
        borderView.setImageResource(getDayIconRes(day));
        // All three images are set for every status, and the switch below only decides which ones
        // are shown. For example, day 4 with status 2 shows the first-day border selected, while
        // the grey shadow and the day image stay hidden.
        shadowView.setImageResource(getGreyDayIconRes(day));
        dayView.setImageResource(getRewardIconRes(day));
        // Status 2 hides the shadow, check mark and day image and selects the border. Status 3
        // shows all three over an unselected border. Status 1, and any other value, shows only the
        // day image.
        switch (data.getStatus()) {
            case 2:
                shadowView.setVisibility(GONE);
                checkedView.setVisibility(GONE);
                dayView.setVisibility(GONE);
                borderView.setSelected(true);
                break;
            case 3:
                shadowView.setVisibility(VISIBLE);
                checkedView.setVisibility(VISIBLE);
                dayView.setVisibility(VISIBLE);
                borderView.setSelected(false);
                break;
            case 1:
            default:
                dayView.setVisibility(VISIBLE);
                shadowView.setVisibility(GONE);
                checkedView.setVisibility(GONE);
                borderView.setSelected(false);
                break;
        }

        if (day == 7) {
            adjustRewardLayout();
        }
    }
}
