/*
 * Shows one category's goods as a paged, pull-to-refresh grid whose paging and data state come
 * from AutoRefreshFragment through mPageNum, mPageSize, mDataList, onDataSuccess and
 * notifyAdapter. The category id is read from the "type_extra" argument in onCreate and sent with
 * each page request. notifyAdapter rebuilds the shown list from mDataList, inserting a
 * GoodsBannerModel after every N goods where N comes from AppStore, and the grid gives those rows
 * a whole line. Tapping an item's operation view starts an exchange, and RefreshMallEvent posts
 * for the same category redraw the list.
 */
package com.quavonex.playstar.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.MallExchange;
import app.api.PlayStarApi;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;
import cn.lanlelin.quicklibrary.custom.widget.MyRecyclerView;

import com.quavonex.playstar.R;
import com.quavonex.playstar.data.event.BaseEvent;
import com.quavonex.playstar.data.event.RefreshMallEvent;
import com.quavonex.playstar.data.model.AppResponseDto;
import com.quavonex.playstar.data.model.mall.GoodsBannerModel;
import com.quavonex.playstar.data.model.mall.GoodsInfoModel;
import com.quavonex.playstar.ui.adapter.GoodsListAdapter;
import com.quavonex.playstar.ui.fragment.base.AutoRefreshFragment;
import com.zhang.library.adapter.viewholder.base.BaseRecyclerViewHolder;

import app.core.AppStore;
import app.core.SoundPlayer;

import java.util.ArrayList;
import java.util.List;

import listener.ItemClickCallback;

import callback.ResponseCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MallListFragment extends AutoRefreshFragment<BaseRecyclerViewHolder<GoodsInfoModel>, GoodsInfoModel> {
    private String mCategoryId;
    private GoodsListAdapter mGoodsAdapter;

    /**
     * Created once so initView, notifyAdapter and the span lookup all use the same adapter.
     */
    private GoodsListAdapter getGoodsAdapter() {
        if (mGoodsAdapter == null) {
            mGoodsAdapter = new GoodsListAdapter();
            mGoodsAdapter.getCallbackHolder().addCallback(new ItemClickCallback<GoodsInfoModel>() {
                @Override
                public void onItemClick(View view, GoodsInfoModel itemDto, int position) {
                    // -1 equals View.NO_ID, so a click reported from a view without an id also
                    // triggers the exchange, besides the iv_operation button.
                    if (view.getId() == R.id.iv_operation || view.getId() == -1) {
                        MallExchange.exchange(mActivity, itemDto);
                        SoundPlayer.getInstance().playClick();
                    }
                }
            });
        }
        return mGoodsAdapter;
    }

    /**
     * A rate of 0 returns mDataList itself with no banners; otherwise a banner follows every
     * rate-th item, e.g. rate 4 with 10 goods gives banners after items 4 and 8, 12 entries in
     * all, and none after the last partial group.
     */
    private List<GoodsInfoModel> processAddBannerAdToCommodityList() {
        List<GoodsInfoModel> dataList = new ArrayList<>();
        int goodsAdvertRate = AppStore.getInstance().getPerGoodsAdvertRate();
        if (goodsAdvertRate == 0) {
            return mDataList;
        }
        for (int i = 0; i < mDataList.size(); i++) {
            dataList.add(mDataList.get(i));
            if ((i + 1) % goodsAdvertRate == 0) {
                dataList.add(new GoodsBannerModel());
            }
        }
        return dataList;
    }

    private void requestGoodsData() {
        PlayStarApi.fetchWelfarePage(getActivity(), null, mCategoryId, mPageNum, mPageSize, new ResponseCallback() {
            @Override
            public void onSuccess(Object responseDto) {
                // A null response returns without calling onDataSuccess or onDatasFail.
                if(responseDto==null){
                    return;
                }
                List<GoodsInfoModel> goodsList = (List<GoodsInfoModel>) ((AppResponseDto) responseDto).data;
                // Only page 1 counts as a refresh; the swipe listener resets mPageNum to 1 before
                // requesting, while load-more requests use mPageNum as it stands.
                boolean isRefresh = mPageNum == 1;
                onDataSuccess(isRefresh, goodsList);
            }

            @Override
            public void onFailure(ResponseBean responseBean) {
                onDatasFail(responseBean);
            }
        });
    }

    @Override
    public void initView() {
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        mRecyclerView = (MyRecyclerView) findViewById(R.id.rv_goods);
        mRecyclerView.setAdapter(getGoodsAdapter());
        RecyclerView.LayoutManager layoutManager=mRecyclerView.getLayoutManager();
        if(layoutManager instanceof GridLayoutManager){
            GridLayoutManager gridLayoutManager= (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The view type is asked of the adapter at each position, so spans follow the
                    // merged list that includes banners.
                    int itemType=getGoodsAdapter().getItemViewType(position);
                    // banner items span the full row
                    return itemType== 1?gridLayoutManager.getSpanCount():1;
                }
            });
        }
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPageNum = 1;
                requestGoodsData();
            }
        });
        mRecyclerView.setOnLoadingListener(new MyRecyclerView.OnLoadingListener() {
            @Override
            public void onLoadMore() {
                requestGoodsData();
            }
        });
    }

    @Override
    public void lazyLoad() {
        // First fetch, started when the base class decides the page should load.
        requestGoodsData();
    }

    @Override
    public void notifyAdapter() {
        // The adapter always receives the merged list with banners, never mDataList directly.
        List<GoodsInfoModel> dataList = processAddBannerAdToCommodityList();
        getGoodsAdapter().getDataHolder().setDataList(dataList);
        // Assigned only the first time, so mRecyclerViewAdapter refers to the same adapter
        // initView attached.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = getGoodsAdapter();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments mCategoryId stays null, so requests carry no category and only
            // events whose label id is also null match.
            mCategoryId = bundle.getString("type_extra");
        }
        // Registered in onCreate and unregistered in onDestroy, so the subscription spans the
        // fragment's whole life; EventBus rejects a second registration of the same subscriber.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent baseEvent) {
        if (baseEvent instanceof RefreshMallEvent) {
            try {
                GoodsInfoModel goodsInfoModel = (GoodsInfoModel) baseEvent.getData();
                // TextUtils.equals treats two nulls as equal, so events for other categories are
                // ignored.
                if (!TextUtils.equals(mCategoryId, goodsInfoModel.getLabelId()))
                    return;
                getGoodsAdapter().getDataHolder().indexOf(goodsInfoModel);
                getGoodsAdapter().notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int setContentView() {
        // initView looks up swipe_refresh and rv_goods inside this layout.
        return R.layout.fragment_mall_list;
    }
}
