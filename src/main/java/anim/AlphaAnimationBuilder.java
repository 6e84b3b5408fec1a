/*
 * Collects a start alpha, end alpha and duration through chained setters, then build() makes one
 * AlphaAnimation from them. Both alphas start at 1, so a builder given only a duration keeps the
 * view fully visible.
 */
package anim;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Builds a fade (AlphaAnimation).
 */
public class AlphaAnimationBuilder {

    private float mFromAlpha = 1f;
    private float mToAlpha = 1f;
    /**
     * Zero until setDuration is called, so build() otherwise gives an animation that ends at once.
     */
    private long mDuration;

    public static AlphaAnimationBuilder create() {
        return new AlphaAnimationBuilder();
    }

    public AlphaAnimationBuilder setFromAlpha(float fromAlpha) {
        mFromAlpha = fromAlpha;
        return this;
    }

    public AlphaAnimationBuilder setToAlpha(float toAlpha) {
        mToAlpha = toAlpha;
        return this;
    }

    public AlphaAnimationBuilder setDuration(long duration) {
        mDuration = duration;
        return this;
    }

    public Animation build() {
        AlphaAnimation animation = new AlphaAnimation(mFromAlpha, mToAlpha);
        animation.setDuration(mDuration);
        return animation;
    }
}
