/*
 * Hosts DatasFragment in the shared fragment-host layout; start opens it from any Context.
 */
package com.quavonex.playstar.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.quavonex.playstar.R;
import com.quavonex.playstar.ui.activity.base.BaseActivity;
import com.quavonex.playstar.ui.fragment.DatasFragment;

/**
 * Demo screen that hosts DatasFragment.
 */
public class DatasActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, DatasActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        // Adds the fragment only on a fresh start: after recreation the FragmentManager restores
        // the one already in fl_content, and adding again would stack a second instance.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_content, new DatasFragment())
                    .commit();
        }
    }
}
