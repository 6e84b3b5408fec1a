/*
 * Paged list of articles for one category, with pull-to-refresh and load-more, built on
 * AutoRefreshFragment. Tapping an article whose flag is 1 or 2 starts a chain of callbacks:
 * showVideoConfirm with a RewardAdCallback, then on success watchVideoByModule with an
 * ArticleDetailCallback, then on that success openArticleDetail. Any other flag opens the article
 * at once. A failure at any step of the chain is dropped without a message.
 */
package com.quavonex.playstar.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.AdSdkUtil;
import app.api.PlayStarApi;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;
import cn.lanlelin.quicklibrary.custom.widget.MyRecyclerView;

import com.quavonex.playstar.R;
import com.quavonex.playstar.data.model.AppResponseDto;
import com.quavonex.playstar.data.model.article.InformationPageDto;
import com.quavonex.playstar.ui.activity.ArticleDetailActivity;
import com.quavonex.playstar.ui.adapter.ArticleListAdapter;
import com.quavonex.playstar.ui.fragment.base.AutoRefreshFragment;
import com.zhang.library.adapter.viewholder.base.BaseRecyclerViewHolder;

import callback.ResponseCallback;

import java.util.List;

import listener.ItemClickCallback;
import listener.ItemClickCallbackDefaults;

public class ArticleListFragment extends AutoRefreshFragment<BaseRecyclerViewHolder<InformationPageDto>, InformationPageDto> {
    private ArticleListAdapter mAdapter;

    /**
     * Argument key read in onCreate, so a caller must store the category id under this exact
     * string.
     */
    private final String KEY_ARTICLE_CATEGORY_ID = "KEY_ARTICLE_CATEGORY_ID";
    private String mCategoryId;

    private ArticleListAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new ArticleListAdapter();
            mAdapter.getCallbackHolder().addCallback(new ItemClickCallback<InformationPageDto>() {
                @Override
                public void onItemViewCreated(View itemView) {
                    ItemClickCallbackDefaults.onItemViewCreated(this, itemView);
                }

                @Override
                public void onItemClick(View itemView, InformationPageDto data, int position) {
                    int flag = data.getFlag();
                    // For example, flag 2 goes through the reward-ad path, while flag 0 or 3 opens
                    // the article directly.
                    if (flag == 1 || flag == 2) {
                        processEnterByRewardAd(data);
                    } else {
                        processEnterByNoAd(data);
                    }
                }
            });
        }
        return mAdapter;
    }

    /**
     * Package-private so ArticleDetailCallback can reach it through RewardAdCallback.fragment. It
     * calls processClick on the item, redraws only that item's row so the change shows, then
     * starts the detail screen.
     */
    final void openArticleDetail(InformationPageDto data) {
        data.processClick();
        int position = getAdapter().getDataHolder().indexOf(data);
        getAdapter().notifyItemChanged(position);
        ArticleDetailActivity.start(mActivity, data);
    }

    private void processEnterByNoAd(InformationPageDto data) {
        openArticleDetail(data);
    }

    private void processEnterByRewardAd(InformationPageDto dto) {
        AdSdkUtil.showVideoConfirm(mActivity, "sp103", new RewardAdCallback(ArticleListFragment.this, dto));
    }

    private void requestArticleList() {
        PlayStarApi.fetchInformationPage(getActivity(), mCategoryId, mPageNum, mPageSize, new ResponseCallback() {
            @Override
            public void onFailure(ResponseBean error) {
                onDatasFail(error);
            }

            @Override
            public void onSuccess(Object result) {
                // A null result is treated as a failure with no error object.
                if (result == null) {
                    onDatasFail(null);
                    return;
                }
                @SuppressWarnings("unchecked") List<InformationPageDto> ls = (List<InformationPageDto>) ((AppResponseDto) result).data;
                // onDataSuccess is told whether this was page 1, so the base class can tell a
                // first page from a later one.
                onDataSuccess(mPageNum == 1, ls);
            }
        });
    }

    @Override
    public void initView() {
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1, while load-more below requests the current
                // mPageNum as it stands.
                mPageNum = 1;
                requestArticleList();
            }
        });

        mRecyclerView = (MyRecyclerView) findViewById(R.id.rv_content);
        mRecyclerView.setAdapter(getAdapter());
        mRecyclerView.setOnLoadingListener(new MyRecyclerView.OnLoadingListener() {
            @Override
            public void onLoadMore() {
                requestArticleList();
            }
        });
    }

    @Override
    public void lazyLoad() {
        requestArticleList();
    }

    @Override
    public void notifyAdapter() {
        // Pushes the base class's mDataList into the adapter and records the adapter in
        // mRecyclerViewAdapter the first time through.
        getAdapter().getDataHolder().setDataList(mDataList);
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = getAdapter();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mCategoryId stays null and is passed to fetchInformationPage as null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mCategoryId = bundle.getString(KEY_ARTICLE_CATEGORY_ID);
        }
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_article_list;
    }
}
