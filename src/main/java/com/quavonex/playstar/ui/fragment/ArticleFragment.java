/*
 * Shows article categories in a RecyclerView alongside a ViewPager2 of per-category pages and
 * keeps the two in step. Picking a category moves the pager, and a page change selects the
 * matching category and scrolls to it. Labels come from AppStore's cache when it is non-empty and
 * from a network fetch otherwise; either way the same list feeds both the category adapter and the
 * tab adapter, so category i matches page i. The fragment also calls showPlaqueAd when a
 * PageCloseEvent for ArticleDetailActivity arrives.
 */
package com.quavonex.playstar.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.ads.AdSdkUtil;
import app.api.ItemListLoader;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;

import com.quavonex.playstar.R;
import com.quavonex.playstar.data.event.BaseEvent;
import com.quavonex.playstar.data.event.PageCloseEvent;
import com.quavonex.playstar.data.model.AppResponseDto;
import com.quavonex.playstar.data.model.LabelDto;
import com.quavonex.playstar.ui.activity.ArticleDetailActivity;
import com.quavonex.playstar.ui.adapter.ArticleTabAdapter;
import com.quavonex.playstar.ui.adapter.LabelCategoryAdapter;
import com.quavonex.playstar.ui.fragment.base.BaseEventFragment;
import com.zhang.library.adapter.callback.SelectManager;

import callback.ResponseCallback;

import java.util.List;

import listener.ItemClickCallback;
import listener.ItemClickCallbackDefaults;

import collection.ListUtils;

import app.core.AppStore;

import ui.ViewUtils;

public class ArticleFragment extends BaseEventFragment {
    private RecyclerView rvCategory;
    private ViewPager2 vpgContent;

    private LabelCategoryAdapter mCategoryAdapter;
    private ArticleTabAdapter mTabAdapter;

    /**
     * Built lazily on first use and then reused, so the listeners below are registered only once.
     */
    private LabelCategoryAdapter getCategoryAdapter() {
        if (mCategoryAdapter == null) {
            mCategoryAdapter = new LabelCategoryAdapter();
            mCategoryAdapter.getSelectManager().addOnSelectChangeListener(new SelectManager.OnSelectChangeListener<LabelDto>() {
                @Override
                public void onSelectChange(LabelDto object, boolean selected) {
                    // Deselection events are ignored. Only a newly selected label moves the pager,
                    // with smooth scrolling, to that label's index in the data list.
                    if (!selected) {
                        return;
                    }
                    int position = getCategoryAdapter().getDataHolder().indexOf(object);
                    vpgContent.setCurrentItem(position, true);
                }
            });
            mCategoryAdapter.getCallbackHolder().addCallback(new ItemClickCallback<LabelDto>() {

                @Override
                public void onItemViewCreated(View itemView) {
                    ItemClickCallbackDefaults.onItemViewCreated(this, itemView);
                }

                @Override
                public void onItemClick(View itemView, LabelDto data, int position) {
                    // Marks the tapped category selected, redraws the whole list and scrolls that
                    // row into view.
                    getCategoryAdapter().getSelectManager().setSelected(position, true);
                    getCategoryAdapter().notifyDataSetChanged();
                    rvCategory.smoothScrollToPosition(position);
                }
            });
        }
        return mCategoryAdapter;
    }

    /**
     * Only the list from the first call is used. Later calls return the existing adapter and
     * ignore their argument.
     */
    private ArticleTabAdapter getTabAdapter(List<LabelDto> list) {
        if (mTabAdapter == null) {
            mTabAdapter = new ArticleTabAdapter(this, list);
        }
        return mTabAdapter;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        List<LabelDto> ls = AppStore.getInstance().getCachedLabels();
        // A non-empty cache skips the network request entirely. An empty or missing cache falls
        // through to fetchItemList.
        if (!ListUtils.isEmpty(ls)) {
            getCategoryAdapter().getDataHolder().setDataList(ls);
            vpgContent.setAdapter(this.getTabAdapter(ls));
            return;
        }
        ItemListLoader.fetchItemList(new ResponseCallback() {
            @Override
            public void onFailure(ResponseBean error) {

            }

            @Override
            public void onSuccess(Object result) {
                // A null result leaves both the category list and the pager empty, and so does a
                // failure.
                if (result == null) {
                    return;
                }
                @SuppressWarnings("unchecked") List<LabelDto> lss = (List<LabelDto>) ((AppResponseDto) result).data;
                getCategoryAdapter().getDataHolder().setDataList(lss);
                vpgContent.setAdapter(getTabAdapter(lss));
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_article, container, false);
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        if (event instanceof PageCloseEvent) {
            // Only closes of ArticleDetailActivity count, identified by its class name in the
            // event type. Events from other pages return early without an ad.
            if (!ArticleDetailActivity.class.getName().equals(event.getType())) {
                return;
            }
            AdSdkUtil.showPlaqueAd(mActivity, "cp106");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are wired here, and this runs before onActivityCreated, so vpgContent exists by
        // the time the adapters receive their data.
        rvCategory = view.findViewById(R.id.rv_category);
        rvCategory.setAdapter(getCategoryAdapter());
        ViewUtils.initLayout(rvCategory);

        vpgContent = view.findViewById(R.id.vpg_content);
        vpgContent.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageSelected(int position) {
                // Keeps the category list in step when the user swipes: it selects the page's
                // index, redraws the list and scrolls to that row.
                getCategoryAdapter().getSelectManager().setSelected(position, true);
                getCategoryAdapter().notifyDataSetChanged();
                rvCategory.smoothScrollToPosition(position);
            }
        });
    }
}
