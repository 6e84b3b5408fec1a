/*
 * Bottom sheet that offers two share targets and a cancel button. The friend target calls the
 * caller's onLeftClick and the circle target calls onRightClick, and each then closes the dialog.
 * Cancel only closes it.
 */
package com.quavonex.playstar.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.quavonex.playstar.R;

public class ShareDialog extends BaseDialog {

    private String mThumbUrl;
    private String mWebPageUrl;
    private String mTitle;
    private String mDescription;

    public ShareDialog(@NonNull Activity context) {
        super(context);
    }

    /**
     * Uses INVISIBLE rather than GONE, so the tip keeps its space in the layout and nothing
     * shifts; call it only after the view exists.
     */
    public void hideSendTip() {
        findViewById(R.id.tv_desc).setVisibility(View.INVISIBLE);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initDialogWindow(Window window) {
        // The transparent window background lets the layout's own shape show, and the params pin
        // the window to the bottom edge at full width, with the height following the content.
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    public void initView() {
        findViewById(R.id.view_wechat_friend).setOnClickListener(this);
        findViewById(R.id.view_wechat_circle).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.view_wechat_friend:
                // The callback is optional; without one the button just closes the dialog.
                if (dialogCallback != null) {
                    dialogCallback.onLeftClick();
                }
                dismiss();
                break;
            case R.id.view_wechat_circle:
                if (dialogCallback != null) {
                    dialogCallback.onRightClick();
                }
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public int onCreateLayoutId() {
        return R.layout.dialog_share;
    }

    public void setShareInfo(String thumbUrl, String webPageUrl, String title, String description) {
        mThumbUrl = thumbUrl;
        mWebPageUrl = webPageUrl;
        mTitle = title;
        mDescription = description;
    }

}
