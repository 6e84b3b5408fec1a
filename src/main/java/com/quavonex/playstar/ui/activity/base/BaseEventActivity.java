package com.quavonex.playstar.ui.activity.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.quavonex.playstar.data.event.BaseEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 自定义activity, 创建时注册事件总线，销毁时注销
 */
public abstract class BaseEventActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onMessageEvent is the @Subscribe method registering needs; being sticky, the last sticky
        // BaseEvent is delivered right after registering.
        registerEvent(true);
    }

    /**
     * 接收事件的空方法，让子类重写
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {

    }

    @Override
    protected void onDestroy() {
        // Unregister before super.onDestroy so no event reaches a screen that is being torn down.
        registerEvent(false);
        super.onDestroy();
    }

    public void registerEvent(boolean isRegister) {
        if (isRegister)
            EventBus.getDefault().register(this);
        else
            EventBus.getDefault().unregister(this);
    }
}
