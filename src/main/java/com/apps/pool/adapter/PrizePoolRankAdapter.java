/*
 * Shows ranking rows, each with a rank number, an avatar, an account name and a highlighted pass
 * count. getItemCount always reports 27, whatever size the data list has. RankViewHolder binds a
 * real AccountJackpotRankVo when one is given. When the entry is null it draws a placeholder with
 * the default avatar, a "no data" name and a pass count of 0. Both paths finish in
 * highlightPassNum, which colours the number inside the localised pass text.
 */
package com.apps.pool.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import app.core.ImageLoader;

import com.apps.pool.model.AccountJackpotRankVo;
import com.quavonex.playstar.R;
import com.zhang.library.adapter.BaseRecyclerAdapter;
import com.zhang.library.adapter.viewholder.base.BaseRecyclerViewHolder;
import com.zhang.library.view.XMCircleImageView;

import app.AppContext;

public class PrizePoolRankAdapter extends BaseRecyclerAdapter<AccountJackpotRankVo> {

    @Override
    public int getItemCount() {
        // 固定条目数，数据不足时展示占位项
        return 27;
    }

    @Override
    public BaseRecyclerViewHolder<AccountJackpotRankVo>
    onCreateVHolder(ViewGroup parent, int viewType) {
        return new RankViewHolder(parent);
    }

    @Override
    public void onBindData(BaseRecyclerViewHolder<AccountJackpotRankVo> holder,
                           AccountJackpotRankVo accountJackpotRankVo, int i) {
    }

    public static final class RankViewHolder extends BaseRecyclerViewHolder<AccountJackpotRankVo> {

        /**
         * Inside highlightPassNum a local String named passNumText hides this field, which is why
         * the field is written as this.passNumText there.
         */
        public TextView rankText, accountNameText, passNumText;
        public XMCircleImageView avatarImage;

        public RankViewHolder(ViewGroup group) {
            super(group, R.layout.item_prize_pool_rank);
        }

        @Override
        public void onInit() {
            rankText = findViewById(R.id.tv_index);
            avatarImage = findViewById(R.id.iv_head);
            accountNameText = findViewById(R.id.tv_name);
            passNumText = findViewById(R.id.tv_pass_num);
        }

        @Override
        public void onBindData(AccountJackpotRankVo vo, int position) {
            if (vo == null) {
                // 无数据时展示占位排名，序号从位置+4开始
                avatarImage.setImageResource(R.mipmap.pic_mrtx);
                // For example, position 0 shows rank 4 and the last of the 27 positions, 26, shows
                // rank 30.
                rankText.setText(String.valueOf(position + 4));
                accountNameText.setText(R.string.prize_pool_rank_no_data);

                // The placeholder still sets the pass line, using 0, so the row does not keep text
                // from an entry previously bound to this recycled holder.
                highlightPassNum(0);
                return;
            }

            // As in the placeholder branch, a missing avatar URL falls back to the default avatar
            // drawable.
            if (!TextUtils.isEmpty(vo.getHeadAvatar())) {
                ImageLoader.loadImage(avatarImage.getContext(),
                        vo.getHeadAvatar(), avatarImage);
            } else {
                avatarImage.setImageResource(R.mipmap.pic_mrtx);
            }
            rankText.setText(String.valueOf(vo.getRankIndex()));
            accountNameText.setText(vo.getAccountName());

            highlightPassNum(vo.getPassNum());
        }

        /**
         * Formats passNum into the pass-level string and colours that number with a foreground
         * span. The span starts at the first occurrence of the digits found by indexOf, so the
         * format string must include the number in its output. For passNum 12, the span starts
         * where "12" first appears in the text.
         */
        public final void highlightPassNum(int passNum) {
            String passNumForString = String.valueOf(passNum);
            String passNumText = AppContext.getString(R.string.prize_pool_pass_level_others,
                    passNumForString);
            int startIndex = passNumText.indexOf(passNumForString);
            int endIndex = Math.min(startIndex + passNumForString.length(), passNumText.length() - 1);
            SpannableString mixedText = new SpannableString(passNumText);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#6081E7"));
            mixedText.setSpan(colorSpan, startIndex, endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.passNumText.setText(mixedText);
            mixedText.removeSpan(colorSpan);
        }
    }
}
