package dice;

import com.quavonex.playstar.R;

/**
 * The die face for a roll of 1 to 6.
 */
public class DiceImageUtils {

    private static final int[] DICE_IMAGES = {
            R.drawable.ic_dice_1, R.drawable.ic_dice_2, R.drawable.ic_dice_3,
            R.drawable.ic_dice_4, R.drawable.ic_dice_5, R.drawable.ic_dice_6
    };

    /**
     * Values outside 1..6 get the nearest face.
     */
    public static int getDiceImageRes(int value) {
        return DICE_IMAGES[Math.max(1, Math.min(6, value)) - 1];
    }
}
