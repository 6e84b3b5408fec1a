/*
 * Shows a non-cancelable dialog with up to three reward tabs and lets the user claim or work
 * toward the selected reward. initData requests account info. On success the account is cached,
 * the first three pool entries are bound to the tabs, and the first tab is selected and rendered
 * with image, description, operation button and, for special rewards, a validity countdown. The
 * operation button's selected state records whether the reward can be claimed now, and
 * processClickOperation reads it back to choose between opening the invite or VIP screen and
 * calling the claim APIs. The single mTimer field is shared by startTimer and stopTimer; rendering
 * another reward and dismissing the dialog both stop it.
 */
package com.apps.wish_draw.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import cn.lanlelin.quicklibrary.custom.http.ResponseBean;

import com.apps.wish_draw.event.WishDrawAccountEvent;
import com.apps.wish_draw.model.AccountWishInfoVo;
import com.apps.wish_draw.model.DrawPoolInfo;
import com.apps.wish_draw.model.IdVo;
import com.quavonex.playstar.R;
import com.quavonex.playstar.data.model.AppResponseDto;
import com.quavonex.playstar.data.model.CommonRewardVo;
import com.quavonex.playstar.ui.activity.InviteFriendActivity;
import com.quavonex.playstar.ui.activity.VipWelfareActivity;
import com.quavonex.playstar.ui.dialog.BaseDialog;
import com.quavonex.playstar.ui.dialog.CommitInfoDialog;
import com.zhang.library.adapter.callback.SelectManager;
import com.zhang.library.view.XMAutoHeightImageView;
import com.zhang.library.view.XMStrokeTextView;

import account.AccountUtils;

import app.ads.AdSdkUtil;

import wishapi.WishDrawApi;

import wishcache.WishAccountCache;

import callback.ResponseCallback;

import app.core.ImageLoader;
import app.core.RankIconHelper;
import app.core.RewardHelper;
import app.core.SoundPlayer;

import java.util.List;
import java.util.Locale;

import app.AppContext;

import select.SelectGroup;

import util.ToastUtils;

import collection.ListUtils;

import ui.ViewUtils;

public class BigRewardDialog extends BaseDialog {

    /**
     * Positions in the account's pool list that feed the three tabs; any entry after the third is
     * never shown.
     */
    private static final int INDEX_FIRST = 0;
    private static final int INDEX_SECOND = 1;
    private static final int INDEX_THIRD = 2;

    /**
     * Validity countdown of the special reward on screen; null whenever no countdown is running.
     */
    private CountDownTimer mTimer;
    private ViewHolder mViewHolder;
    /**
     * Created lazily by getSelectManager and holding the three tabs, so exactly one tab is treated
     * as current.
     */
    private SelectGroup<View> mSelectManager;

    public BigRewardDialog(@NonNull Activity context) {
        super(context, wendu.dsbridge.R.style.dialog_40);

        // Back and outside taps cannot close the dialog; it closes only through the exit tip, a
        // navigation or a successful claim.
        setCancelable(false);
        loadNativeAd("tp110");

        SoundPlayer.getInstance().playCongratulation();
    }

    private void bindFirstReward(DrawPoolInfo entity) {
        // The tag is written even for null, so a tab left without an entry loses its old reward
        // and is skipped by onClick and processClickOperation.
        mViewHolder.tabFirst.setTag(entity);
        ViewUtils.setVisible(mViewHolder.tabFirst, entity != null);
        if (entity == null) {
            return;
        }

        mViewHolder.tabFirst.setText(entity.getRewardName());
        // Renders the first reward directly, then makes its tab the current selection so the
        // operation button acts on this entry.
        showRewardInfo(entity);
        getSelectManager().setSelected(mViewHolder.tabFirst, true);
    }

    private void bindSecondReward(DrawPoolInfo entity) {
        mViewHolder.tabSecond.setTag(entity);
        ViewUtils.setVisible(mViewHolder.tabSecond, entity != null);
        if (entity == null) {
            return;
        }

        mViewHolder.tabSecond.setText(entity.getRewardName());
    }

    private void bindThirdReward(DrawPoolInfo entity) {
        mViewHolder.tabThird.setTag(entity);
        ViewUtils.setVisible(mViewHolder.tabThird, entity != null);
        if (entity == null) {
            return;
        }

        mViewHolder.tabThird.setText(entity.getRewardName());
    }

