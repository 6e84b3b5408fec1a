/*
 * List picker popup. The base constructor calls onCreateContentView, which inflates the layout
 * into a ChooseListViewHolder. It then calls initView, which wires the close icon and attaches the
 * lazily built adapter to the RecyclerView. Callers fill the list with setChooseList. Tapping a
 * row passes that ChooseItem to DialogCallback.onResult and dismisses, while the close icon
 * dismisses without a result. Entries are subclasses of ChooseItem that supply their row text.
 */
package com.quavonex.playstar.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.lanlelin.quicklibrary.custom.bean.BaseModel;

import com.quavonex.playstar.R;
import com.zhang.library.adapter.BaseRecyclerAdapter;
import com.zhang.library.adapter.viewholder.base.BaseRecyclerViewHolder;
import com.zhang.library.view.XMEqualDividerItemDecoration;

import ui.ViewUtils;
import listener.ItemClickCallback;

import java.util.List;

/**
 * 选择列表弹窗
 *
 */
public class ChooseListDialog extends BaseDialog {
    private ChooseListViewHolder mViewHolder;
    private ChooseListAdapter mAdapter;

    public ChooseListDialog(@NonNull Activity context) {
        super(context);
    }

    @Override
    public int onCreateLayoutId() {
        // The 0 is never used, because onCreateContentView returns a view, which the base
        // constructor prefers.
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateContentView() {
        // Inflated with a null parent, so the root's layout params are not applied. The holder is
        // kept for initView, which the base constructor calls next.
        mViewHolder = new ChooseListViewHolder(getLayoutInflater().inflate(R.layout.dialog_choose_list, null));
        return mViewHolder.view;
    }

    @Override
    public void initData() {
    }

    /**
     * Creates the adapter on first use, from initView or setChooseList, whichever comes first.
     * Both then share one instance, with the click callback attached once.
     */
    private ChooseListAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new ChooseListAdapter();
            mAdapter.getCallbackHolder().addCallback(new ItemClickCallback<ChooseItem>() {
                @Override
                public void onItemClick(View v, ChooseItem dto, int position) {
                    // With no callback set, a row tap only closes the dialog.
                    if (dialogCallback != null) {
                        dialogCallback.onResult(dto);
                    }
                    dismiss();
                }
            });
        }
        return mAdapter;
    }


    @Override
    public void initView() {
        mViewHolder.closeIcon.setOnClickListener(this);
        // Vertical orientation puts a 1 dp divider between rows.
        mViewHolder.recyclerView.addItemDecoration(new XMEqualDividerItemDecoration(RecyclerView.VERTICAL, ViewUtils.dpToPx(1.0F), Color.parseColor("#4732B2")));
        mViewHolder.recyclerView.setAdapter(getAdapter());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        dismiss();
    }

    /**
     * Hands the list to the adapter's data holder. This works before or after show(), since the
     * adapter exists from construction on.
     */
    public void setChooseList(List<? extends ChooseItem> dtos) {
        getAdapter().getDataHolder().setDataList(dtos);
    }

    public static final class ChooseListViewHolder {
        public View view;
        public RecyclerView recyclerView;
        public ConstraintLayout bodyLayout;
        public ImageView closeIcon;

        public ChooseListViewHolder(View view) {
            this.view = view;
            this.recyclerView = view.findViewById(R.id.rv_content);
            this.bodyLayout = view.findViewById(R.id.layout_body);
            this.closeIcon = view.findViewById(R.id.iv_close);
        }
    }

    public static final class ChooseItemViewHolder extends BaseRecyclerViewHolder<ChooseItem> {
        public TextView contentText;

        public ChooseItemViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_choose_list);
        }

        @Override
        public void onInit() {
            this.contentText = (TextView) findViewById(R.id.tv_text);
        }

        @Override
        public void onBindData(ChooseItem dto, int position) {
            this.contentText.setText(dto.getContent());
        }
    }

    public static final class ChooseListAdapter extends BaseRecyclerAdapter<ChooseItem> {

        @Override
        public BaseRecyclerViewHolder<ChooseItem> onCreateVHolder(ViewGroup parent, int viewType) {
            return new ChooseItemViewHolder(parent);
        }

        @Override
        public void onBindData(BaseRecyclerViewHolder<ChooseItem> holder, ChooseItem dto, int position) {

        }
    }

    /**
     * getContent supplies the row label shown by ChooseItemViewHolder.
     */
    public abstract static class ChooseItem extends BaseModel {
        public abstract String getContent();

        /**
         * 数据的唯一性
         *
         * @return
         */
        public abstract int getID();
    }
}
