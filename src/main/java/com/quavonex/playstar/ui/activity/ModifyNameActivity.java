/*
 * Lets the user edit a nickname: start passes the old name as an extra, and onCreate shows it in
 * the text field. The title bar's right button sends the new text through
 * PlayStarApi.editNickname, and the screen closes after a success with a non-null result.
 */
package com.quavonex.playstar.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.Nullable;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;

import com.quavonex.playstar.R;
import com.quavonex.playstar.ui.activity.base.BaseActivity;
import com.quavonex.playstar.ui.widget.TitleNavigationbar;

import callback.ResponseCallback;

import app.AppContext;

import app.api.PlayStarApi;

import util.ToastUtils;

/**
 * 修改昵称界面
 *
 */
public class ModifyNameActivity extends BaseActivity
{
    private static final String KEY_OLD_NAME = "key_old_name";
    private EditText et_content;

    private String mOldName;

    private void getIntentData()
    {
        // Without the extra, mOldName is null, and initView passes that to setText.
        mOldName = getIntent().getStringExtra(KEY_OLD_NAME);
    }

    public static void start(Context context, String name)
    {
        context.startActivity(new Intent(context, ModifyNameActivity.class)
                .putExtra(KEY_OLD_NAME, name));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setStatusBarTransparent(true);
        setContentView(R.layout.activity_modify_name);

        getIntentData();
        initView();
    }

    private void initView()
    {
        ((TitleNavigationbar) findViewById(R.id.view_title))
                .setDelegate(new TitleNavigationbar.OnTitleBarListener()
                {
                    @Override
                    public void onBackClick()
                    {
                        super.onBackClick();
                        finish();
                    }

                    @Override
                    public void onRightClick()
                    {
                        super.onRightClick();
                        onUpdateUserName();
                    }
                });

        et_content = findViewById(R.id.et_content);
        et_content.setText(mOldName);
    }

    private void onUpdateUserName()
    {
        String name = et_content.getText().toString();
        // Empty text shows the field's hint as a toast and sends no request; whitespace-only text
        // is not empty and is sent as it is.
        if (TextUtils.isEmpty(name))
        {
            ToastUtils.show((et_content.getHint().toString()));
            return;
        }

        PlayStarApi.editNickname(mActivity, name, new ResponseCallback()
        {
            @Override
            public void onSuccess(Object data)
            {
                // A null payload leaves the screen open with no message; any other result shows
                // the success toast and closes the screen.
                if (data == null)
                {
                    return;
                }
                ToastUtils.show(AppContext
                        .getString(R.string.personal_data_name_modify_success));
                finish();
            }

            @Override
            public void onFailure(ResponseBean error)
            {

            }
        });

    }
}
