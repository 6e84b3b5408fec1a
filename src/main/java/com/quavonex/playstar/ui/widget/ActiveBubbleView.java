/*
 * Shows one task bubble: the task name with its progress, the reward number, an ad icon and a
 * claimable mark. While a task has status 1 or 2 the bubble floats with a repeating vertical
 * translate. getLayoutId and initViews supply the layout and look up its child views for the
 * BaseAppView base, and setBubbleInfo then fills those views from an ActiveTaskVo.
 */
package com.quavonex.playstar.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavonex.playstar.R;
import com.quavonex.playstar.data.model.ActiveTaskVo;

import ui.ViewUtils;

import java.util.Random;

import app.AppContext;

import anim.AnimationBuilder;

/**
 * Describe: 任务气泡 信息
 */

public class ActiveBubbleView extends BaseAppView {
    public ImageView bubbleImage;  /*气泡图片*/
    public TextView activeNumText; /*气泡上面的活跃度信息*/
    public TextView nameText;      /*气泡完成信息*/
    public ImageView receivedImage;  /*可领取*/
    public ImageView adIcon;  /*广告icon*/

    public ActiveBubbleView(@NonNull Context context) {
        super(context);
    }

    public ActiveBubbleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ActiveBubbleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_active_bubble;
    }

    @Override
    public void initViews() {
        bubbleImage = findViewById(R.id.iv_bubble);
        activeNumText = findViewById(R.id.tv_active_num);
        nameText = findViewById(R.id.tv_name);
        receivedImage = findViewById(R.id.iv_can_received);
        adIcon = findViewById(R.id.ivAdIcon);
    }

    @Override
    public void initListener() {
    }

    public final void startBubbleAnimation() {
        // An animation already set is left running, so repeated setBubbleInfo calls do not restart
        // it.
        if (getAnimation() != null) {
            return;
        }
        // Moves from 0 to 0.2 on Y over 2000 ms with a random start offset of 50 to 349 ms, so
        // bubbles shown together don't move in step.
        TranslateAnimation translateAnimation = (TranslateAnimation) AnimationBuilder
                .create(1)
                .fromX(0).toX(0)
                .fromY(0).toY(0.2f)
                .duration(2000)
                .repeatMode(2)
                .startOffset(new Random().nextInt(300) + 50)
                .build();
        this.startAnimation(translateAnimation);
    }

    public void setBubbleInfo(ActiveTaskVo vo) {
        // A null task hides the whole bubble.
        if (vo == null) {
            this.setVisibility(GONE);
            return;
        }
        /*根据状态决策消息显示*/
        StringBuilder nameStr = new StringBuilder();
        nameStr.append(vo.getTaskName());
        // Progress is shown only for tasks counted more than once, e.g. name "Share" with 1 of 3
        // done shows "Share(1/3)".
        if (vo.getTaskNum() > 1) {
            nameStr.append("(").append(vo.getCompleteNum()).append("/").append(vo.getTaskNum()).append(")");
        }
        nameText.setText(nameStr);
        activeNumText.setText(String.valueOf(vo.getRewardNum()));

        // The ad icon shows only for task type 2 while the status is 1; the claimable mark shows
        // only for status 2.
        ViewUtils.setVisible(adIcon, vo.getTaskType() == 2 && vo.getStatus() == 1);
        ViewUtils.setVisible(receivedImage, vo.getStatus() == 2);
        // Any status other than 1, 2 or 3 leaves visibility, animation and selection as they were.
        switch (vo.getStatus()) {
            case 1:
            case 2:
                // Visibility is restored here because a null task earlier may have set the bubble
                // to GONE.
                this.setVisibility(VISIBLE);
                bubbleImage.setSelected(false);
                startBubbleAnimation();
                break;
            case 3:
                clearAnimation();
                bubbleImage.setSelected(true);
                // Replaces the name and progress text set above with the received tip.
                nameText.setText(AppContext.getString(R.string.active_received_tips));
                break;
        }

    }
}
