/*
 * Keeps a paged list for a lazily loaded fragment. It builds the query string for the next page,
 * merges each page into mDataList, and drives ListLoadHelper to end the refresh or load-more.
 * Callers build a query with getPageParam or getPhpPageParam, fetch the page, then report back
 * through onDataSuccess or onDatasFail. Subclasses supply notifyAdapter, which both callbacks call
 * before handing a still-null adapter to the helper. The page size is the inherited mPageSize.
 */
package com.quavonex.playstar.ui.fragment.base;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;
import cn.lanlelin.quicklibrary.custom.widget.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.core.ListLoadHelper;

/**
 * list列表 自动刷新
 */
public abstract class AutoRefreshFragment<VH extends RecyclerView.ViewHolder, T> extends LazyFragment {
    protected int mPageNum = 1;
    protected MyRecyclerView mRecyclerView;
    protected RecyclerView.Adapter<VH> mRecyclerViewAdapter;
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    protected List<T> mDataList = new ArrayList<>();
    protected String emptyMsg; /*空数据时的提示信息*/

    public abstract void notifyAdapter();

     /**
      * One builder is shared by both query methods and returned as is, so the next call overwrites
      * a value returned earlier; read it before building another.
      */
     private final StringBuilder pageParamSb = new StringBuilder();

    public StringBuilder getPageParam(boolean isRefresh) {
        if (pageParamSb.length() > 0) {
            pageParamSb.delete(0, pageParamSb.length());
        }
        if (isRefresh) {
            pageParamSb.append("?Skip=0&Take=").append(mPageSize);
        } else {
            // Skip is the number of rows already held, e.g. 20 rows with page size 10 gives
            // "?Skip=20&Take=10".
            pageParamSb.append("?Skip=").append(mDataList != null ? mDataList.size() : 0).append("&Take=").append(mPageSize);
        }
        return pageParamSb;
    }
    public StringBuilder getPhpPageParam(boolean isRefresh, int tody) {
        if (pageParamSb.length() > 0) {
            pageParamSb.delete(0, pageParamSb.length());
        }
        // The page number comes straight from the caller, e.g. tody 3 with size 10 gives
        // "?singlePage=10&page=3".
        pageParamSb.append("?singlePage=").append(mPageSize).append("&page=").append(tody);
        return pageParamSb;
    }


    public void onDataSuccess(boolean isRefresh, List<T> datas) {
        if (datas == null || datas.isEmpty()) {
            // notifyAdapter runs first while the adapter is null, giving the subclass a chance to
            // create it before it is passed to the helper.
            if (mRecyclerViewAdapter == null) {
                notifyAdapter();
            }
            /*结束 加载*/
            ListLoadHelper.stopLoadingMore(mRecyclerView, mSwipeRefreshLayout, mRecyclerViewAdapter, emptyMsg);
            // An empty refresh clears the old rows so the list shows empty; an empty load-more
            // keeps what is already shown.
            if (isRefresh) {
                if (mDataList != null) {
                    mDataList.clear();
                }
                notifyAdapter();
            }

        } else {
            if (isRefresh) {
                // A refresh adopts the caller's list object itself, so later load-more pages are
                // appended into that same list.
                mDataList = datas;
            } else {
                mDataList.addAll(datas);
            }
            // Counts every non-empty page received, refreshes included.
            mPageNum++;
            notifyAdapter();
            /*成功，数据加载完毕*/
            ListLoadHelper.finishLoadingAndNotify(mRecyclerView, mSwipeRefreshLayout, mRecyclerViewAdapter);
            // A short page, e.g. 7 rows with page size 10, means the server has no more, so
            // load-more is stopped after the success notification.
            if (datas.size() < mPageSize) {/*无加载更多*/
                ListLoadHelper.stopLoadingMore(mRecyclerView, mSwipeRefreshLayout, mRecyclerViewAdapter, emptyMsg);
            }
        }
    }

    /*数据失败，停止下拉、上拉*/
    public void onDatasFail(ResponseBean msg) {
        if (mRecyclerViewAdapter == null) {
            notifyAdapter();
        }
        // msg must not be null, since its error description is read here.
        ListLoadHelper.stopRefreshing(mRecyclerView, mSwipeRefreshLayout, mRecyclerViewAdapter, msg.getErrorDesc());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pageParamSb.length() > 0) {
            pageParamSb.delete(0, pageParamSb.length());
        }
    }

}
