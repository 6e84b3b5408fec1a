/*
 * Supplies one ArticleListFragment per LabelDto category to a ViewPager2 through
 * FragmentStateAdapter. The page count is the size of the category list, and each page's fragment
 * receives its category id as an argument.
 */
package com.quavonex.playstar.ui.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.quavonex.playstar.data.model.LabelDto;
import com.quavonex.playstar.ui.fragment.ArticleListFragment;

import java.util.List;

import collection.ListUtils;

public class ArticleTabAdapter extends FragmentStateAdapter {
    private final List<LabelDto> mCategoryList;
    private final Fragment[] mFragments;

    public ArticleTabAdapter(@NonNull Fragment fragment, List<LabelDto> list) {
        super(fragment);
        mCategoryList = list;
        // One slot per category, indexed by page position.
        mFragments = new Fragment[ListUtils.size(list)];
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // A new ArticleListFragment is built on every call; the latest instance for
        // each position is kept in mFragments.
        Fragment fragment;
        Bundle bundle = new Bundle();
        // The category id travels as a fragment argument under KEY_ARTICLE_CATEGORY_ID, so the
        // fragment can read it back from getArguments even after being recreated from saved state.
        bundle.putString("KEY_ARTICLE_CATEGORY_ID", mCategoryList.get(position).getId());
        fragment = new ArticleListFragment();
        fragment.setArguments(bundle);
        mFragments[position] = fragment;
        return fragment;
    }

    @Override
    public int getItemCount() {
        return ListUtils.size(mCategoryList);
    }
}
