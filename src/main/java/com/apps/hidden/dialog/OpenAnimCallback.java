/*
 * Third link in the open chain: after the server accepts the open request, it shows the open
 * animation dialog and hands that dialog's dismissal to OpenResultCallback. It reaches the owning
 * activity by walking the public final fields back to the grid dialog.
 */
package com.apps.hidden.dialog;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;

import com.quavonex.playstar.ui.dialog.BaseDialog;

import callback.ResponseCallback;

/**
 * 向服务器开启盲盒返回的回调。
 */
public class OpenAnimCallback implements ResponseCallback {
    /**
     * Public so OpenResultCallback can walk back to the box index and the grid dialog.
     */
    public final OpenBoxRequestCallback openBoxRequestCallback;

    public OpenAnimCallback(OpenBoxRequestCallback openBoxRequestCallback) {
        this.openBoxRequestCallback = openBoxRequestCallback;
    }

    @Override
    public void onFail(ResponseBean failResponse) {

    }

    @Override
    public void onSuccess(Object t) {
        // 显示开启盲盒的动画
        BaseDialog dialog = new MiraVelOpenAnimDialog(openBoxRequestCallback.watchVideoCallback.miraVelDialog.getOwnerActivity());
        dialog.setDialogCallback(new OpenResultCallback(this));
        dialog.show();
    }
}
