/*
 * Shows a gift prompt with a native ad, a rule text view and two actions. Any registered tap
 * dismisses the dialog, and only the try view then calls the TryCallback delegate. The delegate is
 * set through setDelegate or through the static showDialog helper, which builds, wires and shows
 * the dialog in one call.
 */
package com.quavonex.playstar.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavonex.playstar.R;

public class GiftDialog extends BaseDialog {

    public GiftDialog(@NonNull Activity activity) {
        super(activity);

        loadNativeAd("TP_FLOW");

    }

    public static void showDialog(Activity context, TryCallback tryCallback) {
        GiftDialog dialog = new GiftDialog(context);
        dialog.setDelegate(tryCallback);
        dialog.show();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

        tvContent = findViewById(R.id.tv_content);
        findViewById(R.id.tv_try).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Dismiss runs before onTry, so the delegate is called while the dialog is already
        // closing. With a null delegate, taps only dismiss.
        dismiss();
        if (R.id.tv_try == v.getId() && delegate != null) {
            delegate.onTry();
        }
    }

    @Override
    public int onCreateLayoutId() {
        return R.layout.dialog_gift;
    }

    private TryCallback delegate;

    /**
     * Single hook called when the try view is tapped; close never calls it.
     */
    public interface TryCallback {
        void onTry();
    }

    public void setDelegate(TryCallback callback) {
        this.delegate = callback;
    }

    private TextView tvContent;

    /**
     * tvContent is assigned in initView, so this must be called after initView has run.
     */
    public void setRuleContent(CharSequence charSequence) {
        tvContent.setText(charSequence);
    }

}
