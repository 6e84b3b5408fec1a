/*
 * Shows a test screen whose four tappable views each open another activity: the test, data-list,
 * tab and web view screens.
 */
package com.quavonex.playstar.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavonex.playstar.R;
import com.quavonex.playstar.ui.activity.AppTabActivity;
import com.quavonex.playstar.ui.activity.DatasActivity;
import com.quavonex.playstar.ui.activity.TestActivity;
import com.quavonex.playstar.ui.fragment.base.BaseFragment;
import com.brivirix.web.WebViewActivity;

public class TestFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's XML layout params are not applied; the view
        // is stored in the inherited layoutView field.
        layoutView = inflater.inflate(R.layout.fragment_test, null);
        return layoutView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Listeners are attached in onActivityCreated, after onCreateView has built the view.
        initView();
        initData();
    }

    private void initView() {
        findById(R.id.tv_hello_word).setOnClickListener(this);
        findById(R.id.btn_datas_activity).setOnClickListener(this);
        findById(R.id.btn_tabs_activity).setOnClickListener(this);
        findById(R.id.btn_web_activity).setOnClickListener(this);
    }

    private void initData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each id maps to one start call; taps on any other id do nothing beyond super.onClick.
        switch (v.getId()) {
            case R.id.tv_hello_word:
                TestActivity.start(mContext);
                break;
            case R.id.btn_datas_activity:
                DatasActivity.start(mContext);
                break;
            case R.id.btn_tabs_activity:
                AppTabActivity.start(mContext);
                break;
            case R.id.btn_web_activity:
                // Opens the web view screen on a fixed page.
                WebViewActivity.start(mContext, "http://m.baidu.com/");
                break;
            default:
                break;
        }
    }

}
