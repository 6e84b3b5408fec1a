/*
 * Email entry popup that cannot be cancelled by back press or by an outside touch. Typing updates
 * a hint line, depending on whether the text passes HashUtil.isValidEmail. The operation button
 * sends the raw text to DialogCallback.onResult and leaves the dialog open. The caller then calls
 * processCommitSuccess, which locks the field, shows the success image, relabels the button and
 * swaps the native ad; after that, the button just closes. Dismissing after success posts a
 * page-close event before the base cleanup.
 */
package com.quavonex.playstar.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavonex.playstar.R;
import com.zhang.library.view.XMAutoHeightImageView;

import tools.HashUtil;

import app.core.EventPoster;

/**
 * 填写信息弹窗
 *
 */
public class CommitInfoDialog extends BaseDialog implements TextWatcher {
    private CommitInfoViewHolder mViewHolder;

    public CommitInfoDialog(@NonNull Activity context) {
        super(context);
        // From the UI, only the close icon, or the operation button once in the success state, can
        // close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        loadNativeAd("tp005");
    }

    @Override
    public int onCreateLayoutId() {
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateContentView() {
        // mViewHolder is assigned here during the base constructor; it has no field initializer,
        // so the value survives.
        mViewHolder = new CommitInfoViewHolder(getLayoutInflater().inflate(R.layout.dialog_commit_info, null));
        return mViewHolder.view;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        mViewHolder.mailEdit.addTextChangedListener(this);
        mViewHolder.closeIcon.setOnClickListener(this);
        mViewHolder.operationText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == mViewHolder.closeIcon) {
            dismiss();
        } else if (v == mViewHolder.operationText) {
            onClickOperation();
        }
    }

    /**
     * Switches the operation button from submitting to closing.
     */
    private boolean isCommitSuccess;

    private void onClickOperation() {
        if (isCommitSuccess) {
            dismiss();
        } else {
            if (dialogCallback != null) {
                // The text is passed as typed, whether or not it looked valid; validating and
                // retrying are up to the caller.
                dialogCallback.onResult(mViewHolder.mailEdit.getText().toString());
            }
        }
    }

    /**
     * Call after the submit succeeds. The field is disabled so the sent address can no longer be
     * edited, and placement tp006 replaces tp005.
     */
    public void processCommitSuccess() {
        isCommitSuccess = true;
        mViewHolder.mailEdit.setEnabled(false);
        mViewHolder.successImage.setVisibility(View.VISIBLE);
        mViewHolder.operationText.setText(R.string.text_ok);
        loadNativeAd("tp006");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // An emptied field keeps whatever hint was last shown, e.g. the valid-address hint stays
        // after a valid address is cleared.
        if (TextUtils.isEmpty(s)) {
            return;
        }
        boolean validResult = HashUtil.isValidEmail(s.toString());
        mViewHolder.descText.setText(validResult ? R.string.commit_input_desc_after_enter : R.string.commit_input_desc_before_enter);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Posted before super.onDismiss, so it comes ahead of the callback and the global dismiss
        // event.
        if (isCommitSuccess) {
            EventPoster.postPageCloseEvent(CommitInfoDialog.class.getName());
        }
        super.onDismiss(dialog);
    }

    public static final class CommitInfoViewHolder {
        public View view;
        public RelativeLayout container;
        public XMAutoHeightImageView bgImage;
        public ImageView closeIcon;
        public EditText mailEdit;
        public TextView descText;
        public TextView operationText;
        public ConstraintLayout bodyLayout;
        public XMAutoHeightImageView successImage;

        public CommitInfoViewHolder(View view) {
            this.view = view;
            this.container = view.findViewById(R.id.express_container);
            this.bgImage = view.findViewById(R.id.iv_bg);
            this.closeIcon = view.findViewById(R.id.iv_close);
            this.mailEdit = view.findViewById(R.id.et_mail);
            this.descText = view.findViewById(R.id.tv_desc);
            this.operationText = view.findViewById(R.id.tv_operation);
            this.bodyLayout = view.findViewById(R.id.layout_body);
            this.successImage = view.findViewById(R.id.iv_commit_success);
        }
    }
}
