/*
 * Asks the user to confirm exchanging a commodity for stars. onCreateContentView inflates the
 * layout into an ExchangeConfirmHolder. initView wires the holder's close, cancel and confirm
 * views, and setCommodityInfo fills in the icon, the name and a description with the star count
 * colored. Confirm reports through onConfirm and cancel through onCancel, each before dismissing;
 * close dismisses without any callback. Both initView and setCommodityInfo read mViewHolder, so
 * onCreateContentView must have run before either.
 */
package com.quavonex.playstar.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavonex.playstar.R;
import com.zhang.library.view.XMRoundedImageView;
import com.zhang.library.view.XMStrokeTextView;

import app.AppContext;

import app.core.ImageLoader;

public class ExchangeConfirmDialog extends BaseDialog {

    /**
     * Created in onCreateContentView and null before that; every other method reaches the views
     * through it.
     */
    private ExchangeConfirmHolder mViewHolder;

    public ExchangeConfirmDialog(@NonNull Activity activity) {
        super(activity);
        loadNativeAd("tp100");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

        mViewHolder.closeButton.setOnClickListener(this);
        mViewHolder.cancelButton.setOnClickListener(this);
        mViewHolder.confirmButton.setOnClickListener(this);

    }

    /**
     * Cancel and close both dismiss the dialog, but only cancel notifies the callback. A caller
     * therefore hears nothing when the user leaves through iv_close.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_close: {
                dismiss();
                break;
            }
            case R.id.tv_confirm: {
                if (dialogCallback != null) {
                    dialogCallback.onConfirm();
                }
                dismiss();
                break;
            }
            case R.id.tv_cancel: {
                if (dialogCallback != null) {
                    dialogCallback.onCancel();
                }
                dismiss();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public View onCreateContentView() {
        // The holder is built here so its views exist before initView registers listeners on them.
        mViewHolder = new ExchangeConfirmHolder(getLayoutInflater().inflate(onCreateLayoutId(), null));
        return mViewHolder.root;
    }

    @Override
    public int onCreateLayoutId() {
        return R.layout.dialog_exchange_confirm;
    }

    /**
     * Formats the description with the star count and colors the count's first occurrence. For
     * example, needStarNum 120 gives num "120". If "120" starts at index 8 of the formatted text,
     * the span covers 8 to 11. The formatted string must contain num, because indexOf would
     * otherwise return -1 and setSpan would get a negative start. An earlier identical digit run
     * in the text would be colored instead.
     */
    public void setCommodityInfo(String imageUrl, String name, int needStarNum) {

        ImageLoader.loadPlaceholderImage(mViewHolder.icon.getContext(), imageUrl, mViewHolder.icon);
        mViewHolder.nameText.setText(name);

        String num = String.valueOf(needStarNum);
        String confirmText = AppContext.getString(R.string.mall_exchange_confirm_desc, num);
        int highlightBegin = confirmText.indexOf(num);
        int highlightEnd = highlightBegin + num.length();
        int highlightColor = AppContext.getColor(R.color.color_mall_exchange_tip_highlight);
        ForegroundColorSpan fcs = new ForegroundColorSpan(highlightColor);
        SpannableString spannable = new SpannableString(confirmText);
        spannable.setSpan(fcs, highlightBegin, highlightEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mViewHolder.descText.setText(spannable);
        spannable.removeSpan(fcs);

    }

    /**
     * Looks up each view of the exchange layout once by id, so the dialog reaches them through
     * fields instead of repeated lookups.
     */
    public static final class ExchangeConfirmHolder {

        public View root;
        public RelativeLayout expressContainer;
        public ImageView background;
        public ImageView closeButton;
        public View iconBorder;
        public XMRoundedImageView icon;
        public TextView nameText;
        public TextView descText;
        public XMStrokeTextView cancelButton;
        public XMStrokeTextView confirmButton;

        public ExchangeConfirmHolder(View view) {
            root = view;
            expressContainer = root.findViewById(R.id.express_container);
            background = root.findViewById(R.id.iv_bg);
            closeButton = root.findViewById(R.id.iv_close);
            iconBorder = root.findViewById(R.id.view_icon_border);
            icon = root.findViewById(R.id.iv_icon);
            nameText = root.findViewById(R.id.tv_name);
            descText = root.findViewById(R.id.tv_desc);
            cancelButton = root.findViewById(R.id.tv_cancel);
            confirmButton = root.findViewById(R.id.tv_confirm);
        }

    }

}
