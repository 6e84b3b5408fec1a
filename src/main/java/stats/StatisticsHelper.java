/*
 * Builds JSON events from tracker calls and queues them in a list guarded by this object's lock.
 * Each event holds the custom map plus the app key, the event name and the current time. A
 * non-batch event triggers NetworkManager.report at once, while batch events wait until the queue
 * reaches batchSize. takeEvents hands the queued events over and empties the queue.
 */
package stats;

import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.track.EventPublisher;
import network.NetworkManager;

/**
 * The tracker's publisher: events are queued with the app key and handed to NetworkManager.report,
 * at once for a single report and when the batch is full for batch reports.
 */
public class StatisticsHelper implements EventPublisher {

    public static final StatisticsHelper INSTANCE = new StatisticsHelper();

    public String appKey;
    public int batchSize = 20;
    public final List<JSONObject> pendingEvents = new ArrayList<>();

    public static StatisticsHelper getInstance() {
        return INSTANCE;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    @Override
    public void setBatchSize(int batchSize) {
        this.batchSize = batchSize;
    }

    @Override
    public void publishEvent(String eventName, String reportMethod, String eventDetail,
                             Map<String, String> customMap, boolean isBatchReport) {
        JSONObject event = newEvent(eventName, customMap);
        put(event, "method", reportMethod);
        put(event, "detail", eventDetail);
        queue(event, isBatchReport);
    }

    @Override
    public void publishEventWithType(String content, String account, String eventName,
                                     String account1, Map<String, String> customMap) {
        JSONObject event = newEvent(eventName, customMap);
        put(event, "content", content);
        put(event, "account", account);
        put(event, "account1", account1);
        queue(event, true);
    }

    /**
     * Takes the queued events out; the caller reports them.
     */
    public synchronized List<JSONObject> takeEvents() {
        // Copying before clearing lets the caller use the list outside the lock while new events
        // start a fresh queue.
        List<JSONObject> events = new ArrayList<>(pendingEvents);
        pendingEvents.clear();
        return events;
    }

    private synchronized void queue(JSONObject event, boolean isBatchReport) {
        pendingEvents.add(event);
        // With batchSize 20, the twentieth queued event makes the size 20 and triggers report, and
        // a single report also carries any waiting batch events.
        if (!isBatchReport || pendingEvents.size() >= batchSize) {
            NetworkManager.report(this);
        }
    }

    private JSONObject newEvent(String eventName, Map<String, String> customMap) {
        // Custom entries go in first, so app_key, event, time and later keys overwrite same-named
        // custom ones.
        JSONObject event = customMap == null ? new JSONObject() : new JSONObject(customMap);
        put(event, "app_key", appKey);
        put(event, "event", eventName);
        put(event, "time", System.currentTimeMillis());
        return event;
    }

    private static void put(JSONObject event, String key, Object value) {
        try {
            event.put(key, value);
        } catch (Exception e) {
            Log.w("StatisticsHelper", e);
        }
    }
}
