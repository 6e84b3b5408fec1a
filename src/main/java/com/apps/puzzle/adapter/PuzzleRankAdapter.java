/*
 * Supplies the leaderboard rows below the top three, showing rank, avatar, name and today's pass
 * count for each entry. getItemCount reports 27 rows whatever the data list holds, and a row bound
 * with null data shows a placeholder instead. The activity fills it with the entries left after
 * the podium has taken the first three.
 */
package com.apps.puzzle.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.apps.puzzle.model.PuzzleRankListVo;
import com.quavonex.playstar.R;
import com.zhang.library.adapter.BaseRecyclerAdapter;
import com.zhang.library.adapter.viewholder.base.BaseRecyclerViewHolder;
import com.zhang.library.view.XMCircleImageView;

import app.core.ImageLoader;

import app.AppContext;

/**
 * 拼图排行榜页面列表数据适配器
 */
public class PuzzleRankAdapter extends BaseRecyclerAdapter<PuzzleRankListVo> {

    @Override
    public int getItemCount() {
        return 27;
    }

    @Override
    public BaseRecyclerViewHolder<PuzzleRankListVo> onCreateVHolder(
            ViewGroup parent, int viewType) {
        return new RankItemViewHolder(parent);
    }

    @Override
    public void onBindData(BaseRecyclerViewHolder<PuzzleRankListVo> viewHolder,
                           PuzzleRankListVo data, int position) {
    }

    public static final class RankItemViewHolder extends BaseRecyclerViewHolder<PuzzleRankListVo> {

        public TextView indexText;
        public XMCircleImageView headImage;
        public TextView nameText;
        public TextView passNumText;

        public RankItemViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_puzzle_rank);
        }

        @Override
        public void onInit() {
            indexText = findViewById(R.id.tv_index);
            headImage = findViewById(R.id.iv_head);
            nameText = findViewById(R.id.tv_name);
            passNumText = findViewById(R.id.tv_pass_num);
        }

        @Override
        public void onBindData(PuzzleRankListVo data, int position) {
            // A null entry gets a computed rank of position plus four because list positions start
            // after the podium: position 0 shows 4, position 23 shows 27.
            if (data == null) {
                headImage.setImageResource(R.mipmap.pic_mrtx);
                indexText.setText(String.valueOf(position + 4));
                nameText.setText(R.string.puzzle_rank_no_data);
                passNumText.setText(AppContext.getString(R.string.puzzle_pass_level_others, 0));
                return;
            }
            // 头像
            if (!TextUtils.isEmpty(data.getHeadAvatar())) {
                ImageLoader.loadImage(headImage.getContext(),
                        data.getHeadAvatar(), headImage);
            } else {
                headImage.setImageResource(R.mipmap.pic_mrtx);
            }
            // 排位序号
            indexText.setText(String.valueOf(data.getRankIndex()));
            // 昵称
            nameText.setText(data.getAccountName());
            // 通关数
            passNumText.setText(AppContext.getString(R.string.puzzle_pass_level_others, data.getTodayLevelNum()));
        }

    }

}
