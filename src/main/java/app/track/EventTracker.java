package app.track;

import stats.StatisticsHelper;

/**
 * The app's event tracker: its settings and the publisher that takes its events. The tasks in this
 * package reach both through the static accessors.
 */
public class EventTracker {

    public final Config config;
    public final StatisticsHelper publisher;

    public EventTracker(Config config, StatisticsHelper publisher) {
        this.config = config;
        this.publisher = publisher;
    }

    public static Config getConfig(EventTracker tracker) {
        return tracker.config;
    }

    public static StatisticsHelper getPublisher(EventTracker tracker) {
        return tracker.publisher;
    }

    /**
     * The screen went on or off: the events gathered so far are reported. Runs on the thread
     * pool (ScreenStateTask).
     */
    public static void handleScreenState(EventTracker tracker) {
        new ReportTask(tracker).run();
    }

    public static class Config {
        public final String appKey;
        public final String pushToken;

        public Config(String appKey, String pushToken) {
            this.appKey = appKey;
            this.pushToken = pushToken;
        }

        public String getAppKey() {
            return appKey;
        }

        public String getPushToken() {
            return pushToken;
        }
    }
}
