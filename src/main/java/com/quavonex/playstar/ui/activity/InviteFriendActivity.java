/*
 * Invite-friends screen with a back button, a share button that calls ShareHelper.shareInvite, and
 * an entry that opens MyFriendDialog. A red dot's visibility follows AppStore's isFriendRewarded.
 * It is set once in initView and re-read whenever a UserUIEvent reaches onMessageEvent, so it
 * updates while the screen is open.
 */
package com.quavonex.playstar.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quavonex.playstar.R;
import com.quavonex.playstar.data.event.BaseEvent;
import com.quavonex.playstar.data.event.UserUIEvent;
import com.quavonex.playstar.ui.activity.base.BaseEventActivity;
import com.quavonex.playstar.ui.dialog.MyFriendDialog;

import ui.ViewUtils;

import app.api.ShareHelper;

import app.core.AppStore;

/**
 * 描述：邀请好友
 */
public class InviteFriendActivity extends BaseEventActivity {

    private void initView() {
        ViewUtils.fitStatusBar(findViewById(R.id.iv_back));
        findViewById(R.id.iv_back).setOnClickListener(this);

        findViewById(R.id.tv_friend_entrance).setOnClickListener(this);
        findViewById(R.id.iv_operation).setOnClickListener(this);

        // The red dot is visible only while isFriendRewarded returns true.
        ViewUtils.setVisible(findViewById(R.id.view_red_dot), AppStore.getInstance().isFriendRewarded());
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, InviteFriendActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friend);
        ViewUtils.initStatusBar(mActivity);
        ViewUtils.setStatusBarLightMode(false, mActivity);
        initView();
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // Dispatches the three registered views by id; any other id falls to default and does
        // nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;

            case R.id.iv_operation:
                ShareHelper.shareInvite(mActivity);
                break;

            case R.id.tv_friend_entrance:
                // Each tap builds a new dialog instance.
                MyFriendDialog dialog = new MyFriendDialog(mActivity);
                dialog.show();
                break;

            default:
                break;
        }
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        // Only UserUIEvent refreshes the red dot; other events are ignored.
        if (event instanceof UserUIEvent) {
            ViewUtils.setVisible(findViewById(R.id.view_red_dot), AppStore.getInstance().isFriendRewarded());
        }
    }
}
