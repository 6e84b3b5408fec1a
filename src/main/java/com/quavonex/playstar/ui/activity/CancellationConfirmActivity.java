/*
 * A confirm screen with two buttons: tv_confirm hands this activity to AppUtils.refreshAndRestart,
 * and tv_cancel just closes it. The title bar's back arrow closes it too.
 */
package com.quavonex.playstar.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quavonex.playstar.R;
import com.quavonex.playstar.ui.activity.base.BaseActivity;
import com.quavonex.playstar.ui.widget.TitleNavigationbar;

import app.core.AppUtils;

/**
 * Account cancellation. Confirming cancels the account on the server (logoutAccount) and restarts
 * the app at the welcome screen as a logged-out user.
 */
public class CancellationConfirmActivity extends BaseActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, CancellationConfirmActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTransparent(true);
        setContentView(R.layout.activity_cancellation_confirm);

        TitleNavigationbar titlebar = findViewById(R.id.titlebar);
        titlebar.setTitleText(getString(R.string.cancellation_title));
        titlebar.setDelegate(new TitleNavigationbar.OnTitleBarListener() {
            @Override
            public void onBackClick() {
                super.onBackClick();
                finish();
            }
        });
        // Both buttons use this activity's onClick, which BaseActivity declares as a
        // View.OnClickListener; it tells them apart by view id.
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // super.onClick plays the click sound for both buttons, since BaseActivity exempts only
        // iv_music.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_confirm) {
            // What confirming does is wholly up to AppUtils.refreshAndRestart; this screen makes
            // no server call itself.
            AppUtils.refreshAndRestart(mActivity);
        } else if (id == R.id.tv_cancel) {
            finish();
        }
    }
}
