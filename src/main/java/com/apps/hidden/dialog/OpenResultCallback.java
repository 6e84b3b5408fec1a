/*
 * Last link in the open chain: when the open animation dialog is dismissed, it follows the fields
 * back to WatchVideoCallback and asks the grid dialog to show the result for that 1-based box
 * index.
 */
package com.apps.hidden.dialog;

import android.content.DialogInterface;

import com.quavonex.playstar.ui.dialog.BaseDialog;

/**
 * 开启盲盒的动画播放完成的回调，可以进行后续操作处理。
 */
public class OpenResultCallback extends BaseDialog.DialogCallback {
    private final OpenAnimCallback openAnimCallback;

    public OpenResultCallback(OpenAnimCallback openAnimCallback) {
        this.openAnimCallback = openAnimCallback;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        WatchVideoCallback watchVideoCallback = openAnimCallback.openBoxRequestCallback.watchVideoCallback;
        watchVideoCallback.miraVelDialog.showOpenBoxResult(watchVideoCallback.boxIndex);
    }
}
