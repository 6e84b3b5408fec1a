package game;

/**
 * Puzzle levels passed in this process. Any pass shows the double icon on the puzzle screen; the
 * first one also brings the reward-double tip on the complete screen.
 */
public class PuzzleStatsHolder {

    public static int passCount;
}
