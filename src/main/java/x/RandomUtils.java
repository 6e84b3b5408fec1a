package x;

import java.util.Random;

/**
 * Random numbers.
 */
public class RandomUtils {

    private static final Random sRandom = new Random();

    /**
     * A random int from min to max, both included (1, 6 throws a die).
     */
    public static int randomInt(int min, int max) {
        return min + sRandom.nextInt(max - min + 1);
    }
}
