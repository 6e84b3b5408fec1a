/*
 * Gathers settings through chained calls, and build() picks one animation kind: a ScaleAnimation
 * if scale() was called, else an AlphaAnimation if from() or to() was, else a TranslateAnimation.
 * Scale wins over alpha, so calling both scale() and from() still builds a scale. The shared
 * timing, offset, interpolator, repeat and listener settings are applied to whichever kind is
 * built. The unit type is fixed when the builder is created and used for every coordinate and
 * pivot.
 */
package anim;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * Builds one view animation: a fade when from/to are set, a scale after scale(), else a move by
 * fromX/toX/fromY/toY. Values are in the given type (e.g. Animation.RELATIVE_TO_SELF).
 */
public class AnimationBuilder {

    private final int mType;
    private boolean mAlpha;
    private boolean mScale;
    private float mFrom;
    private float mTo;
    private float mFromX;
    private float mToX;
    private float mFromY;
    private float mToY;
    private long mDuration;
    private long mStartOffset;
    private Interpolator mInterpolator;
    private int mRepeatCount;
    /**
     * RESTART by default; it only matters once a repeat count is non-zero.
     */
    private int mRepeatMode = Animation.RESTART;
    private Animation.AnimationListener mListener;

    private AnimationBuilder(int type) {
        mType = type;
    }

    public static AnimationBuilder create() {
        // With RELATIVE_TO_SELF, 1.0 means the view's own width or height.
        return new AnimationBuilder(Animation.RELATIVE_TO_SELF);
    }

    public static AnimationBuilder create(int type) {
        return new AnimationBuilder(type);
    }

    /**
     * Makes it a scale around the view's middle; fromX..toY are then scale factors.
     */
    public AnimationBuilder scale() {
        mScale = true;
        return this;
    }

    public AnimationBuilder from(float alpha) {
        mAlpha = true;
        mFrom = alpha;
        return this;
    }

    /**
     * Setting only one of from/to leaves the other at 0, e.g. to(1f) alone fades from 0 to 1.
     */
    public AnimationBuilder to(float alpha) {
        mAlpha = true;
        mTo = alpha;
        return this;
    }

    public AnimationBuilder fromX(float value) {
        mFromX = value;
        return this;
    }

    public AnimationBuilder toX(float value) {
        mToX = value;
        return this;
    }

    public AnimationBuilder fromY(float value) {
        mFromY = value;
        return this;
    }

    public AnimationBuilder toY(float value) {
        mToY = value;
        return this;
    }

    public AnimationBuilder duration(long duration) {
        mDuration = duration;
        return this;
    }

    public AnimationBuilder startOffset(long startOffset) {
        mStartOffset = startOffset;
        return this;
    }

    public AnimationBuilder interpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
        return this;
    }

    public AnimationBuilder repeatCount(int count) {
        mRepeatCount = count;
        return this;
    }

    /**
     * @param mode Animation.RESTART (1) or Animation.REVERSE (2); without a count it repeats forever
     */
    public AnimationBuilder repeatMode(int mode) {
        mRepeatMode = mode;
        // Only a count still at zero becomes INFINITE: repeatCount(3).repeatMode(REVERSE) keeps 3
        // repeats, repeatMode(REVERSE) alone loops forever, and a repeatCount call after
        // repeatMode replaces INFINITE.
        if (mRepeatCount == 0) {
            mRepeatCount = Animation.INFINITE;
        }
        return this;
    }

    public AnimationBuilder repeat(int count, int mode) {
        // Sets both at once, without the infinite default that repeatMode applies to a zero count.
        mRepeatCount = count;
        mRepeatMode = mode;
        return this;
    }

    public AnimationBuilder listener(Animation.AnimationListener listener) {
        mListener = listener;
        return this;
    }

    public Animation build() {
        Animation animation;
        if (mScale) {
            // The pivot is 0.5 on both axes, measured in the builder's unit type.
            animation = new ScaleAnimation(mFromX, mToX, mFromY, mToY, mType, 0.5f, mType, 0.5f);
        } else if (mAlpha) {
            animation = new AlphaAnimation(mFrom, mTo);
        } else {
            animation = new TranslateAnimation(mType, mFromX, mType, mToX, mType, mFromY, mType, mToY);
        }
        animation.setDuration(mDuration);
        animation.setStartOffset(mStartOffset);
        // Skipped when null so the Animation keeps its own default interpolator.
        if (mInterpolator != null) {
            animation.setInterpolator(mInterpolator);
        }
        animation.setRepeatCount(mRepeatCount);
        animation.setRepeatMode(mRepeatMode);
        // Passed on even when null, which leaves the animation without a listener.
        animation.setAnimationListener(mListener);
        return animation;
    }
}
