package anim;

import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

/**
 * Attention animations for buttons and entrances.
 */
public class BitmapDecoder {

    /**
     * A shake: the view rocks by the given degrees either way around its middle, without end.
     */
    public static Animation createAnimation(int degrees) {
        RotateAnimation animation = new RotateAnimation(-degrees, degrees,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(150);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        return animation;
    }
}
