/*
 * Base RecyclerView adapter that places an optional single header holder, the data list, and
 * either a load-more footer or a full-width empty placeholder in one position space. Data rows are
 * left to subclasses through onCreateViewHolderI, getItemViewTypeI and onBindViewHolderI.
 * getItemCount computes the total and caches it in mSize together with the empty flag.
 * getItemViewType and notifyLastItem rely on those cached values, so they reflect the last count
 * RecyclerView asked for. Callers drive the footer through loadComplete, loading, loadingError and
 * loadingNoMore, which set load_more_status; onBindViewHolder turns that status into text and
 * progress bar visibility.
 */
package cn.lanlelin.quicklibrary.custom.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apps.quicklibrary.R;

import java.util.ArrayList;
import java.util.List;

import app.AppContext;
import delegate.EmptyStateDelegate;
import util.AppConfig;

public abstract class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{

    /**
     * These ids share the int space with the types returned by getItemViewTypeI. A subclass type
     * equal to one of them would be routed to the built-in header, footer or empty holder in
     * onCreateViewHolder.
     */
    public static final int TYPE_HEADER = 180193689;
    public static final int TYPE_FOOTER = 180193688;
    public static final int TYPE_EMPTY = 180195328;
    /**
     * Footer states: load_more_status holds one of them, and onBindViewHolder switches on it.
     */
    public static final int PULLUP_LOAD_MORE = 180162560;
    public static final int LOADING_MORE = 180162561;
    public static final int NO_MORE_DATA = 180162562;
    public static final int LOADING_ERROR = 180162563;

    private int load_more_status=PULLUP_LOAD_MORE;

    private FooterDelegate footerDelegate;
    private HeadDelegate headDelegate;
    private EmptyStateDelegate emptyDelegate;

    protected Context context;
    private RecyclerView.ViewHolder mHeaderView;
    /**
     * Item count cached by getItemCount; getItemViewType and notifyLastItem read it instead of
     * recounting.
     */
    private int mSize;
    protected List mList;

    private CharSequence footDesc;

    protected boolean isShowLoadMore = true;//是否显示加载更多
    protected boolean isOnlyShowEmpty = false;//是否显示默认的空视图
    /**
     * Set by getItemCount when the only data row is the empty placeholder; getItemViewType checks
     * it.
     */
    protected boolean dateIsEmptey = false;

    private String emptyMsg,errorMsg;

    private Integer emptyImageRes = null;

    public RecyclerViewAdapter() {
        super();
    }

    public RecyclerViewAdapter(List list) {
        this.mList = list;
    }

    /**
     * 从布局文件中获取ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the first parent seen and kept afterwards for subclasses.
        if (context == null) {
            context = parent.getContext();
        }
        switch (viewType) {
            case TYPE_FOOTER:
                View footView = LayoutInflater.from(parent.getContext()).inflate(R.layout.loadmore_default_footer, parent, false);
                FootViewHolder footViewHolder = new FootViewHolder(footView);
                return footViewHolder;
            case TYPE_HEADER:
                // No inflation here: the same holder instance passed to setHeaderView is returned.
                return mHeaderView;
            case TYPE_EMPTY:
                View emptyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty, parent, false);
                EmptyViewHolder emptyViewHolder = new EmptyViewHolder(emptyView);
                return emptyViewHolder;
            default:
                return onCreateViewHolderI(parent, viewType);
        }
    }

    public abstract RecyclerView.ViewHolder onCreateViewHolderI(ViewGroup parent, int viewType);

    /**
     * 添加数据
     */
    public void addData(Object bean) {
        // The list is created lazily, so adding works after the no-argument constructor. A full
        // refresh follows because the footer position moves.
        if (this.mList == null) {
            this.mList = new ArrayList();
        }
        this.mList.add(bean);
        notifyDataSetChanged();
    }

    /**
     * 添加数据
     */
    public void addData(List list) {
        if (this.mList == null) {
            this.mList = new ArrayList();
        }
        this.mList.addAll(list);
        notifyDataSetChanged();
    }

    public List getDatas() {
        return this.mList;
    }

    public RecyclerView.ViewHolder getHeaderView() {
        return mHeaderView;
    }

