/*
 * Lets the user search mall goods by keyword and exchange them from the result list, with a native
 * ad shown in a template view. Typing toggles the clear button, and the keyboard's search action
 * runs processSearch, which queries PlayStarApi and puts the results into a lazily created
 * GoodsListAdapter. dealSearchResult switches between the list and a no-result message. The
 * showAdResult field links ad loading to search results: once an ad has loaded, it is shown only
 * when nothing was found; otherwise each result retries the load. A sticky RefreshMallEvent
 * repeats the current search.
 */
package com.quavonex.playstar.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;

import com.google.android.ads.nativetemplates.TemplateView;
import com.quavonex.playstar.R;
import com.quavonex.playstar.data.event.BaseEvent;
import com.quavonex.playstar.data.event.RefreshMallEvent;
import com.quavonex.playstar.data.model.AppResponseDto;
import com.quavonex.playstar.data.model.mall.GoodsInfoModel;
import com.quavonex.playstar.ui.activity.base.BaseEventActivity;
import com.quavonex.playstar.ui.adapter.GoodsListAdapter;

import ui.ViewUtils;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import callback.ResponseCallback;

import listener.ItemClickCallbackDefaults;
import listener.ItemClickCallback;

import org.greenrobot.eventbus.ThreadMode;

import app.ads.AdSdkUtil;
import app.api.MallExchange;
import app.api.PlayStarApi;
import app.core.AppUtils;
import app.core.SoundPlayer;

import collection.ListUtils;

import app.AppContext;

public class SearchActivity extends BaseEventActivity {

    /**
     * Created in onCreate before initView and initData, which both read its fields.
     */
    private SearchViewHolder mViewHolder;
    /**
     * Built on first use by getGoodsAdapter, so the click callback is attached only once.
     */
    private GoodsListAdapter mGoodsAdapter;

    public static void start(Context mContext) {
        mContext.startActivity(new Intent(mContext, SearchActivity.class));
    }

    @Override
    @SuppressLint("InflateParams")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is inflated without a parent and becomes the content view through the
        // holder's root.
        mViewHolder = new SearchViewHolder(getLayoutInflater().inflate(R.layout.activity_search, null));
        setContentView(mViewHolder.rootView);

        ViewUtils.initStatusBar(mActivity);
        ViewUtils.setStatusBarLightMode(false, mActivity);

