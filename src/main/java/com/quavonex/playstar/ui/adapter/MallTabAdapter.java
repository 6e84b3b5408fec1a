/*
 * Supplies a ViewPager2 with one shop-list fragment per category. The constructor stores the
 * category list and sizes a fragment array from it. createFragment builds the page for a position
 * the first time it is asked, passes the category id as an argument, and then returns that same
 * instance on later calls.
 */
package com.quavonex.playstar.ui.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.quavonex.playstar.data.model.LabelDto;
import com.quavonex.playstar.ui.fragment.MallListFragment;

import java.util.List;

import collection.ListUtils;

public class MallTabAdapter extends FragmentStateAdapter {

    /**
     * Read on every call to getItemCount and createFragment, so its size sets how many pages the
     * pager has.
     */
    private final List<LabelDto> mCategoryList;

    /**
     * Holds one cached fragment per position. Its length is fixed from the list size at
     * construction, for example 4 slots for 4 categories.
     */
    private final Fragment[] mFragments;

    public MallTabAdapter(@NonNull Fragment fragment, List<LabelDto> categoryList) {
        super(fragment);
        mCategoryList = categoryList;
        mFragments = new Fragment[ListUtils.size(categoryList)];
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // If a fragment was already built for this position, that instance is returned instead of
        // a new one.
        final Fragment fragment = mFragments[position];
        if (fragment != null) {
            return fragment;
        }

        final Bundle args = new Bundle();
        // The fragment receives its category id under type_extra, the key MallListFragment reads.
        args.putString("type_extra", mCategoryList.get(position).getId());
        final Fragment mallListFragment = new MallListFragment();
        mallListFragment.setArguments(args);
        mFragments[position] = mallListFragment;
        return mallListFragment;
    }

    @Override
    public int getItemCount() {
        // The page count comes from the stored list, the same list that sized the fragment array.
        return ListUtils.size(mCategoryList);
    }
}