    @Override
    public int getItemCount() {
        // The extra row is the load-more footer; a null list yields zero rows, not even a footer.
        // For example, three items with load-more and a header give 3 + 1 + 1 = 5.
        if (isShowLoadMore) {
            mSize =  mList != null ? mList.size()+1 : 0;
        } else {
            mSize =  mList != null ? mList.size() : 0;
        }
        //只展示空布局
        dateIsEmptey = false;
        // The empty placeholder is counted only when the footer is off, empty mode is on and there
        // are no rows, so it becomes the single row.
        if (!isShowLoadMore && isOnlyShowEmpty && mSize == 0) {
            mSize = 1;
            dateIsEmptey = true;
        }
        if (mHeaderView != null) {
            mSize++;
        }
        return mSize;
    }

    /**
     * 获取当前的viewType
     */
    @Override
    public int getItemViewType(int position) {
        int itemViewType = getRealPosition(position);
        if (mHeaderView != null && position == 0) {
            return TYPE_HEADER;
        }
        // The size check confirms the placeholder is the only row besides a possible header.
        if (isOnlyShowEmpty && dateIsEmptey &&
                ((mHeaderView == null && mSize==1) || (mHeaderView != null && mSize == 2))) {
            return TYPE_EMPTY;
        }
        if (!isShowLoadMore) {
            return getItemViewTypeI(itemViewType);
        }

        // With the footer on, the last position is the footer. The exception is when it is the
        // only row, as with an empty list and no header (mSize 1); then the empty layout is shown
        // instead.
        if (position + 1 == mSize) {
            return mSize==1 ?TYPE_EMPTY:TYPE_FOOTER;
        }
        return getItemViewTypeI(itemViewType);

    }

    public abstract int getItemViewTypeI(int itemViewType);

    @Override
    public void onClick(View v) {
    }


    /**
     * 根据占位矫正真实位置
     */
    private int getRealPosition(int position) {
        // Adapter position to data index: with a header, position 3 maps to index 2.
        return mHeaderView == null ? position : position - 1;
    }

    /**
     * 根据占位矫正虚拟位置
     */
    private int getVirualPosition(int position) {
        // Inverse of getRealPosition: with a header, data index 2 becomes adapter position 3.
        return mHeaderView == null ? position : position + 1;
    }

    /**
     * Unlike the other state setters, this rebinds every row rather than only the footer.
     */
    public void loadComplete(){
        this.load_more_status = PULLUP_LOAD_MORE;
        this.notifyDataSetChanged();
    }

    /**
     * 正在加载更多。。
     */
    public void loading(){
        // Only the footer row is rebound, through notifyLastItem.
        this.load_more_status = LOADING_MORE;
        notifyLastItem();
    }

    /**
     * 加载错误。。。
     */
    public void loadingError(String errorMsg){
        this.errorMsg = errorMsg;
        this.load_more_status = LOADING_ERROR;
        notifyLastItem();
    }

    /**
     * 没有更多数据。。。
     */
    public void loadingNoMore(String errorMsg){
        this.errorMsg = errorMsg;
        this.load_more_status = NO_MORE_DATA;
        notifyLastItem();
    }

    public void loadingNoMore(String errorMsg,int itemCount){
        this.errorMsg = errorMsg;
        this.load_more_status = NO_MORE_DATA;
        notifyLastItem();
    }

    /**
     * 更新列表数据
     */
    public void notifyByDatas(List list) {
        mList = list;
        this.notifyDataSetChanged();
    }

    /**
     * 刷新对应位置的数据    带头部
     */
    public void notifyItemWithHeader(int position){
        this.notifyItemChanged(getVirualPosition(position));
    }


    public void notifyLastItem() {
        // Uses the count cached by the last getItemCount call, and notifies nothing while that
        // count is zero.
        if (mSize > 0) {
            this.notifyItemChanged(mSize - 1);
        }
    }

