/*
 * Same paged-list flow as the typed auto-refresh base, but the rows are an untyped List and a
 * refresh resets mPageNum. Callers build a query with getPageParam or getPhpPageParam, fetch, and
 * report back through onDatasSuccess or onDatasFail. Both callbacks call notifyAdapter and then
 * ListLoadHelper to end the refresh or load-more.
 */
package com.quavonex.playstar.ui.fragment.base;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lanlelin.quicklibrary.custom.base.RecyclerViewAdapter;
import cn.lanlelin.quicklibrary.custom.http.ResponseBean;
import cn.lanlelin.quicklibrary.custom.widget.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.core.ListLoadHelper;

public abstract class UIRecyclerFragment extends LazyFragment {
    protected int mPageNum = 1;
    protected MyRecyclerView mRecyclerView;
    protected RecyclerViewAdapter mRecyclerViewAdapter;
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    protected String emptyMsg; /*空数据时的提示信息*/
    public abstract void notifyAdapter();
    protected List mDatas = new ArrayList<>();
    /**
     * Shared by both query methods and returned as is, so each call overwrites the previous
     * result.
     */
    private StringBuilder pageParamSb = new StringBuilder();

    public StringBuilder getPageParam(boolean isRefresh) {
        if (pageParamSb.length() > 0) {
            pageParamSb.delete(0, pageParamSb.length());
        }
        if (isRefresh) {
            pageParamSb.append("?Skip=0&Take=").append(mPageSize);
        } else {
            // Skip is the number of rows already held, e.g. 30 rows with page size 10 gives
            // "?Skip=30&Take=10".
            pageParamSb.append("?Skip=").append(mDatas != null ? mDatas.size() : 0).append("&Take=").append(mPageSize);
        }
        return pageParamSb;
    }

    public StringBuilder getPhpPageParam(boolean isRefresh, int tody) {
        if (pageParamSb.length() > 0) {
            pageParamSb.delete(0, pageParamSb.length());
        }
        pageParamSb.append("?singlePage=").append(mPageSize).append("&page=").append(tody);   //singlePage=10" +"&page=1..."
        return pageParamSb;
    }


    public void onDatasFail(ResponseBean msg) {
        if (mRecyclerViewAdapter == null) {
            notifyAdapter();
        }
        // msg must not be null, since its error description is read here.
        ListLoadHelper.stopRefreshing(mRecyclerView, mSwipeRefreshLayout, mRecyclerViewAdapter, msg.getErrorDesc());
    }


    public void onDatasSuccess(boolean isRefresh, List datas) {
        if (datas == null || datas.isEmpty()) {
            if (mRecyclerViewAdapter == null) {
                notifyAdapter();
            }
            /*空数据*/
            ListLoadHelper.stopLoadingMore(mRecyclerView, mSwipeRefreshLayout, mRecyclerViewAdapter, emptyMsg);
            // An empty refresh clears old rows; an empty load-more leaves them shown.
            if (isRefresh) {
                if (mDatas != null) {
                    mDatas.clear();
                }
                notifyAdapter();
            }
        } else {
            if (isRefresh) {
                // A refresh resets the counter to 1 and each load-more adds one, so a refresh
                // followed by two more pages leaves it at 3.
                mPageNum = 1;
                // Adopts the caller's list object itself, so later pages are appended into it.
                mDatas = datas;
            } else {
                mDatas.addAll(datas);
                mPageNum++;
            }
            notifyAdapter();

            /*成功，数据加载完毕*/
            ListLoadHelper.finishLoadingAndNotify(mRecyclerView, mSwipeRefreshLayout, mRecyclerViewAdapter);

            // Fewer rows than the page size, e.g. 4 of 10, means no more pages, so load-more is
            // stopped.
            if (datas.size() < mPageSize) {/*无加载更多*/
                ListLoadHelper.stopLoadingMore(mRecyclerView, mSwipeRefreshLayout, mRecyclerViewAdapter, emptyMsg);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pageParamSb.length() > 0) {
            pageParamSb.delete(0, pageParamSb.length());
        }
    }

}
