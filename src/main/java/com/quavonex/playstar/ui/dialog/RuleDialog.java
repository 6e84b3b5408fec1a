/*
 * Shows a rule text with a title in a dialog. The caller fills both through the setters, which
 * work only after initView has looked up the text views.
 */
package com.quavonex.playstar.ui.dialog;

import android.app.Activity;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavonex.playstar.R;

import ui.ViewUtils;

public class RuleDialog extends BaseDialog {

    private TextView tvTitle;
    private TextView tvContent;

    public RuleDialog(@NonNull Activity context) {
        super(context);
        loadNativeAd("tp106");
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        // Lets long rule text scroll inside the TextView itself, without a ScrollView.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        dismiss();
    }

    public void setRuleTitle(CharSequence title) {
        ViewUtils.setText(tvTitle, title);
    }

    @Override
    public int onCreateLayoutId() {
        return R.layout.dialog_rule;
    }

    /**
     * Takes a CharSequence so that spans in formatted rule text are kept, and sets it directly on
     * the view rather than through ViewUtils as the title does.
     */
    public void setRuleContent(CharSequence content) {
        //设置富文本
        tvContent.setText(content);
    }
}
