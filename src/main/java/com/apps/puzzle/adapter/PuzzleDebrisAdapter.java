/*
 * Displays puzzle pieces in a RecyclerView, one image per row, marking pieces that sit at their
 * correct position and the piece that is selected. The constructor sets single selection so the
 * select manager holds at most one chosen piece, and each holder reads that state from its adapter
 * when it binds.
 */
package com.apps.puzzle.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.apps.puzzle.model.PuzzleImageDebrisInfo;
import com.quavonex.playstar.R;
import com.zhang.library.adapter.BaseRecyclerAdapter;
import com.zhang.library.adapter.callback.SelectManager;
import com.zhang.library.adapter.viewholder.base.BaseRecyclerViewHolder;

import ui.ViewUtils;

/**
 * Puzzle游戏碎片适配器
 */
public class PuzzleDebrisAdapter extends BaseRecyclerAdapter<PuzzleImageDebrisInfo> {

    public PuzzleDebrisAdapter() {
        getSelectManager().setSelectMode(SelectManager.SelectMode.SINGLE);
    }

    @Override
    public BaseRecyclerViewHolder<PuzzleImageDebrisInfo> onCreateVHolder(
            ViewGroup parent, int viewType) {
        return new DebrisViewHolder(parent);
    }

    @Override
    public void onBindData(BaseRecyclerViewHolder<PuzzleImageDebrisInfo> viewHolder,
                           PuzzleImageDebrisInfo data, int position) {
    }

    public static final class DebrisViewHolder extends BaseRecyclerViewHolder<PuzzleImageDebrisInfo> {

        public ImageView debrisImage;
        public ImageView correctIcon;
        public ImageView checkedIcon;

        public DebrisViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_puzzle_debris);
        }

        @Override
        public void onInit() {
            debrisImage = findViewById(R.id.iv_image);
            checkedIcon = findViewById(R.id.iv_checked);
            correctIcon = findViewById(R.id.iv_correct);
        }

        @Override
        public void onBindData(PuzzleImageDebrisInfo data, int position) {
            // Correctness is checked against the row index, so moving a piece to another row
            // changes whether its correct mark shows.
            debrisImage.setImageBitmap(data.getBitmap());
            // 正确位置判断
            ViewUtils.setVisible(correctIcon, data.isCorrectPosition(position));
            // Item是否选中
            boolean checked = getAdapter().getSelectManager().isSelected(position);
            ViewUtils.setVisible(checkedIcon, checked);
        }

    }

}
