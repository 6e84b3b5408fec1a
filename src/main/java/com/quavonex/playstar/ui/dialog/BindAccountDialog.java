/*
 * Account binding popup offering Google and Facebook sign-in. Tapping either logo logs the choice,
 * starts the matching login activity from the owner activity, and closes; the close icon only
 * closes.
 */
package com.quavonex.playstar.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.quavonex.playstar.R;
import com.quavonex.playstar.ui.activity.FacebookLoginActivity;
import com.quavonex.playstar.ui.activity.GoogleLoginActivity;

import app.core.AppUtils;

/**
 * 绑定账号弹窗
 *
 */
public class BindAccountDialog extends BaseDialog {
    private ImageView ivGoogle;
    private ImageView ivFacebook;

    public BindAccountDialog(@NonNull Activity context) {
        super(context);
    }

    @Override
    public int onCreateLayoutId() {
        return R.layout.dialog_bind_account;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        ivGoogle = findViewById(R.id.iv_google);
        ivFacebook = findViewById(R.id.iv_facebook);

        // Clicks on all three views go to onClick below, which dispatches on the view id.
        ivGoogle.setOnClickListener(this);
        ivFacebook.setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Plays the shared click sound before the switch.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_google://Google登录
                AppUtils.logMessage("Google登录");
                // Dismissed right after the login screen is started, so the dialog is gone when
                // the user comes back.
                GoogleLoginActivity.start(getOwnerActivity());
                dismiss();
                break;
            case R.id.iv_facebook://Facebook登录
                AppUtils.logMessage("Facebook登录");
                FacebookLoginActivity.start(getOwnerActivity());
                dismiss();
                break;
        }
    }
}
