/*
 * Shows the signed-in user's profile: avatar, nickname, ID, and whether a phone number and WeChat
 * are bound, plus logout and account-cancellation actions. initView finds the rows and wires their
 * click delegates, then fills them through initUserData, which reads the user from AppStore only
 * when AppPrefs reports a login. The activity registers with ListenerRegistry after the views
 * exist and unregisters in onDestroy; in between, each UserUIEvent re-runs initUserData so the
 * rows follow later changes to the user. The bind flags set in showUserInfo are read by the row
 * click handlers.
 */
package com.quavonex.playstar.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import cn.lanlelin.quicklibrary.custom.widget.CircleImageView;

import com.quavonex.playstar.R;
import com.quavonex.playstar.data.event.BaseEvent;
import com.quavonex.playstar.data.event.UserUIEvent;
import com.quavonex.playstar.data.model.UserDto;
import com.quavonex.playstar.ui.activity.base.BaseEventActivity;
import com.quavonex.playstar.ui.widget.ItemTabDataView;
import com.quavonex.playstar.ui.widget.TitleNavigationbar;

import event.ListenerRegistry;

import app.core.AppPrefs;
import app.core.AppStore;
import app.core.AppUtils;
import app.core.ImageLoader;

import dialog.ConfirmDialogBuilder;

import app.AppContext;

import util.HashUtil;

public class PersonalDataActivity extends BaseEventActivity implements ListenerRegistry.Listener {

    private CircleImageView iv_head;
    private ItemTabDataView itdv_name;
    private ItemTabDataView itdv_uid;
    private ItemTabDataView itdv_phone;
    private ItemTabDataView itdv_wechat;
    /**
     * Cached by showUserInfo from the last UserDto shown, so they are false until a logged-in user
     * with a bound account has been displayed.
     */
    private boolean hasBindPhone;
    private boolean hasBindWeChat;
    /**
     * Set when the WeChat row is tapped while WeChat is unbound, and cleared again by
     * onLoginSuccess.
     */
    private boolean isClickWeChat;

