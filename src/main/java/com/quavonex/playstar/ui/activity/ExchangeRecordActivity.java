/*
 * Shows a paged list of the user's exchange records with pull-to-refresh and load-more. onCreate
 * inflates the layout, and initView wires the title bar, the recycler view and the swipe-refresh
 * view to requestExchangeRecordList; onCreate then issues the first request. Each request fetches
 * page mPageNum of size mPageSize and passes the result list to the inherited onDatasSuccess, with
 * a flag that is true only for page 1. notifyAdapter copies the inherited mDataList into the one
 * lazily created adapter.
 */
package com.quavonex.playstar.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;
import cn.lanlelin.quicklibrary.custom.widget.MyRecyclerView;

import com.quavonex.playstar.R;
import com.quavonex.playstar.data.model.AppResponseDto;
import com.quavonex.playstar.data.model.mall.ExchangeRecordDto;
import com.quavonex.playstar.ui.activity.base.AutoRefreshActivity;
import com.quavonex.playstar.ui.adapter.ExchangeRecordAdapter;
import com.quavonex.playstar.ui.widget.TitleNavigationbar;
import com.zhang.library.adapter.viewholder.base.BaseRecyclerViewHolder;

import callback.ResponseCallback;

import java.util.List;

import listener.ItemClickCallback;

import app.api.PlayStarApi;

import ui.ViewUtils;

/**
 * 描述：兑换记录
 */
public class ExchangeRecordActivity extends AutoRefreshActivity<BaseRecyclerViewHolder<ExchangeRecordDto>, ExchangeRecordDto> {

    /**
     * Created lazily by getRecordAdapter, so initView and notifyAdapter share the same instance.
     */
    private ExchangeRecordAdapter mRecordAdapter;

    /**
     * Builds the adapter and registers its click callback only on the first call; later calls
     * return the same object, so the callback is never added twice.
     */
    private ExchangeRecordAdapter getRecordAdapter() {
        if (mRecordAdapter == null) {
            mRecordAdapter = new ExchangeRecordAdapter();
            mRecordAdapter.getCallbackHolder().addCallback(new ItemClickCallback<ExchangeRecordDto>() {
                @Override
                public void onButtonClick(View view) {
                    // A button click inside a record opens MainActivity through startPageFirst,
                    // then finishes this screen so it is not left underneath.
                    MainActivity.startPageFirst(mActivity);
                    finish();
                }

                // Taps on a row itself do nothing; only the button reacts.
                @Override
                public void onItemClick(View view, ExchangeRecordDto exchangeRecordDto, int position) {
                }
            });
        }
        return mRecordAdapter;
    }

    private void initView() {
        TitleNavigationbar mTitleNavigationbar = findViewById(R.id.view_title);
        ViewUtils.fitStatusBar(mTitleNavigationbar);
        mTitleNavigationbar.setDelegate(new TitleNavigationbar.OnTitleBarListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });

        mRecyclerView = findViewById(R.id.rv_content);
        mSwipeRefreshLayout = findViewById(R.id.view_swipe_refresh);
        mRecyclerView.setAdapter(getRecordAdapter());

        // Load-more requests whatever page mPageNum currently holds; this class never changes
        // mPageNum except for the reset to 1 on refresh.
        mRecyclerView.setOnLoadingListener(new MyRecyclerView.OnLoadingListener() {
            @Override
            public void onLoadMore() {
                requestExchangeRecordList();
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 before the request makes onSuccess pass true as the first-page
                // flag.
                mPageNum = 1;
                requestExchangeRecordList();
            }
        });
    }

    private void requestExchangeRecordList() {
        PlayStarApi.fetchExchangeRecords(mActivity, mPageNum, mPageSize, new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                // A null response returns before onDatasSuccess, so the shown list stays
                // unchanged.
                if (response == null) {
                    return;
                }
                // If data is not a List, this cast throws ClassCastException; wrong element types
                // would only fail later, when an element is read as ExchangeRecordDto.
                @SuppressWarnings("unchecked")
                List<ExchangeRecordDto> exchangeRecordDtoList = (List<ExchangeRecordDto>) ((AppResponseDto) response).data;
                // mPageNum == 1 holds after a pull-to-refresh, for example, and whenever the
                // current page number is 1.
                onDatasSuccess(mPageNum == 1, exchangeRecordDtoList);
            }

            @Override
            public void onFailure(ResponseBean responseBean) {

            }
        });
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, ExchangeRecordActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void notifyAdapter() {
        // Replaces the adapter's data with the inherited mDataList, and fills mRecyclerViewAdapter
        // with that same adapter if the field is still unset.
        getRecordAdapter().getDataHolder().setDataList(mDataList);
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = getRecordAdapter();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_record);
        ViewUtils.initStatusBar(mActivity);
        ViewUtils.setStatusBarLightMode(false, mActivity);
        initView();
        requestExchangeRecordList();
    }
}
