package jackpot;

/**
 * Prize-pool probability increases in this process: the first one brings the increase dialog, and
 * from then on high value prizes carry the increase marker.
 */
public class JackpotState {

    public static int increaseCount;
}
