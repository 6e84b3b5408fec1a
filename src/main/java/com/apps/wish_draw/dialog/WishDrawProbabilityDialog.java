/*
 * Shows a dialog listing prize probabilities fetched from the server. onCreateContentView inflates
 * the layout and fills the ProbabilityViewHolder that initView later reads, so the content view
 * must exist before initView runs. initData sends one request through WishDrawApi. On success it
 * hands the returned list to a lazily built adapter attached to the RecyclerView. Both the close
 * icon and the operation text dismiss the dialog.
 */
package com.apps.wish_draw.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;

import com.apps.wish_draw.adapter.WishDrawProbabilityAdapter;
import com.quavonex.playstar.R;
import com.quavonex.playstar.data.model.AppResponseDto;
import com.quavonex.playstar.ui.dialog.BaseDialog;
import com.zhang.library.view.XMStrokeTextView;

import callback.ResponseCallback;

import java.util.List;

import wishapi.WishDrawApi;

public class WishDrawProbabilityDialog extends BaseDialog {

    /**
     * Assigned only in onCreateContentView and null until then, so initView would throw a
     * NullPointerException if it ran first.
     */
    private ProbabilityViewHolder mViewHolder;

    private WishDrawProbabilityAdapter mAdapter;

    public WishDrawProbabilityDialog(@NonNull Activity context) {
        super(context);
    }

    /**
     * Builds the adapter on first use, so initView and the network callback share one instance
     * whichever of them runs first.
     */
    private WishDrawProbabilityAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new WishDrawProbabilityAdapter();
        }
        return mAdapter;
    }

    private void requestPrizeProbabilityData() {
        // Errors are ignored, and a null reply is skipped, so in both cases the adapter keeps
        // whatever list it already held.
        WishDrawApi.requestPrizeProbability(getOwnerActivity(), new ResponseCallback() {
            @Override
            public void onError(ResponseBean bean) {
            }

            @Override
            public void onSuccess(Object t) {
                if (t == null) {
                    return;
                }
                AppResponseDto body = (AppResponseDto) t;
                // The payload is cast to a raw List, so the element type is not checked here; the
                // adapter's data holder receives it as is.
                List probabilityList = (List) body.data;

                getAdapter().getDataHolder().setDataList(probabilityList);
            }
        });
    }

    @Override
    public void initData() {
        requestPrizeProbabilityData();
    }

    @Override
    public void initView() {
        mViewHolder.rvContent.setAdapter(getAdapter());

        mViewHolder.ivClose.setOnClickListener(this);
        mViewHolder.tvOperation.setOnClickListener(this);
    }

    @Override
    public int onCreateLayoutId() {
        return R.layout.dialog_wish_draw_probability;
    }

    @Override
    public View onCreateContentView() {
        View view = getLayoutInflater().inflate(onCreateLayoutId(), null);
        mViewHolder = new ProbabilityViewHolder(view);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Both registered views, the close icon and tvOperation, arrive here, so any click
        // dismisses the dialog after the base handling.
        super.onClick(v);

        dismiss();
    }

    /**
     * Looks up the layout's views once by ID; a field is null if the layout has no view with that
     * ID.
     */
    public static final class ProbabilityViewHolder {

        public View rootView;

        public ImageView ivBody;

        public Space spaceTitleTarget;
        public ImageView ivTitle;
        public ImageView ivClose;

        public LinearLayout layoutSubtitle;

        public RecyclerView rvContent;
        public XMStrokeTextView tvOperation;

        public ProbabilityViewHolder(View view) {
            this.rootView = view;

            ivBody = view.findViewById(R.id.iv_body);
            spaceTitleTarget = view.findViewById(R.id.space_title_target);
            ivTitle = view.findViewById(R.id.iv_title);
            ivClose = view.findViewById(R.id.iv_close);

            layoutSubtitle = view.findViewById(R.id.layout_subtitle);
            rvContent = view.findViewById(R.id.rv_content);
            tvOperation = view.findViewById(R.id.tv_operation);
        }
    }
}
