package log;

/**
 * The switch that Logger reads before writing a line.
 */
public class DebugLogSwitch {

    private static volatile boolean sEnabled = true;

    public static void setEnabled(boolean enabled) {
        sEnabled = enabled;
    }

    public static boolean isEnabled() {
        return sEnabled;
    }
}
