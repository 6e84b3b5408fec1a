package com.brivirix.ad.dialog;

import android.app.Activity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavonex.playstar.R;
import com.quavonex.playstar.ui.dialog.BaseDialog;

/**
 * Offered when a reward video fails to load: the user may read a web page instead. ivConfirm
 * reports onConfirm and leaves the dialog open (the reward path closes it once the reward is
 * paid); ivClose dismisses it.
 */
public class WebAdDialog extends BaseDialog {

    public WebAdDialog(@NonNull Activity context, String title) {
        super(context);
        // initView has run inside super(), so the title is set here.
        ((TextView) findViewById(R.id.tvTitle)).setText(title);
    }

    @Override
    public int onCreateLayoutId() {
        return R.layout.dialog_web_ad;
    }

    @Override
    public void initView() {
        findViewById(R.id.ivConfirm).setOnClickListener(v -> {
            if (dialogCallback != null) {
                dialogCallback.onConfirm();
            }
        });
        findViewById(R.id.ivClose).setOnClickListener(v -> dismiss());
    }

    @Override
    public void initData() {
    }
}
