/*
 * Loads a paged list of records for one category and shows it in a divided vertical list with
 * pull-to-refresh and load-more. The category comes from the fragment arguments, and each request
 * copies it into a serialized page query sent through RecommendedApi. The first lazy load, every
 * swipe refresh and every load-more all go through getDatas, which differ only in page number and
 * refresh flag. Results reach onDatasSuccess or onDatasFail in the base class, and notifyAdapter
 * builds the adapter on its first call and reuses it afterwards.
 */
package com.quavonex.playstar.ui.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;
import cn.lanlelin.quicklibrary.custom.widget.MyRecyclerView;

import com.quavonex.playstar.R;
import com.quavonex.playstar.data.model.AppResponseDto;
import com.quavonex.playstar.data.model.ParamDataDto;
import com.quavonex.playstar.data.model.ParameterDto;
import com.quavonex.playstar.ui.adapter.DataAdapter;
import com.quavonex.playstar.ui.fragment.base.UIRecyclerFragment;
import com.quavonex.playstar.ui.widget.ItemDivider;

import java.util.List;

import http.HttpRequest;

import callback.DataResponseListener;

import app.core.AppUtils;
import app.core.RecommendedApi;

import util.JsonUtil;

public class DatasFragment extends UIRecyclerFragment {

    /**
     * Category id read from the "type_extra" argument; it stays null when the fragment has no
     * arguments, and the request then carries a null categoryId.
     */
    private String type;
    private DataAdapter mAdapter;

    @Override
    public int setContentView() {
        return R.layout.fragment_recyleview_notitlebar_white;
    }

    @Override
    public void lazyLoad() {
        // The first visible load starts as a refresh of page 1, the same call a swipe refresh
        // makes.
        initDatas();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Read here so it is set before getDatas copies it into any request body.
            type = bundle.getString("type_extra");
        }
    }

    private void initDatas() {
        getDatas(true, 1);
    }

    /**
     * isRefresh is passed both to setCacheOnly on the request and to onDatasSuccess; pageIndex is
     * 1-based, since refreshes ask for page 1.
     */
    private void getDatas(boolean isRefresh, int pageIndex) {
        ParamDataDto data = new ParamDataDto();
        data.categoryId = type;
        ParameterDto dto = AppUtils.createPageQuery();
        dto.data = data;
        // Only the page number is changed on the default query built by AppUtils.createPageQuery,
        // so page size and other fields keep their defaults.
        dto.pageQueryReq.page = pageIndex;
        // The serialized page query, with the type as its category, becomes the request's body.
        String json = JsonUtil.toJson(dto, ParameterDto.class);
        // Tagging with mTag groups this request with the fragment's other requests under one tag.
        HttpRequest httpRequest = HttpRequest.create()
                .setRequestTag(mTag)
                .setBody(json)
                .setCacheOnly(isRefresh)
                .setListener(new DataResponseListener() {
                    // Status callbacks are ignored; only onError and onSuccess change the list.
                    @Override
                    public void onStatus(int statusCode, Object object) {
                    }

                    @Override
                    public void onError(ResponseBean errorBean) {
                        onDatasFail(errorBean);
                    }

                    @Override
                    public void onSuccess(Object object) {
                        AppResponseDto object1 = (AppResponseDto) object;
                        // A null response gives a null list to onDatasSuccess; response data that
                        // is not a List throws ClassCastException on the cast below.
                        List datas = null;
                        if (object1 != null) {
                            datas = (List) object1.data;
                        }
                        onDatasSuccess(isRefresh, datas);
                    }
                });
        RecommendedApi.getInstance().requestRecommended(httpRequest);
    }

    @Override
    public void initView() {
        mRecyclerView = (MyRecyclerView) layoutView.findViewById(R.id.recycler_view);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        ItemDivider divider = new ItemDivider(mContext, R.drawable.rv_item_divider1px);
        mRecyclerView.addItemDecoration(divider);

        mRecyclerView.setOnLoadingListener(new MyRecyclerView.OnLoadingListener() {
            @Override
            public void onLoadMore() {
                // Load-more asks for the page after the last one loaded, e.g. page 3 when mPageNum
                // is 2, and appends (isRefresh false).
                getDatas(false, mPageNum + 1);
            }
        });

        mSwipeRefreshLayout = (SwipeRefreshLayout) layoutView.findViewById(R.id.swipe_refresh);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page 1 in refresh mode.
                getDatas(true, 1);
            }
        });
    }

    @Override
    public void notifyAdapter() {
        // The first call creates the adapter over mDatas and also stores it in
        // mRecyclerViewAdapter for the base class; later calls only push the current mDatas into
        // the same adapter.
        if (mAdapter == null) {
            mAdapter = new DataAdapter(mDatas);
            mRecyclerViewAdapter = mAdapter;
            mRecyclerView.setAdapter(mAdapter);
        }
        else {
            mAdapter.notifyByDatas(mDatas);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