    private SelectGroup<View> getSelectManager() {
        // The listener reads mViewHolder, so this must not run before onCreateContentView has
        // built the holder.
        if (mSelectManager == null) {
            mSelectManager = new SelectGroup<>();
            mSelectManager.setSelectMode(SelectManager.SelectMode.SINGLE_MUST_ONE);
            mSelectManager.addOnSelectChangeListener(new SelectManager.OnSelectChangeListener<View>() {
                @Override
                public void onSelectChange(View data, boolean isSelected) {
                    // Mirrors the group's selection into the view's own selected state and
                    // re-renders from the tab's tag whenever a tab becomes the current one.
                    data.setSelected(isSelected);
                    if (isSelected) {
                        showRewardInfo(data.getTag() == null ? null : (DrawPoolInfo) data.getTag());
                    }
                }
            });
        }
        return mSelectManager;
    }

    private void processClickOperation() {
        // the operation button is selected once the reward can be received
        boolean operationFlag = mViewHolder.tvOperation.isSelected();
        // Uses the currently selected tab; with no selection or a tab without a reward, the click
        // does nothing.
        View view = getSelectManager().getSelected();
        if (view == null || view.getTag() == null) {
            return;
        }

        DrawPoolInfo entity = (DrawPoolInfo) view.getTag();

        // Not claimable yet: an expired special reward only shows a toast and keeps the dialog
        // open. A special reward with the VIP requirement unmet opens the VIP screen; any other
        // case opens the invite screen. Both of these close the dialog.
        if (!operationFlag) {
            if (entity.isSpecialEntityReward()) {

                if (entity.getLeftTimeMillis() <= 0) {
                    ToastUtils.show(AppContext.getString(R.string.wish_draw_special_reward_validity_time_expired));
                    return;
                }

                if (!entity.isVipOptionOk()) {
                    VipWelfareActivity.start(getOwnerActivity());
                } else {
                    InviteFriendActivity.start(getOwnerActivity());
                }

                dismiss();
            } else {
                InviteFriendActivity.start(getOwnerActivity());
                dismiss();
            }

        } else {
            // Claimable: lucky cards are opened, special rewards not yet exchangeable are first
            // received on the server, and everything else goes straight to the info-submission
            // form.
            if (entity.isLuckyCard()) {
                processOpenLuckyCard(entity);
            } else if (entity.isSpecialEntityReward() && !entity.canExchangeSpecialEntity()) {
                processReceiveSpecialEntityReward(entity);
            } else {
                processReceiveEntityReward(entity);
            }

        }
    }

