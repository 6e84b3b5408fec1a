/*
 * Builds the about screen in onCreate: a title bar whose back button finishes the activity, a
 * version row filled from the package manager, and a personal data row that opens
 * PersonalDataActivity. start opens the screen from a Context.
 */
package com.quavonex.playstar.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.quavonex.playstar.R;
import com.quavonex.playstar.ui.activity.base.BaseActivity;
import com.quavonex.playstar.ui.widget.ItemTabDataView;
import com.quavonex.playstar.ui.widget.TitleNavigationbar;

/**
 * Settings screen reached from Mine: the app version and the way to the personal data screen.
 */
public class AboutActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTransparent(true);
        setContentView(R.layout.activity_about);

        TitleNavigationbar titlebar = findViewById(R.id.titlebar);
        titlebar.setTitleText(getString(R.string.about_title));
        titlebar.setDelegate(new TitleNavigationbar.OnTitleBarListener() {
            @Override
            public void onBackClick() {
                // The listener's base handling runs first, then finish closes this screen.
                super.onBackClick();
                finish();
            }
        });

        ItemTabDataView itdvVersion = findViewById(R.id.itdv_version);
        itdvVersion.setTitleText(getString(R.string.about_version));
        // The version row gets no arrow and no delegate; only the personal data row below shows an
        // arrow and reacts to a tap.
        itdvVersion.setMoreVisibility(false);
        itdvVersion.setContentText(getVersionName());

        ItemTabDataView itdvPersonalData = findViewById(R.id.itdv_personal_data);
        itdvPersonalData.setTitleText(getString(R.string.about_personal_data));
        itdvPersonalData.setMoreVisibility(true);
        itdvPersonalData.setDelegate(new ItemTabDataView.ItemClickDelegate() {
            @Override
            public void onItemClick() {
                // mActivity is used as the launching context.
                PersonalDataActivity.start(mActivity);
            }
        });
    }

    private String getVersionName() {
        try {
            // Reads this app's own package info, with flags 0 asking for nothing beyond the basic
            // fields, and returns its versionName.
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the version row shows no text instead of crashing the
            // screen.
            return "";
        }
    }
}
