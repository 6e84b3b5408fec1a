// Stand-in for SVGAPlayer's animation view (no registry serves SVGAPlayer): a plain ImageView
// that plays no vector animation but runs its frames as one would: a play steps through
// FRAME_COUNT frames, telling the callback of each, and then reports it finished. Like the
// player's default auto-play, a view that is visible when attached plays once by itself; a view
// that the code starts itself is hidden until then.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SVGAImageView extends AppCompatImageView {
    public static final int FRAME_COUNT = 30;
    public static final long FRAME_MILLIS = 33;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private SVGACallback mCallback;
    private boolean mAnimating;
    private boolean mPlayedOnce;
    private int mFrame;

    private final Runnable mFrameRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mAnimating) {
                return;
            }
            if (mCallback != null) {
                mCallback.onStep(mFrame, (mFrame + 1) / (double) FRAME_COUNT);
            }
            if (!mAnimating) {
                // the callback stopped or paused it
                return;
            }
            if (mFrame >= FRAME_COUNT - 1) {
                mAnimating = false;
                mFrame = 0;
                if (mCallback != null) {
                    mCallback.onFinished();
                }
                return;
            }
            mFrame++;
            mHandler.postDelayed(this, FRAME_MILLIS);
        }
    };

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(SVGACallback callback) {
        mCallback = callback;
    }

    public boolean isAnimating() {
        return mAnimating;
    }

    /**
     * Plays on from the current frame.
     */
    public void startAnimation() {
        mPlayedOnce = true;
        mHandler.removeCallbacks(mFrameRunnable);
        mAnimating = true;
        mHandler.post(mFrameRunnable);
    }

    public void pauseAnimation() {
        if (!mAnimating) {
            return;
        }
        mAnimating = false;
        mHandler.removeCallbacks(mFrameRunnable);
        if (mCallback != null) {
            mCallback.onPause();
        }
    }

    public void stopAnimation() {
        stopAnimation(false);
    }

    /**
     * Stops and goes back to the first frame; with clear also drops the image.
     */
    public void stopAnimation(boolean clear) {
        mAnimating = false;
        mHandler.removeCallbacks(mFrameRunnable);
        mFrame = 0;
        if (clear) {
            setImageDrawable(null);
        }
    }

    /**
     * Goes to the given frame and, with andPlay, plays on from there.
     */
    public void stepToFrame(int frame, boolean andPlay) {
        pauseAnimation();
        mFrame = Math.max(0, Math.min(frame, FRAME_COUNT - 1));
        if (andPlay) {
            startAnimation();
        }
    }

    /**
     * Releases the animation: stops it and drops the image.
     */
    public void clear() {
        stopAnimation(true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!mPlayedOnce && getVisibility() == VISIBLE) {
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation(false);
        super.onDetachedFromWindow();
    }
}
