/*
 * Plays a box-opening SVGA animation, then at frame 12 freezes it and fades a white mask in to
 * cover it, and closes the dialog shortly after. initView installs a frame callback that calls
 * startFlashOutAnim. The fade's end listener releases the SVGA player and posts dismiss on the
 * main handler 350 ms later. The dialog cannot be cancelled unless AppContext.isDismissible() is
 * true.
 */
package com.apps.hidden.dialog;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.annotation.NonNull;

import com.quavonex.playstar.ui.dialog.BaseDialog;
import com.opensource.svgaplayer.SVGAImageView;

import app.AppContext;

import anim.AnimationBuilder;
import listener.AnimationListenerAdapter;
import u8.SVGACallbackAdapter;

import wendu.dsbridge.R;

/**
 * 开箱动画弹窗
 */
public class MiraVelOpenAnimDialog extends BaseDialog {
    private SVGAImageView ivAnim;
    private View viewWhiteMask;

    private int frame = -1;

    public MiraVelOpenAnimDialog(@NonNull Activity activity) {
        super(activity, R.style.dialog_40);
        // Defaults to not cancellable; the check below turns back-press and outside-touch closing
        // back on only when the app reports it may be dismissed.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        //用户可主动关闭
        if (AppContext.isDismissible()) {
            setCancelable(true);
            setCanceledOnTouchOutside(true);
        }
    }

    @Override
    public int onCreateLayoutId() {
        return com.quavonex.playstar.R.layout.dialog_hidden_box_open_anim;
    }

    @Override
    public void initView() {
        ivAnim = findViewById(com.quavonex.playstar.R.id.iv_anim);
        viewWhiteMask = findViewById(com.quavonex.playstar.R.id.view_white_mask);
        ivAnim.setCallback(new SVGACallbackAdapter() {
            @Override
            public void onStep(int frameIndex, double percentage) {
                super.onStep(frameIndex, percentage);
                // Uses >= rather than == so the flash still starts if playback skips past frame
                // 12.
                if (frameIndex >= 12) {
                    startFlashOutAnim();
                }
            }
        });
    }

    private void startFlashOutAnim() {
        // Stop playback and pin the image to frame 12 (false means do not resume playing), so the
        // mask fades in over a still frame.
        ivAnim.stopAnimation();
        ivAnim.stepToFrame(12, false);

        // Alpha 0 to 1 over 100 ms with an accelerating curve, so the mask brightens slowly at
        // first and fastest at the end.
        AlphaAnimation animation = (AlphaAnimation) AnimationBuilder.create().from(0.f).to(1.f)
                .duration(100).interpolator(new AccelerateInterpolator())
                .listener(new AnimationListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // The mask becomes visible only when the fade begins, so it is never shown
                        // fully opaque before the fade starts.
                        viewWhiteMask.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Passing true also clears the current frame, and clear() then releases
                        // the loaded animation before the dialog goes away.
                        ivAnim.stopAnimation(true);
                        ivAnim.clear();
                        //动画结束关闭弹窗
                        AppContext.getMainHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dismiss();
                            }
                        }, 350);
                    }
                }).build();

        viewWhiteMask.startAnimation(animation);
    }

    @Override
    public void initDialogWindow(Window window) {
        super.initDialogWindow(window);
        window.setBackgroundDrawableResource(R.color.translucent_60_black);
    }

    @Override
    public void initData() {

    }
}
