/*
 * Collects feedback text and an optional email address, and submits them to the server.
 * FeedbackViewHolder inflates the layout and keeps the views. The activity serves both as the
 * submit button's click listener and as the text watcher of both fields. Each edit re-checks
 * whether the content is non-empty to enable the submit button. On success a toast is shown and
 * the screen finishes one second later.
 */
package com.quavonex.playstar.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;

import com.quavonex.playstar.R;
import com.quavonex.playstar.ui.activity.base.BaseActivity;
import com.quavonex.playstar.ui.widget.TitleNavigationbar;

import callback.ResponseCallback;

import app.AppContext;

import app.api.PlayStarApi;

import ui.ViewUtils;
import util.ToastUtils;

/**
 * 描述：意见反馈
 */
public class FeedbackActivity extends BaseActivity implements TextWatcher {

    private FeedbackViewHolder mViewHolder;

    /**
     * Looks up the child views once from the inflated root; the rest of the activity reads these
     * fields.
     */
    public static final class FeedbackViewHolder {
        public View rootView;

        public TitleNavigationbar titleBar;
        public EditText contentEditText;
        public EditText emailEditText;
        public TextView submitTextView;

        public FeedbackViewHolder(View rootView) {
            this.rootView = rootView;
            titleBar = rootView.findViewById(R.id.view_title);
            contentEditText = rootView.findViewById(R.id.et_content);
            emailEditText = rootView.findViewById(R.id.et_email);
            submitTextView = rootView.findViewById(R.id.tv_operation);
        }
    }

    /**
     * Relies on mViewHolder already being built, so onCreate must call it after the layout is
     * inflated.
     */
    private void initView() {
        ViewUtils.fitStatusBar(mViewHolder.titleBar);
        mViewHolder.titleBar.setDelegate(new TitleNavigationbar.OnTitleBarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });

        // Clicks are routed to this activity's onClick, which dispatches by view id.
        mViewHolder.submitTextView.setOnClickListener(this);

        // Both fields share one watcher. afterTextChanged looks only at the content field, so
        // typing in the email field re-runs the same check.
        mViewHolder.contentEditText.addTextChangedListener(this);
        mViewHolder.emailEditText.addTextChangedListener(this);
    }

    private void initData() {
    }

    private void onClickSubmit() {
        // Content and email are sent exactly as typed; no email format check happens here.
        String content = mViewHolder.contentEditText.getText().toString();
        String email = mViewHolder.emailEditText.getText().toString();
        PlayStarApi.submitFeedback(mActivity, content, email, new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                ToastUtils.show(AppContext.getString(R.string.feedback_submit_successfully));
                // finish runs 1000 ms after success, so the toast appears while the screen is
                // still open.
                AppContext.getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1000);
            }

            @Override
            public void onFailure(ResponseBean responseBean) {

            }
        });
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, FeedbackActivity.class);
        context.startActivity(starter);
    }

    @Override
    @SuppressLint("InflateParams")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating with a null parent means the root's XML layout params are not applied; this is
        // the reason for the InflateParams suppression.
        mViewHolder = new FeedbackViewHolder(getLayoutInflater().inflate(R.layout.activity_feedback, null));
        setContentView(mViewHolder.rootView);
        ViewUtils.initStatusBar(mActivity);
        ViewUtils.setStatusBarLightMode(false, mActivity);
        initView();
        initData();
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // tv_operation is the only id handled; clicks from other views are ignored.
        switch (v.getId()) {
            case R.id.tv_operation:
                onClickSubmit();
                break;

        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Example: empty content with any email gives false, so the button is disabled and
        // unselected. Content "a" with an empty email gives true.
        boolean canSubmit = !TextUtils.isEmpty(mViewHolder.contentEditText.getText());
        mViewHolder.submitTextView.setEnabled(canSubmit);
        // The selected state follows the same flag as the enabled state.
        mViewHolder.submitTextView.setSelected(canSubmit);
    }
}
