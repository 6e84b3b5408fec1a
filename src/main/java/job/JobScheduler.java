package job;

import network.NetworkManager;
import stats.StatisticsHelper;

/**
 * Runs the tracker's report jobs. Each job type is a report of the cached (queued) events; a job
 * runs only while the scheduler is running and is asked to run now.
 */
public class JobScheduler {

    public static final JobScheduler INSTANCE = new JobScheduler();

    public boolean running;

    public static JobScheduler getInstance() {
        return INSTANCE;
    }

    public synchronized void setRunning(boolean running) {
        this.running = running;
    }

    public synchronized void schedule(int jobType, boolean now) {
        if (running && now) {
            flushCache();
        }
    }

    /**
     * Reports the queued events; NetworkManager keeps them while offline or disabled.
     */
    public void flushCache() {
        NetworkManager.report(StatisticsHelper.getInstance());
    }
}