    /**
     * 移除指定位置的数据
     */
    public void notifyMyItemRemoved(int position, List list) {
        // The position is an adapter position and is not corrected for the header. The changed
        // range runs from it to the end, with its length taken from getItemCount before mList is
        // replaced.
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount()-position);
        mList = list;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {

                    // Footer and empty rows span the full grid width; header and data rows take
                    // one span each.
                    int viewType = getItemViewType(position);
                    if (viewType == TYPE_FOOTER || viewType == TYPE_EMPTY) {
                        return gridManager.getSpanCount();
                    }
                    return 1;
                }
            });
        }
    }

    /**
     * 处理数据
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header holder is supplied ready-made and is never bound here.
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        //处理FootView
        if (holder instanceof FootViewHolder) {
            FootViewHolder footHolder = (FootViewHolder) holder;
            // Each state sets the footer text and the progress bar; the bar is visible only in
            // LOADING_MORE.
            switch (load_more_status){
                case PULLUP_LOAD_MORE:
                    footHolder.foot_view_item_tv.setText(AppContext.getString(R.string.recycler_loading_more));
                    footHolder.loadmore_default_footer_progressbar.setVisibility(View.GONE);
                    break;
                case LOADING_MORE:
                    footHolder.foot_view_item_tv.setText(AppContext.getString(R.string.recycler_loading));
                    footHolder.loadmore_default_footer_progressbar.setVisibility(View.VISIBLE);
                    break;
                case NO_MORE_DATA:
                    // Text set through setFootDesc replaces the default no-more-data string when
                    // it is not empty.
                    if(!TextUtils.isEmpty(footDesc)){
                        footHolder.foot_view_item_tv.setText(footDesc);
                    } else {
                        footHolder.foot_view_item_tv.setText(AppContext.getString(R.string.recycler_not_more_data));
                    }
                    footHolder.loadmore_default_footer_progressbar.setVisibility(View.GONE);
                    break;
                case LOADING_ERROR:
                    footHolder.foot_view_item_tv.setText(errorMsg);
                    footHolder.loadmore_default_footer_progressbar.setVisibility(View.GONE);
                    break;
            }
        } else {
            if (holder instanceof EmptyViewHolder) {
                EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
                // An empty or null emptyMsg leaves the layout's own text in place.
                if (!TextUtils.isEmpty(emptyMsg)) {
                    emptyViewHolder.tvTip.setText(emptyMsg);
                }
                // The offline image takes precedence over any custom image. When online, the image
                // from setEmptyImageRes is used if set, otherwise the app default.
                if (!AppConfig.isOnline()) {
                    emptyViewHolder.ivTip.setImageResource(AppContext.offlineImageRes);
                } else {
                    if (emptyImageRes != null) {
                        emptyViewHolder.ivTip.setImageResource(emptyImageRes);
                    } else {
                        emptyViewHolder.ivTip.setImageResource(AppContext.defaultEmptyImageRes);
                    }
                }
            } else {
                // Data rows get the header-corrected index, the same one getItemViewTypeI
                // received.
                onBindViewHolderI(holder, getRealPosition(position));
            }

        }
    }

    public abstract void onBindViewHolderI(RecyclerView.ViewHolder holder, int position);


    /**
     * Passing null for the image makes the online empty view fall back to the app default image.
     */
    public void setEmptyImageRes(Integer emptyImageRes,String emptyMsg) {
        this.emptyMsg = emptyMsg;
        this.emptyImageRes = emptyImageRes;
    }

    public void setEmptyMsg(String emptyMsg) {
        this.emptyMsg = emptyMsg;
    }

    public void setDataList(List mList){
        this.mList = mList;
        notifyDataSetChanged();
    }

    public void setFooterDelegate(FooterDelegate footerDelegate) {
    }

    public void setEmptyDelegate(EmptyStateDelegate emptyDelegate) {
    }

    public void setHeadDelegate(HeadDelegate headDelegate) {
    }

    public void setFootDesc(CharSequence footDesc) {
        this.footDesc = footDesc;
    }

    public interface FooterDelegate{}

    public interface HeadDelegate{}

    /**
     * 设置HeaderView并且通知更新
     */
    public void setHeaderView(RecyclerView.ViewHolder headerView) {
        // Only the insertion at position 0 is notified; getItemCount counts the extra row on its
        // next call.
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    /**
     * FootView的初始化
     */
    public class FootViewHolder extends RecyclerView.ViewHolder {

        private TextView foot_view_item_tv;
        private ProgressBar loadmore_default_footer_progressbar;

        public FootViewHolder(View itemView) {
            super(itemView);
            foot_view_item_tv = (TextView) itemView.findViewById(R.id.loadmore_default_footer_tv);
            loadmore_default_footer_progressbar = (ProgressBar) itemView.findViewById(R.id.loadmore_default_footer_progressbar);
            // The progress bar starts visible; onBindViewHolder then sets it according to
            // load_more_status.
            loadmore_default_footer_progressbar.setVisibility(View.VISIBLE);
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });
        }
    }


    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTip;
        private ImageView ivTip;
        private View viewTip;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            tvTip = (TextView) itemView.findViewById(R.id.tv_tip);
            ivTip = (ImageView) itemView.findViewById(R.id.iv_tip);
            viewTip = itemView.findViewById(R.id.view_tip);
            viewTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }


}
