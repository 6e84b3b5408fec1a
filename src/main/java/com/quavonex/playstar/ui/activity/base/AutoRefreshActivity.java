package com.quavonex.playstar.ui.activity.base;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lanlelin.quicklibrary.custom.widget.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.core.ListLoadHelper;

/**
 * list列表 自动刷新; the activity twin of AutoRefreshFragment.
 */
public abstract class AutoRefreshActivity<VH extends RecyclerView.ViewHolder, T> extends BaseActivity {
    protected int mPageNum = 1;
    protected int mPageSize = 10;                         /*每页分页数 */
    protected MyRecyclerView mRecyclerView;
    protected RecyclerView.Adapter<VH> mRecyclerViewAdapter;
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    protected List<T> mDataList = new ArrayList<>();
    protected String emptyMsg; /*空数据时的提示信息*/

    public abstract void notifyAdapter();

    public void onDatasSuccess(boolean isRefresh, List<T> datas) {
        if (datas == null || datas.isEmpty()) {
            // notifyAdapter runs first when there is no adapter yet, so the loading helper gets one.
            if (mRecyclerViewAdapter == null) {
                notifyAdapter();
            }
            /*结束 加载*/
            ListLoadHelper.stopLoadingMore(mRecyclerView, mSwipeRefreshLayout, mRecyclerViewAdapter, emptyMsg);
            if (isRefresh) {
                if (mDataList != null) {
                    mDataList.clear();
                }
                notifyAdapter();
            }
        } else {
            if (isRefresh) {
                mDataList = datas;
            } else {
                mDataList.addAll(datas);
            }
            // mPageNum grows on every non-empty result; a pull-to-refresh sets it back to 1.
            mPageNum++;
            notifyAdapter();
            /*成功，数据加载完毕*/
            ListLoadHelper.finishLoadingAndNotify(mRecyclerView, mSwipeRefreshLayout, mRecyclerViewAdapter);
            // A page shorter than mPageSize ends load-more.
            if (datas.size() < mPageSize) {/*无加载更多*/
                ListLoadHelper.stopLoadingMore(mRecyclerView, mSwipeRefreshLayout, mRecyclerViewAdapter, emptyMsg);
            }
        }
    }
}
