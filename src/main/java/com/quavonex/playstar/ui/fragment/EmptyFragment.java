/*
 * Shows the fragment_empty layout with no data or behaviour; initView and initData are empty hooks
 * run once the activity is created.
 */
package com.quavonex.playstar.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavonex.playstar.R;
import com.quavonex.playstar.ui.fragment.base.BaseFragment;

public class EmptyFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout_ attributes of the layout's root view are
        // not applied.
        layoutView = inflater.inflate(R.layout.fragment_empty, null);
        return layoutView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {

    }

    private void initData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        v.getId();
    }


}
