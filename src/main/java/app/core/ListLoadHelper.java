/*
 * Ends the loading states of a MyRecyclerView and an optional SwipeRefreshLayout, in three
 * variants. One finishes with more pages allowed and notifies the adapter. One stops and disables
 * further load-more. One stops without touching the loadable flag.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lanlelin.quicklibrary.custom.widget.MyRecyclerView;

public class ListLoadHelper {

    public static <VH extends RecyclerView.ViewHolder> void stopLoadingMore(MyRecyclerView recyclerView, SwipeRefreshLayout refreshLayout, RecyclerView.Adapter<VH> adapter, String reason) {
        recyclerView.setLoading(false);
        // Disables load-more so no further page is requested. The adapter is not notified here.
        recyclerView.setCanLoadable(false);
        if ( refreshLayout!=null ) {
            refreshLayout.setRefreshing(false);
        }
    }

    // 停止加载和刷新，并更新列表数据
    public static <VH extends RecyclerView.ViewHolder> void finishLoadingAndNotify(
            MyRecyclerView recyclerView,
            SwipeRefreshLayout refreshLayout,
            RecyclerView.Adapter<VH> adapter) {
        recyclerView.setLoading(false);
        recyclerView.setCanLoadable(true);
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        adapter.notifyDataSetChanged();

    }

    // 停止加载和刷新
    public static <VH extends RecyclerView.ViewHolder> void stopRefreshing(MyRecyclerView recyclerView, SwipeRefreshLayout refreshLayout, RecyclerView.Adapter<VH> adapter, String reason) {
        // Leaves the loadable flag as it was and does not notify the adapter.
        recyclerView.setLoading(false);
        if ( refreshLayout!=null ) {
            refreshLayout.setRefreshing(false);
        }
    }
}
