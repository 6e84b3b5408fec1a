package com.apps.score.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;

import com.quavonex.playstar.R;
import com.quavonex.playstar.ui.dialog.BaseDialog;

import callback.ResponseCallback;

import app.AppContext;

import app.core.InAppReviewHelper;

/**
 * Rating dialog. Four or more stars starts the in-app review flow, while lower ratings open a text
 * box for written feedback.
 */
public class FakeGoogleScoreDialog extends BaseDialog {

    private RatingBar rbScore;
    private EditText etInput;
    private TextView tvLengthLimit;
    private TextView tvSubmit;
    private boolean reviewRequested;

    public FakeGoogleScoreDialog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    public void initData() {
        // Shows a count of 0 at start. tvLengthLimit comes from initView, which must run first.
        tvLengthLimit.setText(AppContext.getString(R.string.google_score_input_length, 0));
    }

    @Override
    public void initView() {
        rbScore = findViewById(R.id.rb_score);
        etInput = findViewById(R.id.et_input);
        tvLengthLimit = findViewById(R.id.tv_length_limit);
        tvSubmit = findViewById(R.id.tv_submit);

        findViewById(R.id.view_background).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        rbScore.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float starNum, boolean b) {
                // This fires on every rating change, but only the first move to 4 or more while no
                // review flow is pending starts a review request and an onSubmit.
                if (starNum >= 4) {
                    if (reviewRequested) {
                        return;
                    }
                    reviewRequested = true;
                    //请求谷歌评分弹窗
                    InAppReviewHelper.requestReviewWithCallback(getOwnerActivity(), new ResponseCallback() {
                        @Override
                        public void onSuccess(Object response) {
                            // The dialog closes whichever way the review flow ends.
                            reviewRequested = false;
                            dismiss();
                        }

                        @Override
                        public void onFailure(ResponseBean model) {
                            reviewRequested = false;
                            dismiss();
                        }
                    });
                    // Reported at once with empty content, without waiting for the review result.
                    if (dialogCallback != null) {
                        dialogCallback.onSubmit((int) starNum, "");
                    }
                } else {
                    // Submit is enabled only after a rating below 4 has been picked.
                    findViewById(R.id.layout_input).setVisibility(View.VISIBLE);
                    tvSubmit.setEnabled(true);
                }
            }
        });

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recounted after every edit, e.g. typing "ab" shows 2.
                tvLengthLimit.setText(AppContext.getString(R.string.google_score_input_length, s.length()));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The cancel is reported before super closes the dialog.
        if (dialogCallback != null) {
            dialogCallback.onCancel();
        }
        super.onBackPressed();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.view_background:
            case R.id.tv_cancel:
                if (dialogCallback != null) {
                    dialogCallback.onCancel();
                }
                dismiss();
                break;
            case R.id.tv_submit:
                if (dialogCallback != null) {
                    // The cast drops any fraction, e.g. 3.5 stars is sent as 3.
                    int starNum = (int) rbScore.getRating();
                    String content = etInput.getText().toString();
                    dialogCallback.onSubmit(starNum, content);
                }
                dismiss();
                break;
        }
    }

    @Override
    public int onCreateLayoutId() {
        return R.layout.dialog_fake_google_score;
    }
}
