/*
 * Opens a list screen that shows the event configs held by AdjustEventStore. start launches it,
 * and onCreate sets the title bar, makes back close the screen and fills an AdjustEventAdapter
 * shown in a vertical RecyclerView.
 */
package com.quavonex.playstar.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavonex.playstar.R;
import com.quavonex.playstar.ui.activity.base.BaseActivity;
import com.quavonex.playstar.ui.adapter.AdjustEventAdapter;
import com.quavonex.playstar.ui.widget.TitleNavigationbar;

import adjust.AdjustEventStore;

/**
 * Debug screen: the Adjust event configs from the server with this user's statistics beside them.
 */
public class AdjustEventTestActivity extends BaseActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AdjustEventTestActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adjust_event_test);

        TitleNavigationbar titlebar = findViewById(R.id.titlebar);
        titlebar.setTitleText(getString(R.string.adjust_test_title));
        titlebar.setDelegate(new TitleNavigationbar.OnTitleBarListener() {
            @Override
            public void onBackClick() {
                super.onBackClick();
                finish();
            }
        });

        AdjustEventAdapter adapter = new AdjustEventAdapter();
        RecyclerView rvContent = findViewById(R.id.rv_content);
        // mContext is this activity; BaseActivity sets it before super.onCreate, so it is ready
        // here.
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        rvContent.setAdapter(adapter);
        // The list is read from the AdjustEventStore singleton once, at creation; nothing in this
        // screen reloads it.
        adapter.getDataHolder().setDataList(AdjustEventStore.getInstance().getEventConfigs());
    }
}
