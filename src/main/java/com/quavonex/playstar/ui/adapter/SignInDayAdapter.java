/*
 * Shows the daily sign-in strip. Each cell holds a reward icon, an amount, a day label and a done
 * mark. The holder picks the icon from the reward type and the cell's selected, enabled and
 * visible states from the sign-in status. It takes the day label from a string array indexed by
 * position and gives the seventh cell a wider shape than the rest.
 */
package com.quavonex.playstar.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavonex.playstar.R;
import com.quavonex.playstar.data.model.SignInDto;
import com.zhang.library.adapter.BaseRecyclerAdapter;
import com.zhang.library.adapter.viewholder.base.BaseRecyclerViewHolder;

import app.AppContext;

public class SignInDayAdapter extends BaseRecyclerAdapter<SignInDto> {
    /**
     * Left empty; each cell is filled in the view holder's onBindData.
     */
    @Override
    public void onBindData(BaseRecyclerViewHolder<SignInDto> holder, SignInDto data, int pos) {

    }

    @Override
    public BaseRecyclerViewHolder<SignInDto> onCreateVHolder(ViewGroup parent, int viewType) {
        return new SignInDayViewHolder(parent);
    }

    public static final class SignInDayViewHolder extends BaseRecyclerViewHolder<SignInDto> {

        public ConstraintLayout rewardLayout;
        public ImageView imageView;
        public TextView numView;
        public TextView dayView;
        public TextView doneView;

        public SignInDayViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_sign_in_day);
        }

        @Override
        public void onInit() {
            rewardLayout = findViewById(R.id.layout_reward);
            imageView = findViewById(R.id.iv_image);
            numView = findViewById(R.id.tv_num);
            dayView = findViewById(R.id.tv_day);
            doneView = findViewById(R.id.tv_has_done);
        }

        @Override
        public void onBindData(SignInDto data, int pos) {
            // A reward type other than 1, 2 or 3 leaves the image unchanged, which on a reused
            // holder is the icon of the cell it showed before.
            switch (data.getRewardType()) {
                case 1://金币
                    imageView.setImageResource(R.mipmap.icon_jinbi_ty);
                    break;
                case 2://钻石
                    imageView.setImageResource(R.mipmap.ty_icon_zuanshi);
                    break;
                case 3://活跃度
                    imageView.setImageResource(R.mipmap.huode_icon_huoyuedu);
                    break;
            }
            // The amount is always prefixed with "+", for example 10 becomes "+10".
            numView.setText("+" + data.getRewardNum());

            switch (data.getStatus()) {
                // Status 2 is the only status that disables the reward layout. It also highlights
                // the day label without showing the done mark.
                case 2:
                    rewardLayout.setSelected(false);
                    rewardLayout.setEnabled(false);
                    dayView.setSelected(true);
                    doneView.setVisibility(View.GONE);
                    break;
                case 3://当日已签
                    // Both the reward layout and the day label are marked selected, and the done
                    // mark is the only view made visible here.
                    rewardLayout.setSelected(true);
                    rewardLayout.setEnabled(true);
                    dayView.setSelected(true);
                    doneView.setVisibility(View.VISIBLE);
                    break;
                default:
                    // Every other status resets all four states, so a reused cell drops any marks
                    // left from its previous status.
                    rewardLayout.setSelected(false);
                    rewardLayout.setEnabled(true);
                    dayView.setSelected(false);
                    doneView.setVisibility(View.GONE);
                    break;
            }

            // The position indexes this array directly, so the array needs an entry for every cell
            // in the list, from position 0 upward.
            final String[] arr = AppContext.getContext().getResources().getStringArray(R.array.sign_in_day);
            dayView.setText(arr[pos]);

            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) rewardLayout.getLayoutParams();
            // pos + 1 is the day number, so only position 6, the seventh day, gets the wide 136:63
            // ratio. Every other cell is set back to square, which matters when holders are
            // reused.
            params.dimensionRatio = pos + 1 == 7 ? "136:63" : "1:1";
            rewardLayout.setLayoutParams(params);
        }
    }
}
