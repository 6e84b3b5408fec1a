/*
 * Runnable that hands the tracker's publisher to NetworkManager.report on whichever thread runs
 * it.
 */
package app.track;

import network.NetworkManager;

public class ReportTask implements Runnable {

    public final EventTracker tracker;

    public ReportTask(EventTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        // 上报数据
        NetworkManager.report(EventTracker.getPublisher(tracker));
    }

}
