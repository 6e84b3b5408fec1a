/*
 * Tip dialog shown when a mall exchange is restricted, either by an activity or by a VIP level,
 * and the caller picks the variant by calling setNeedActivity or setNeedVipLevel once the view
 * holder exists. Each setter formats a string resource, finds the inserted value in it and colours
 * just that range. The operation button opens the game page for the activity variant and the VIP
 * welfare page otherwise, and the dialog then closes in both cases.
 */
package com.quavonex.playstar.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavonex.playstar.R;
import com.quavonex.playstar.ui.activity.MainActivity;
import com.quavonex.playstar.ui.activity.VipWelfareActivity;
import com.zhang.library.view.XMStrokeTextView;

import app.AppContext;

import app.core.AppStore;

public class MallVipTipDialog extends BaseDialog {
    private ViewHolder mViewHolder;
    /**
     * Set only by setNeedActivity; it decides where the operation button navigates, so it stays
     * false for the VIP-level variant.
     */
    private boolean isActivity;

    public MallVipTipDialog(@NonNull Activity context) {
        super(context);
        loadNativeAd("tp100");
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // Relies on mViewHolder having been built by onCreateContentView before initView runs.
        mViewHolder.ivClose.setOnClickListener(this);
        mViewHolder.tvOperation.setOnClickListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_operation:
                if (isActivity) {
                    MainActivity.startPageGame(mContext);
                } else {
                    VipWelfareActivity.start(getOwnerActivity());
                }
            // The operation case has no break, so after navigating it falls through here and the
            // dialog closes on either button.
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    @Override
    public View onCreateContentView() {
        // Inflated with no parent; the holder keeps every view reference that the setters use
        // later.
        mViewHolder = new ViewHolder(getLayoutInflater().inflate(onCreateLayoutId(), null));
        return mViewHolder.rootView;
    }

    @Override
    public int onCreateLayoutId() {
        return R.layout.dialog_mall_vip_tip;
    }

    //需要活动提示
    public void setNeedActivity(int activityId) {
        isActivity = true;
        // The id is padded with a space on each side and searched for in the formatted text, so
        // the highlight covers the id together with those spaces; for id 12 the pattern is " 12 "
        // and the span is 4 characters long.
        String activityIdFormat = String.format(" %s ", activityId);
        //设置活动id字符高亮
        String content = AppContext.getString(R.string.mall_exchange_limited_activity_tip, activityId);
        int startIndex = content.indexOf(activityIdFormat);
        int endIndex = startIndex + activityIdFormat.length();
        ForegroundColorSpan span = new ForegroundColorSpan(AppContext.getColor(R.color.color_mall_exchange_tip_highlight));
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(span, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mViewHolder.tvContent.setText(spannableString);
        spannableString.removeSpan(span);
    }

    //需要VIP等级提示
    public void setNeedVipLevel(int vipLevel) {
        String levelFormat = "VIP" + vipLevel;
        //设置VIP等级字符高亮
        String content = AppContext.getString(R.string.mall_exchange_limited_vip, levelFormat);
        // For vipLevel 3 the pattern is "VIP3", so the span starts at its first occurrence and
        // runs for 4 characters.
        int startIndex = content.indexOf(levelFormat);
        int endIndex = startIndex + levelFormat.length();
        ForegroundColorSpan span = new ForegroundColorSpan(AppContext.getColor(R.color.color_mall_exchange_tip_highlight));
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(span, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mViewHolder.tvContent.setText(spannableString);
        spannableString.removeSpan(span);
        //用户VIP等级
        mViewHolder.tvUserVip.setText(Html.fromHtml(String.format("<font color='#2E1C6F'>%s </font> <font color='#FF438A'>%s</font>", mContext.getString(R.string.mall_vip_exchange), AppStore.getInstance().getLevel())));
    }

    /**
     * Caches the view lookups from dialog_mall_vip_tip once, at inflation.
     */
    public static final class ViewHolder {
        public View rootView;
        public RelativeLayout expressContainer;
        public ImageView ivBg;
        public ImageView ivClose;
        public TextView tvContent;
        public Space spaceOperationTarget;
        public XMStrokeTextView tvOperation;
        public TextView tvUserVip;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.expressContainer = rootView.findViewById(R.id.express_container);
            this.ivBg = rootView.findViewById(R.id.iv_bg);
            this.ivClose = rootView.findViewById(R.id.iv_close);
            this.tvContent = rootView.findViewById(R.id.tv_content);
            this.spaceOperationTarget = rootView.findViewById(R.id.space_operation_target);
            this.tvOperation = rootView.findViewById(R.id.tv_operation);
            this.tvUserVip = rootView.findViewById(R.id.tv_user_vip);
        }

    }

}
