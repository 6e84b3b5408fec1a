/*
 * Collects scale factors, pivot, duration and repeat count through chained setters, and build()
 * makes one ScaleAnimation, applying the pivot type fixed at create time to both pivot
 * coordinates. All factors start at 1, so an axis never set stays at full size throughout.
 */
package anim;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * Builds a ScaleAnimation; pivot values are in the given type (e.g. Animation.RELATIVE_TO_SELF).
 */
public class ScaleAnimationBuilder {

    private final int mPivotType;
    private float mFromX = 1f;
    private float mToX = 1f;
    private float mFromY = 1f;
    private float mToY = 1f;
    /**
     * Both pivot values stay 0 (the top-left corner for RELATIVE_TO_SELF) unless setPivotCenter is
     * called.
     */
    private float mPivotX;
    private float mPivotY;
    private long mDuration;
    /**
     * Zero plays the animation once; build() never sets a repeat mode, so the Animation's default
     * mode applies to any repeats.
     */
    private int mRepeatCount;

    private ScaleAnimationBuilder(int pivotType) {
        mPivotType = pivotType;
    }

    public static ScaleAnimationBuilder create(int pivotType) {
        return new ScaleAnimationBuilder(pivotType);
    }

    /**
     * Scales around the middle (0.5 of the size, for RELATIVE_TO_SELF).
     */
    public ScaleAnimationBuilder setPivotCenter() {
        mPivotX = 0.5f;
        mPivotY = 0.5f;
        return this;
    }

    public ScaleAnimationBuilder setFromX(float fromX) {
        mFromX = fromX;
        return this;
    }

    public ScaleAnimationBuilder setToX(float toX) {
        mToX = toX;
        return this;
    }

    public ScaleAnimationBuilder setFromY(float fromY) {
        mFromY = fromY;
        return this;
    }

    public ScaleAnimationBuilder setToY(float toY) {
        mToY = toY;
        return this;
    }

    public ScaleAnimationBuilder setDuration(long duration) {
        mDuration = duration;
        return this;
    }

    public ScaleAnimationBuilder setRepeatCount(int repeatCount) {
        mRepeatCount = repeatCount;
        return this;
    }

    public Animation build() {
        ScaleAnimation animation = new ScaleAnimation(mFromX, mToX, mFromY, mToY,
                mPivotType, mPivotX, mPivotType, mPivotY);
        animation.setDuration(mDuration);
        animation.setRepeatCount(mRepeatCount);
        return animation;
    }
}
