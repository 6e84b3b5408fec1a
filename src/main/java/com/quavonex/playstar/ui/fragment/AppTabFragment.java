/*
 * Hosts two tabbed pages in a ViewPager linked to a TabLayout. In onActivityCreated, initView
 * looks up both widgets before initData builds the adapter, because initTabsData uses them
 * directly. TabFragmentAdapter creates the pages from class names and shares the fragments array
 * with this class.
 */
package com.quavonex.playstar.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.lanlelin.quicklibrary.ui.adapter.TabFragmentAdapter;

import com.google.android.material.tabs.TabLayout;
import com.quavonex.playstar.R;
import com.quavonex.playstar.ui.fragment.base.BaseFragment;

import app.core.AppUtils;

public class AppTabFragment extends BaseFragment {
    public static final int REQUEST_CODE_QR = 0x101;

    private ViewPager viewPager;
    private TabLayout tabLayout;

    private String[] mClassNames;// 启动的界面名称
    private Fragment[] fragments;
    private String[] tabTitles;
    private String[] types;

    private void initData() {
        initTabsData();
    }

    private void initTabsData() {
        // The three arrays are parallel: index 0 holds the first tab's class, title and type, so
        // their lengths must match.
        mClassNames = new String[]{TestFragment.class.getName(), DatasFragment.class.getName()};
        tabTitles = new String[]{"tab1", "tab2"};
        types = new String[]{"", ""};

        // Created empty here and handed to TabFragmentAdapter along with the class names it builds
        // pages from.
        fragments = new Fragment[mClassNames.length];
        // The limit equals the page count, so with two pages both stay alive off screen rather
        // than being destroyed when swiped away.
        viewPager.setOffscreenPageLimit(mClassNames.length);
        viewPager.setAdapter(new TabFragmentAdapter(getChildFragmentManager(), fragments, tabTitles, mClassNames, types));
        // Linking after setAdapter lets the tabs be created at once from the adapter's page
        // titles.
        tabLayout.setupWithViewPager(viewPager);
        AppUtils.setupTabsDefault(mContext, tabLayout);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }
        });

    }

    private void initView() {
        tabLayout = layoutView.findViewById(R.id.tab_layout);
        viewPager = layoutView.findViewById(R.id.vPager);
    }

    private void registerListeners(boolean flag) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
        registerListeners(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the container's layout params are not applied. The view is
        // kept in layoutView for initView to search.
        layoutView = inflater.inflate(R.layout.fragment_app_tabs, null);
        return layoutView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        registerListeners(false);
    }
}
