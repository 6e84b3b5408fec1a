/*
 * Holds a single on/off flag, fixed when the object is built.
 */
package config;

public class FlagConfig implements ConfigFlag {
    public final boolean enabled;

    public FlagConfig(boolean enabled) {
        this.enabled = enabled;
    }
}
