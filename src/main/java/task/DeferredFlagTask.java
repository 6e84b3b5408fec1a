/*
 * Captures a boolean when constructed and, when run as a Runnable, passes it to
 * UserSync.applyEnabled.
 */
package task;

import network.UserSync;

public final class DeferredFlagTask implements Runnable {
    public final boolean enabled;

    public DeferredFlagTask(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void run() {
        UserSync.applyEnabled(this.enabled);
    }
}