        initView();
        initData();
    }

    private void initView() {
        // The search input bar is padded for the status bar, matching the light-mode setup in
        // onCreate.
        ViewUtils.fitStatusBar(mViewHolder.searchInputLayout);

        // These lookups assign the same ids the holder already found in its constructor, from the
        // activity's content view.
        mViewHolder.searchInputView = findViewById(R.id.et_search_input);
        mViewHolder.clearView = findViewById(R.id.iv_clear);
        mViewHolder.goodsRecyclerView = findViewById(R.id.rv_goods);
        mViewHolder.noResultView = findViewById(R.id.tv_no_result);
        mViewHolder.noResultLayout = findViewById(R.id.layout_no_result);

        // The listeners are attached after the views are assigned, and the adapter is set before
        // any search can return.
        initSearchInputView();
        initRecyclerView();

        mViewHolder.clearView.setOnClickListener(this);
        mViewHolder.closeView.setOnClickListener(this);
    }

    private void initSearchInputView() {
        // mInputWater only toggles the clear button; searching is triggered by the editor action,
        // not by typing.
        mViewHolder.searchInputView.addTextChangedListener(mInputWater);
        mViewHolder.searchInputView.setOnEditorActionListener(mInputActionListener);
    }

    private void initRecyclerView() {
        mViewHolder.goodsRecyclerView.setAdapter(getGoodsAdapter());
    }

    private void initData() {
        // The ad area is made visible before the first load, so it shows on entry regardless of
        // the load result.
        ViewUtils.setVisible(mViewHolder.adTemplateView, true);
        loadBannerAd();
    }

    private void processSearch() {
        // Empty input sends no request and leaves the previous results and visibility as they
        // were.
        if (TextUtils.isEmpty(mViewHolder.searchInputView.getText())) {
            return;
        }

        // Captured once, so both callbacks report the text that was actually searched, even if the
        // input changes while the request runs.
        String queryKey = mViewHolder.searchInputView.getText().toString();
        // Sends the query with null in the third position and the fixed values 1 and 30.
        PlayStarApi.fetchWelfarePage(mActivity, queryKey, null, 1, 30, new ResponseCallback() {
            @Override
            public void onSuccess(Object body) {
                if (body == null)
                    return;

                // The body is cast to AppResponseDto and its data to a goods list; a null body
                // returns before this and changes nothing on screen.
                List<GoodsInfoModel> goodsList = (List<GoodsInfoModel>) ((AppResponseDto) body).data;
                getGoodsAdapter().getDataHolder().setDataList(goodsList);

                // An empty or missing list counts as no result; for example, a search for "cup"
                // that returns nothing hides the list and shows the message with "cup".
                boolean noResult = ListUtils.isEmpty(goodsList);
                dealSearchResult(noResult, queryKey);

                // If an ad is already loaded, it is shown only beside a no-result message; if the
                // last load failed, a new load is tried instead.
                if (showAdResult) {
                    ViewUtils.setVisible(mViewHolder.adTemplateView, noResult);
                } else {
                    loadBannerAd();
                }
            }

            @Override
            public void onFailure(ResponseBean response) {
                // A failed request is shown like an empty result, and the adapter keeps its old
                // data behind the hidden list.
                dealSearchResult(true, queryKey);
            }
        });
    }

    private void dealSearchResult(boolean noResult, String queryKey) {
        // The list and the no-result layout are always set to opposite visibility.
        ViewUtils.setVisible(mViewHolder.goodsRecyclerView, !noResult);
        ViewUtils.setVisible(mViewHolder.noResultLayout, noResult);
        if (noResult) {
            mViewHolder.noResultView.setText(AppContext.getString(R.string.mall_search_no_result, queryKey));
        }
    }

    /**
     * Invisible rather than gone keeps the input bar's layout from shifting as the clear button
     * appears and disappears.
     */
    private final TextWatcher mInputWater = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The clear button is visible exactly while the input is non-empty.
            ViewUtils.setVisibleOrInvisible(mViewHolder.clearView, !TextUtils.isEmpty(editable));
        }
    };

    /**
     * Only the search action is consumed; any other editor action returns false and gets the
     * default handling.
     */
    private final TextView.OnEditorActionListener mInputActionListener = (v, actionId, event) -> {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            processSearch();
            return true;
        }

        return false;
    };

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_clear) {
            // Clearing the text also makes the text watcher hide the button; the explicit
            // INVISIBLE sets the same state directly.
            mViewHolder.searchInputView.setText("");
            mViewHolder.clearView.setVisibility(View.INVISIBLE);
        } else if (id == R.id.tv_close) {
            finish();
        }
    }

    /**
     * The adapter is created once. Its callback reacts only to clicks on an item's iv_operation
     * view.
     */
    private GoodsListAdapter getGoodsAdapter() {
        if (mGoodsAdapter == null) {
            mGoodsAdapter = new GoodsListAdapter();
            // Only a click on an item's operation view plays the click sound and starts
            // MallExchange.exchange for that item; view clicks go to the shared default handling.
            mGoodsAdapter.getCallbackHolder().addCallback(new ItemClickCallback<GoodsInfoModel>() {

                @Override
                public void onItemClick(View view, GoodsInfoModel dataSource, int position) {
                    int id = view.getId();
                    if (id == R.id.iv_operation) {
                        SoundPlayer.getInstance().playClick();
                        MallExchange.exchange(mActivity, dataSource);
                    }
                }

                @Override
                public void onViewClick(View view) {
                    ItemClickCallbackDefaults.onViewClick(this, view);
                }
            });
        }

        return mGoodsAdapter;
    }

    /**
     * Delivered on the main thread, and sticky, so a RefreshMallEvent posted before registration
     * still repeats the search, which returns early if the input is empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    @Override
    public void onMessageEvent(BaseEvent event) {
        if (event instanceof RefreshMallEvent) {
            processSearch();
        }
    }

    /**
     * Result of the most recent native ad load, read by processSearch to decide between showing
     * the ad and retrying the load.
     */
    private boolean showAdResult;

    public void loadBannerAd() {
        // Loads the native ad for slot "tp102" into the template view and logs whether it
        // succeeded.
        showAdResult = AdSdkUtil.showNativeAd(mViewHolder.adTemplateView, "tp102", mActivity);
        AppUtils.logMessage("搜索页面显示原生广告结果：" + (showAdResult ? "成功" : "失败"));
    }

    /**
     * Holds every view of the search layout, looked up by id once from the inflated root.
     */
    public static final class SearchViewHolder {
        public View rootView;
        public ImageView searchIconView;
        public EditText searchInputView;
        public ImageView clearView;
        public ConstraintLayout searchInputLayout;
        public TextView closeView;
        public RecyclerView goodsRecyclerView;
        public TextView noResultView;
        public LinearLayout noResultLayout;
        public TemplateView adTemplateView;

        public SearchViewHolder(View itemView) {
            this.rootView = itemView;
            this.searchIconView = itemView.findViewById(R.id.iv_search_icon);
            this.searchInputView = itemView.findViewById(R.id.et_search_input);
            this.clearView = itemView.findViewById(R.id.iv_clear);
            this.searchInputLayout = itemView.findViewById(R.id.layout_search_input);
            this.closeView = itemView.findViewById(R.id.tv_close);
            this.goodsRecyclerView = itemView.findViewById(R.id.rv_goods);
            this.noResultView = itemView.findViewById(R.id.tv_no_result);
            this.noResultLayout = itemView.findViewById(R.id.layout_no_result);
            this.adTemplateView = itemView.findViewById(R.id.view_template);
        }
    }

}