    /**
     * Opens the card by id and, on a non-null response, shows the returned common reward and
     * closes this dialog at once. An error leaves this dialog open with no message.
     */
    private void processOpenLuckyCard(DrawPoolInfo entity) {
        WishDrawApi.openLuckyCard(getOwnerActivity(), entity.getId(), new ResponseCallback() {
            @Override
            public void onSuccess(Object t) {
                if (t == null) {
                    return;
                }
                // Refers to the DrawPoolInfo parameter; the CommonRewardVo declared just below
                // reuses the name `entity` and hides the parameter from that point on.
                WishAccountCache.getInstance().updateDrawPoolInfo(entity);

                AppResponseDto responseDto = (AppResponseDto) t;
                CommonRewardVo entity = (CommonRewardVo) responseDto.data;
                // The interstitial ad is shown only after the user closes the reward dialog, not
                // when the card is opened.
                RewardHelper.showCommonReward(getOwnerActivity(), "tp001", entity, new DialogCallback() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        super.onDismiss(dialog);
                        AdSdkUtil.showPlaqueAd(getOwnerActivity(), "cp020");
                    }
                });
                BigRewardDialog.this.dismiss();
            }

            @Override
            public void onError(ResponseBean response) {

            }
        });
    }

    /**
     * Shows the loading indicator and opens the info form. The form's first result value is sent
     * as the submitted text for this reward's id. On success the cache is updated, the form is
     * told it succeeded, and this dialog closes.
     */
    private void processReceiveEntityReward(DrawPoolInfo entity) {
        AccountUtils.showLoading(mContext, false);
        CommitInfoDialog dialog = new CommitInfoDialog(getOwnerActivity());
        dialog.setDialogCallback(new DialogCallback() {
            @Override
            public void onResult(Object... data) {
                String text = (String) data[0];
                WishDrawApi.submitEntityInfo(getOwnerActivity(), entity.getId(), text, new ResponseCallback() {
                    @Override
                    public void onSuccess(Object t) {
                        AccountUtils.hideLoading();
                        WishAccountCache.getInstance().updateDrawPoolInfo(entity);
                        dialog.processCommitSuccess();
                        BigRewardDialog.this.dismiss();
                    }

                    @Override
                    public void onError(ResponseBean response) {
                        AccountUtils.hideLoading();
                    }
                });
            }

            @Override
            public void onDismiss(DialogInterface dialog) {
                // Closing the form without a result must still hide the loading indicator shown
                // before it opened.
                AccountUtils.hideLoading();
            }
        });
        dialog.show();
    }

    /**
     * Receives the special reward first; the id returned in the response is stored on the entity
     * through modifyExchangeFlagStatus before the same info-form flow starts. A null response only
     * hides the loading indicator.
     */
    private void processReceiveSpecialEntityReward(DrawPoolInfo entity) {
        AccountUtils.showLoading(mContext, false);
        WishDrawApi.receiveSpecialEntityReward(getOwnerActivity(), String.valueOf(entity.getId()), new ResponseCallback() {
            @Override
            public void onSuccess(Object t) {
                AccountUtils.hideLoading();
                if (t == null) {
                    return;
                }
                AppResponseDto responseDto = (AppResponseDto) t;
                IdVo vo = (IdVo) responseDto.data;
                entity.modifyExchangeFlagStatus(vo.getId());
                processReceiveEntityReward(entity);
            }

            @Override
            public void onError(ResponseBean response) {
                AccountUtils.hideLoading();
            }
        });
    }

    private void requestAccountInfo() {
        // On a non-null result the account is cached, the tabs are rebound from its pool list, and
        // listeners are told to refresh. Errors are ignored, and the tabs stay as inflated.
        WishDrawApi.requestAccountInfo(getOwnerActivity(), new ResponseCallback() {
            @Override
            public void onSuccess(Object t) {
                if (t == null) {
                    return;
                }

                AppResponseDto result = (AppResponseDto) t;
                AccountWishInfoVo info = (AccountWishInfoVo) result.data;
                WishAccountCache.getInstance().setAccountInfo(info);
                setRewardInfo(info.getDrawPoolInfoList());
                WishDrawAccountEvent.notifyRefreshWishDrawAccount();
            }

            @Override
            public void onError(ResponseBean response) {

            }
        });
    }

    private void setRewardInfo(List<DrawPoolInfo> infoList) {
        // Each bind hides its tab when given null, so a list shorter than three entries leaves the
        // extra tabs hidden.
        bindFirstReward(ListUtils.get(infoList, INDEX_FIRST));
        bindSecondReward(ListUtils.get(infoList, INDEX_SECOND));
        bindThirdReward(ListUtils.get(infoList, INDEX_THIRD));
    }

    /**
     * Entity rewards show progress as "(now/need)" after the formatted description, with only the
     * current count highlighted. For example, need 5 and now 2 gives "...(2/5)" with "2" colored.
     */
    private void showEntityReward(DrawPoolInfo entity) {
        ImageLoader.loadImage(mViewHolder.ivImage.getContext(), entity.getRewardPicture(), mViewHolder.ivImage);

        ForegroundColorSpan highLight = new ForegroundColorSpan(AppContext.getColor(R.color.color_big_reward_desc_high_light));
        SpannableString numSpan = new SpannableString(String.valueOf(entity.getInviteNumNow()));
        numSpan.setSpan(highLight, 0, numSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder
                .append(AppContext.getString(R.string.wish_draw_big_reward_desc, entity.getNeedInviteNum()))
                .append("(")
                .append(numSpan)
                .append("/")
                .append(String.valueOf(entity.getNeedInviteNum()))
                .append(")");
        mViewHolder.tvDesc.setText(builder);
        mViewHolder.tvOperation.setText(AppContext.getString((!entity.isTaskComplete() ?
                R.string.wish_draw_big_reward_operation_invite :
                R.string.wish_draw_big_reward_operation_receive)));
        // Selected only when the task is complete; processClickOperation uses this to pick between
        // invite and claim.
        mViewHolder.tvOperation.setSelected(entity.isTaskComplete());

        builder.clearSpans();
        builder.clear();
        numSpan.removeSpan(highLight);
    }

    private void showExitTipDialog() {
        GiveUpRewardDialog dialog = new GiveUpRewardDialog(getOwnerActivity(), "tp100");
        dialog.setDialogContent(AppContext.getString(R.string.wish_draw_big_reward_exit_tip));
        dialog.setOperationConfirm(AppContext.getString(R.string.wish_draw_big_reward_exit_confirm));
        dialog.setOperationCancel(AppContext.getString(R.string.wish_draw_big_reward_exit_cancel));
        dialog.setDialogCallback(new DialogCallback() {
            @Override
            public void onConfirm() {
                InviteFriendActivity.start(getOwnerActivity());
                BigRewardDialog.this.dismiss();
            }

            @Override
            public void onCancel() {
                BigRewardDialog.this.dismiss();
            }
        });
        dialog.show();
    }

    private void showLuckyCardReward(DrawPoolInfo entity) {
        // The image comes from a local icon looked up by reward key, not from the reward picture
        // URL.
        mViewHolder.ivImage.setImageResource(RankIconHelper.getRewardIcon(entity.getRewardKey()));

        if (entity.isLuckyCard()) {
            String str = AppContext.getString(R.string.wish_draw_lucky_card_desc);
            SpannableString spannableString = new SpannableString(str);
            // highlight the "3%" part of the description
            int index = str.indexOf("3%");

            ForegroundColorSpan highLigh = new ForegroundColorSpan(AppContext.getColor(R.color.color_big_reward_desc_high_light));
            spannableString.setSpan(highLigh, index, index + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mViewHolder.tvDesc.setText(spannableString);
            mViewHolder.tvOperation.setText(R.string.wish_draw_big_reward_operation_receive);
            // Lucky cards are always treated as claimable.
            mViewHolder.tvOperation.setSelected(true);

            spannableString.removeSpan(highLigh);
        }
    }

    private void showRewardInfo(DrawPoolInfo entity) {
        // Null entries are ignored, leaving the previous reward on screen.
        if (entity == null) {
            return;
        }

        // Clears any countdown from the previously shown reward before the new reward is rendered;
        // only the special branch starts a new one.
        stopTimer();
        if (entity.isEntityReward()) {
            showEntityReward(entity);
        } else if (entity.isSpecialEntityReward()) {
            showSpecialEntityReward(entity);
        } else {
            showLuckyCardReward(entity);
        }

        mViewHolder.tvName.setText(entity.getRewardName());
    }

    private void showSpecialEntityReward(DrawPoolInfo entity) {
        ImageLoader.loadImage(mViewHolder.ivImage.getContext(), entity.getRewardPicture(), mViewHolder.ivImage);

        // Stays false in the VIP branch, so that button always leads to the VIP screen.
        boolean operationFlag = false;
        ForegroundColorSpan highLight = new ForegroundColorSpan(AppContext.getColor(R.color.color_big_reward_desc_high_light));
        SpannableString htmlText;
        int confirmTextRid;
        // With the VIP requirement unmet, the description asks for the needed VIP level. Otherwise
        // it shows how many invites are still missing, and the button follows task completion as
        // for entity rewards.
        if (!entity.isVipOptionOk()) {
            String vipText = AppContext.getString(R.string.wish_draw_special_reward_vip_short_desc, entity.getNeedVipLevel());
            String descHtml = AppContext.getString(R.string.wish_draw_special_reward_vip_long_desc, vipText);
            // Highlights the short text where it sits inside the long text; for example, a
            // 6-character short text found at offset 4 gets the span 4..10.
            int highLightBegin = descHtml.indexOf(vipText);
            int highLightEnd = highLightBegin + vipText.length();

            htmlText = new SpannableString(descHtml);
            htmlText.setSpan(highLight, highLightBegin, highLightEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            confirmTextRid = R.string.wish_draw_big_reward_raise_vip;
        } else {
            String vipText = AppContext.getString(R.string.wish_draw_special_reward_invite_short_desc, entity.getStillNeedInviteNum());
            String descHtml = AppContext.getString(R.string.wish_draw_special_reward_invite_long_desc, vipText, 10);
            int highLightBegin = descHtml.indexOf(vipText);
            int highLightEnd = highLightBegin + vipText.length();

            htmlText = new SpannableString(descHtml);
            htmlText.setSpan(highLight, highLightBegin, highLightEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // the last two characters are highlighted as well
            htmlText.setSpan(new ForegroundColorSpan(AppContext.getColor(R.color.color_big_reward_desc_high_light)),
                    htmlText.length() - 2, htmlText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            confirmTextRid = (entity.isTaskComplete() ?
                    R.string.wish_draw_big_reward_operation_receive :
                    R.string.wish_draw_big_reward_operation_invite);
            operationFlag = entity.isTaskComplete();
        }

        mViewHolder.tvDesc.setText(htmlText);
        mViewHolder.tvOperation.setText(confirmTextRid);
        mViewHolder.tvOperation.setSelected(operationFlag);
        // Only special rewards get a validity countdown.
        startTimer(entity);

        htmlText.removeSpan(highLight);
    }

    private void startTimer(DrawPoolInfo entity) {
        // Cancels any earlier countdown and hides all three time rows before deciding what to
        // show.
        stopTimer();
        if (entity == null) {
            return;
        }

        long leftTime = entity.getLeftTimeMillis();
        // Already expired: the countdown is hidden and the expired label is shown. The expiry row
        // stays visible only while the reward cannot yet be exchanged.
        if (leftTime <= 0) {
            ViewUtils.setVisible(mViewHolder.layoutExpireTime, !entity.canExchangeSpecialEntity());
            mViewHolder.layoutTime.setVisibility(View.GONE);
            mViewHolder.tvTimeExpired.setVisibility(View.VISIBLE);
            return;
        }

        // Counts down the remaining validity in one-second ticks.
        mTimer = new CountDownTimer(leftTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining time into parts. For example, 3,725,000 ms gives 3725 s,
                // which is hours 1, minutes 2 and seconds 5, shown as 01 02 05. Hours are not
                // wrapped, so 100 hours or more shows three digits.
                long sec = (millisUntilFinished / 1000) % 60;
                long min = (millisUntilFinished / 1000 / 60) % 60;
                long h = (millisUntilFinished / 1000 / 60 / 60);

                mViewHolder.tvHours.setText(String.format(Locale.getDefault(), "%02d", h));
                mViewHolder.tvMinutes.setText(String.format(Locale.getDefault(), "%02d", min));
                mViewHolder.tvSeconds.setText(String.format(Locale.getDefault(), "%02d", sec));
                // stopTimer hid these rows, so the first tick makes the countdown and expiry rows
                // visible again and hides the expired label.
                if (mViewHolder.layoutTime.getVisibility() != View.VISIBLE) {
                    mViewHolder.layoutTime.setVisibility(View.VISIBLE);
                }

                if (mViewHolder.layoutExpireTime.getVisibility() != View.VISIBLE) {
                    mViewHolder.layoutExpireTime.setVisibility(View.VISIBLE);
                }

                if (mViewHolder.tvTimeExpired.getVisibility() == View.VISIBLE) {
                    mViewHolder.tvTimeExpired.setVisibility(View.GONE);
                }

                if (mViewHolder.tvTimeExpired.getVisibility() == View.VISIBLE) {
                    mViewHolder.tvTimeExpired.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                // When time runs out, the countdown swaps to the expired label while the expiry
                // row stays visible.
                mViewHolder.layoutTime.setVisibility(View.GONE);
                mViewHolder.tvTimeExpired.setVisibility(View.VISIBLE);
            }
        };
        mTimer.start();
    }

    /**
     * Cancels any running timer and hides the countdown rows so a later reward does not show a
     * stale time.
     */
    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        // Touches mViewHolder, so this is only valid once the content view exists.
        mViewHolder.layoutExpireTime.setVisibility(View.GONE);
        mViewHolder.layoutTime.setVisibility(View.GONE);
        mViewHolder.tvTimeExpired.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // The tabs stay unbound until this request returns.
        requestAccountInfo();
    }

    @Override
    public void initView() {
        // Tabs must be in the select group before bindFirstReward selects the first one.
        getSelectManager().addItem(mViewHolder.tabFirst);
        getSelectManager().addItem(mViewHolder.tabSecond);
        getSelectManager().addItem(mViewHolder.tabThird);

        mViewHolder.ivClose.setOnClickListener(this);
        mViewHolder.tabFirst.setOnClickListener(this);
        mViewHolder.tabSecond.setOnClickListener(this);
        mViewHolder.tabThird.setOnClickListener(this);
        mViewHolder.tvOperation.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v == mViewHolder.tvOperation) {
            processClickOperation();
        } else if (v == mViewHolder.tabFirst ||
                v == mViewHolder.tabSecond ||
                v == mViewHolder.tabThird) {
            View selectItem = getSelectManager().getSelected();
            // Tapping the tab already selected does nothing, and a tab without a reward tag cannot
            // become selected.
            if (selectItem == v) {
                return;
            }

            if (v.getTag() != null) {
                getSelectManager().setSelected(v, true);
            }
        } else if (v == mViewHolder.ivClose) {
            // Closing goes through the exit tip instead of dismissing, so the user must confirm or
            // cancel there.
            showExitTipDialog();
        }
    }

    @Override
    public View onCreateContentView() {
        // Builds the holder that every other method reads.
        mViewHolder = new ViewHolder(getLayoutInflater().inflate(onCreateLayoutId(), null));
        return mViewHolder.rootView;
    }

    @Override
    public int onCreateLayoutId() {
        return R.layout.dialog_big_reward;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Stops the countdown so its ticks no longer update views after the dialog has closed.
        stopTimer();
    }

    /**
     * Looks up the views of dialog_big_reward once by id and keeps them for the dialog.
     */
    public static final class ViewHolder {

        public View rootView;

        public RelativeLayout expressContainer;
        public XMStrokeTextView tabFirst;
        public XMStrokeTextView tabSecond;
        public XMStrokeTextView tabThird;
        public ConstraintLayout layoutTab;
        public Guideline guideImageTop;
        public View viewImageBg;
        public ImageView ivImage;
        public XMStrokeTextView tvNum;
        public Guideline guideNameTop;
        public TextView tvName;
        public Guideline guideTimerTop;
        public TextView tvHours;
        public TextView tvMinutes;
        public TextView tvSeconds;
        public LinearLayout layoutTime;
        public TextView tvTimeExpired;
        public LinearLayout layoutExpireTime;
        public Guideline guideDescTop;
        public TextView tvDesc;
        public Guideline guideOperationTop;
        public XMStrokeTextView tvOperation;
        public ConstraintLayout layoutBody;
        public XMAutoHeightImageView ivTitle;
        public ImageView ivClose;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.expressContainer = (RelativeLayout) rootView.findViewById(R.id.express_container);
            this.tabFirst = (XMStrokeTextView) rootView.findViewById(R.id.tv_tab_first);
            this.tabSecond = (XMStrokeTextView) rootView.findViewById(R.id.tv_tab_second);
            this.tabThird = (XMStrokeTextView) rootView.findViewById(R.id.tv_tab_third);
            this.layoutTab = (ConstraintLayout) rootView.findViewById(R.id.layout_tab);
            this.guideImageTop = (Guideline) rootView.findViewById(R.id.guide_image_top);
            this.viewImageBg = rootView.findViewById(R.id.view_image_bg);
            this.ivImage = (ImageView) rootView.findViewById(R.id.iv_image);
            this.tvNum = (XMStrokeTextView) rootView.findViewById(R.id.tv_num);
            this.guideNameTop = (Guideline) rootView.findViewById(R.id.guide_name_top);
            this.tvName = (TextView) rootView.findViewById(R.id.tv_name);
            this.guideTimerTop = (Guideline) rootView.findViewById(R.id.guide_timer_top);
            this.tvHours = (TextView) rootView.findViewById(R.id.tv_hours);
            this.tvMinutes = (TextView) rootView.findViewById(R.id.tv_minutes);
            this.tvSeconds = (TextView) rootView.findViewById(R.id.tv_seconds);
            this.layoutTime = (LinearLayout) rootView.findViewById(R.id.layout_time);
            this.tvTimeExpired = (TextView) rootView.findViewById(R.id.tv_time_expired);
            this.layoutExpireTime = (LinearLayout) rootView.findViewById(R.id.layout_expire_time);
            this.guideDescTop = (Guideline) rootView.findViewById(R.id.guide_desc_top);
            this.tvDesc = (TextView) rootView.findViewById(R.id.tv_desc);
            this.guideOperationTop = (Guideline) rootView.findViewById(R.id.guide_operation_top);
            this.tvOperation = (XMStrokeTextView) rootView.findViewById(R.id.tv_operation);
            this.layoutBody = (ConstraintLayout) rootView.findViewById(R.id.layout_body);
            this.ivTitle = (XMAutoHeightImageView) rootView.findViewById(R.id.iv_title);
            this.ivClose = (ImageView) rootView.findViewById(R.id.iv_close);
        }
    }
}
