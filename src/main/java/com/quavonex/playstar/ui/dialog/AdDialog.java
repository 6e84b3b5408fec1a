/*
 * Centered image ad popup that is 70% of the screen width wide. showDialog builds the dialog,
 * hands it the ad item, loads that item's picture into the image view and shows it. Tapping the
 * picture runs the item's own click action and then closes; tapping the close icon only closes.
 */
package com.quavonex.playstar.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import app.core.ImageLoader;

import com.quavonex.playstar.R;
import com.quavonex.playstar.data.model.ResourceSiteListVo;

import util.DeviceUtil;

public class AdDialog extends BaseDialog {

    ImageView iv_content;
    ResourceSiteListVo adDto;

    public AdDialog(Activity context) {
        super(context, R.style.dialog_20);
        setCancelable(true);
    }

    @Override
    public void initDialogWindow(Window window) {
        window.setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // E.g. a 1080 px wide screen gives a 756 px wide window; the height follows the content.
        lp.width = (int) (DeviceUtil.getScreenWidth(getOwnerActivity()) * 0.7);
        window.setAttributes(lp);
    }

    @Override
    public int onCreateLayoutId() {
        return R.layout.dialog_ad;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        iv_content = findViewById(R.id.iv_content);
        findViewById(R.id.iv_close).setOnClickListener(this);

        iv_content.setOnClickListener(this);
    }

    /**
     * Must run after construction, because iv_content is only found in initView during the base
     * constructor.
     */
    private void setAdDto(ResourceSiteListVo adDto) {
        this.adDto = adDto;
        ImageLoader.loadImage(mContext, adDto.getPic(), iv_content);
    }

    public static void showDialog(Activity context, ResourceSiteListVo adDto) {
        AdDialog dialog = new AdDialog(context);
        dialog.setAdDto(adDto);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_content:
                // Null when the dialog was built with the public constructor instead of
                // showDialog; the tap then only closes.
                if (adDto != null) {
                    adDto.onClick(getOwnerActivity());
                }
                dismiss();
                break;
        }
    }
}
