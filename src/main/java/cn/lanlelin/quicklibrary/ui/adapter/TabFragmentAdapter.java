/*
 * Pager adapter serving one fragment per tab from parallel arrays indexed by position. Supplied
 * fragments are reused. A null slot is filled on first request by instantiating the class named at
 * that position, which receives the tab's type string and, when objects are supplied, a
 * Serializable object as arguments. The new fragment is then cached in the array.
 */
package cn.lanlelin.quicklibrary.ui.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.io.Serializable;

import logging.Logger;

public class TabFragmentAdapter extends FragmentPagerAdapter {

    public static final String KEY_EXTRA_TYPE = "type_extra";

    public static final String KEY_EXTRA_OBJECT = "object_extra";

    private Fragment[] fragmentList;

    private String[] tabTitles;

    private String[] mClassNames;

    private String[] types;

    private Object[] objects;

    public TabFragmentAdapter(FragmentManager fragmentManager, Fragment[] fragmentList, String[] tabTitles, String[] classNames, String[] types) {
        // Without objects, created fragments get no KEY_EXTRA_OBJECT argument.
        this(fragmentManager, fragmentList, tabTitles, classNames, types, null);
    }

    public TabFragmentAdapter(FragmentManager fragmentManager, Fragment[] fragmentList,
                              String[] tabTitles, String[] classNames, String[] types, Object[] objects) {
        super(fragmentManager);
        this.fragmentList = fragmentList;
        this.tabTitles = tabTitles;
        mClassNames = classNames;
        this.types = types;
        this.objects = objects;
    }

    @Override
    public int getCount() {
        // The count comes from fragmentList alone, so titles, class names and types must be at
        // least as long for any position used.
        return fragmentList == null ? 0 : fragmentList.length;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = fragmentList[position];
        if (fragment == null) {
            try {
                // Needs a public no-argument constructor; if creation fails, the exception is
                // logged and null is stored and returned.
                fragment = (Fragment) Class.forName(mClassNames[position]).newInstance();
                Bundle bundle = new Bundle();
                bundle.putString(KEY_EXTRA_TYPE, types[position]);
                if (objects != null && objects.length > 0) {
                    bundle.putSerializable(KEY_EXTRA_OBJECT, (Serializable) objects[position]);
                }
                fragment.setArguments(bundle);
            } catch (InstantiationException e) {
                Logger.logException(e);
            } catch (IllegalAccessException e) {
                Logger.logException(e);
            } catch (ClassNotFoundException e) {
                Logger.logException(e);
            }
            // Caching here makes later calls for this position return the same instance.
            fragmentList[position] = fragment;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles == null ? null : tabTitles[position];
    }

    public void setPageTitle(int position, String title) {
        // Out-of-range positions are ignored, for example position 3 with three titles; a change
        // calls notifyDataSetChanged so titles are read again.
        if (position >= 0 && position < tabTitles.length) {
            tabTitles[position] = title;
            notifyDataSetChanged();
        }
    }

}
