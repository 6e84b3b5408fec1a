/*
 * Gathers start and end offsets for both axes, timing, interpolator, repeat settings and a
 * listener through chained calls, and build() turns them into one TranslateAnimation using the
 * unit type fixed at create time for all four values. Offsets default to 0, so an axis never set
 * does not move. With RELATIVE_TO_SELF, setFromXValue(-1).setToXValue(0) slides the view in from
 * one own width to the left.
 */
package anim;

import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;

/**
 * Builds a TranslateAnimation; values are in the given type (e.g. Animation.RELATIVE_TO_SELF,
 * where 1 is the view's own width or height).
 */
public class TranslateAnimationBuilder {

    private final int mType;
    private float mFromX;
    private float mToX;
    private float mFromY;
    private float mToY;
    private long mDuration;
    private Interpolator mInterpolator;
    private int mRepeatCount;
    /**
     * Stays RESTART unless repeat(count, mode) is called; setRepeatCount alone leaves it
     * unchanged.
     */
    private int mRepeatMode = Animation.RESTART;
    private Animation.AnimationListener mListener;

    private TranslateAnimationBuilder(int type) {
        mType = type;
    }

    public static TranslateAnimationBuilder create(int type) {
        return new TranslateAnimationBuilder(type);
    }

    public TranslateAnimationBuilder setFromXValue(float fromX) {
        mFromX = fromX;
        return this;
    }

    public TranslateAnimationBuilder setToXValue(float toX) {
        mToX = toX;
        return this;
    }

    public TranslateAnimationBuilder setFromYValue(float fromY) {
        mFromY = fromY;
        return this;
    }

    public TranslateAnimationBuilder setToYValue(float toY) {
        mToY = toY;
        return this;
    }

    public TranslateAnimationBuilder setDuration(long duration) {
        mDuration = duration;
        return this;
    }

    /**
     * Nothing here turns a zero count into INFINITE; pass Animation.INFINITE explicitly to loop
     * without end.
     */
    public TranslateAnimationBuilder setRepeatCount(int repeatCount) {
        mRepeatCount = repeatCount;
        return this;
    }

    public TranslateAnimationBuilder interpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
        return this;
    }

    /**
     * @param mode Animation.RESTART (1) or Animation.REVERSE (2)
     */
    public TranslateAnimationBuilder repeat(int count, int mode) {
        mRepeatCount = count;
        mRepeatMode = mode;
        return this;
    }

    public TranslateAnimationBuilder listener(Animation.AnimationListener listener) {
        mListener = listener;
        return this;
    }

    public Animation build() {
        TranslateAnimation animation = new TranslateAnimation(mType, mFromX, mType, mToX, mType, mFromY, mType, mToY);
        animation.setDuration(mDuration);
        // Skipped when null so the Animation keeps its default interpolator.
        if (mInterpolator != null) {
            animation.setInterpolator(mInterpolator);
        }
        animation.setRepeatCount(mRepeatCount);
        animation.setRepeatMode(mRepeatMode);
        animation.setAnimationListener(mListener);
        return animation;
    }
}
