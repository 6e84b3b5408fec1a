package counter;

/**
 * Slot-machine reward dialogs shown in this process: the first close offers the probability dialog,
 * later ones an interstitial.
 */
public class RewardCounter {

    public static int count;
}