    public static void start(Context context) {
        Intent intent = new Intent(context, PersonalDataActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTransparent(true);
        setContentView(R.layout.activity_personal_data);

        initView();
        // Registration comes after initView, so an incoming UserUIEvent always finds the row views
        // already assigned.
        ListenerRegistry.getInstance().addListener(this);
    }

    private void initView() {
        TitleNavigationbar titleNavigationbar = findViewById(R.id.titlebar);
        // Only the back action finishes the screen; the right and close actions keep the title
        // bar's own behaviour.
        titleNavigationbar.setDelegate(new TitleNavigationbar.OnTitleBarListener() {

            @Override
            public void onRightClick() {
                super.onRightClick();
            }

            @Override
            public void onBackClick() {
                super.onBackClick();

                finish();
            }

            @Override
            public void onCloseClick() {
                super.onCloseClick();
            }
        });

        iv_head = findViewById(R.id.iv_head);
        itdv_name = findViewById(R.id.itdv_name);
        itdv_name.setTitleText(AppContext.getString(R.string.personal_data_nickname));
        itdv_name.setMoreVisibility(true);
        // The rename screen receives the name currently shown, and an empty row opens nothing, for
        // example before any user data has loaded.
        itdv_name.setDelegate(new ItemTabDataView.ItemClickDelegate() {
            @Override
            public void onItemClick() {
                String name = itdv_name.getContentText();
                if (TextUtils.isEmpty(name)) {
                    return;
                }
                ModifyNameActivity.start(mActivity, name);
            }
        });
        itdv_uid = findViewById(R.id.itdv_uid);
        itdv_uid.setTitleText(AppContext.getString(R.string.personal_data_id));
        itdv_uid.setMoreVisibility(false);
        itdv_uid.setDelegate(new ItemTabDataView.ItemClickDelegate() {
            @Override
            public void onItemClick() {
                String accountCode = null;
                // The tag holds the account code put there by showUserInfo, not the displayed
                // random ID, so a row that was never filled copies nothing.
                if (itdv_uid.getTag() != null) {
                    accountCode = itdv_uid.getTag().toString();
                }
                if (TextUtils.isEmpty(accountCode)) {
                    return;
                }
                // HashUtil.copyToClipboard is given the success text as its last argument, along
                // with the account code.
                HashUtil.copyToClipboard(mActivity, accountCode, AppContext.getString(R.string.personal_data_id_copy_success));
            }
        });
        itdv_phone = findViewById(R.id.itdv_phone);
        itdv_phone.setTitleText(AppContext.getString(R.string.personal_data_phone));
        itdv_phone.setDelegate(new ItemTabDataView.ItemClickDelegate() {
            @Override
            public void onItemClick() {
            }
        });
        itdv_wechat = findViewById(R.id.itdv_wechat);
        itdv_wechat.setTitleText(AppContext.getString(R.string.personal_data_wechat));
        itdv_wechat.setDelegate(new ItemTabDataView.ItemClickDelegate() {
            @Override
            public void onItemClick() {
                // A tap on an already-bound WeChat row leaves the flag untouched.
                if (!hasBindWeChat) {
                    isClickWeChat = true;
                }
            }
        });
        // Both buttons go to this activity's onClick, which branches on the view id.
        findViewById(R.id.tv_logout).setOnClickListener(this);
        findViewById(R.id.tv_cancellation).setOnClickListener(this);

        initUserData();
    }

    private void initUserData() {
        // When logged out, or when AppStore has no user, the rows keep whatever they last showed,
        // or their layout defaults.
        if (!AppPrefs.isLogined(mContext))
            return;

        UserDto user = AppStore.getInstance().getUser();
        if (user == null)
            return;

        showUserInfo(user);
    }

    private void showUserInfo(UserDto userDto) {
        // An empty avatar URL skips loading, so the head view keeps its current image.
        if (!TextUtils.isEmpty(userDto.getHeadAvatar())) {
            ImageLoader.loadAvatar(mActivity, userDto.getHeadAvatar(), iv_head);
        }
        // The nickname comes from AppStore's display name rather than from the passed UserDto.
        itdv_name.setContentText(AppStore.getInstance().getDisplayName());
        itdv_uid.setContentText(userDto.getRandomId());
        // The row displays the random ID but carries the account code in its tag for the copy
        // action.
        itdv_uid.setTag(userDto.getAccountCode());
        // A bound row shows the bound text in the bound colour and hides its arrow; an unbound row
        // shows the unbound text in the unbound colour.
        if (userDto.hasBindPhone()) {
            itdv_phone.setContentText(AppContext.getString(R.string.personal_data_has_bind));
            itdv_phone.setMoreVisibility(false);
            itdv_phone.setContentTextColor(getResources().getColor(R.color.personal_bind_text_color));
        } else {
            itdv_phone.setContentTextColor(getResources().getColor(R.color.personal_unbind_text_color));
            itdv_phone.setContentText(AppContext.getString(R.string.personal_data_unbound));
        }
        if (userDto.hasBindWeChat()) {
            itdv_wechat.setContentText(AppContext.getString(R.string.personal_data_has_bind));
            itdv_wechat.setMoreVisibility(false);
            itdv_wechat.setContentTextColor(getResources().getColor(R.color.personal_bind_text_color));
        } else {
            itdv_wechat.setContentTextColor(getResources().getColor(R.color.personal_unbind_text_color));
            itdv_wechat.setContentText(AppContext.getString(R.string.personal_data_unbound));
        }

        // The flags are stored after the rows are updated, so the click handlers see the same
        // state the screen shows.
        hasBindPhone = userDto.hasBindPhone();
        hasBindWeChat = userDto.hasBindWeChat();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_logout) {
            showLogoutDialog();
        } else if (id == R.id.tv_cancellation) {
            CancellationConfirmActivity.start(mActivity);
        }
    }

    private void showLogoutDialog() {
        // Confirming restarts the app through AppUtils.syncAndRestart; the dialog itself clears no
        // state in this class.
        ConfirmDialogBuilder builder = new ConfirmDialogBuilder(mContext);
        builder.setTitle(mContext.getString(R.string.logout_confirm));
        builder.setContent(mContext.getString(R.string.logout_confirm_content));
        builder.setListener(new ConfirmDialogBuilder.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                AppUtils.syncAndRestart(mActivity);
            }
        });
        builder.show();
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching views that are being
        // torn down.
        ListenerRegistry.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        // Any other event type is ignored here.
        if (event instanceof UserUIEvent) {
            initUserData();
        }
    }

    /**
     * Clears the flag set by a tap on the unbound WeChat row; nothing else happens on success.
     */
    public void onLoginSuccess(Object tag) {
        if (isClickWeChat)
            isClickWeChat = false;
    }

    public void onWechatOtherResult() {
    }
}
