/*
 * Keeps a lazily created singleton holding several object lists, a duplicate-free listener list
 * and a callback list. notifyCallbacks calls onEvent on each registered callback in list order.
 */
package event;

import java.util.ArrayList;
import java.util.List;

public class ListenerRegistry {
    public static ListenerRegistry instance;
    public List<Object> pendingTasks;
    public List<Object> completedTasks;
    public List<Object> cancelledTasks;
    public List<Object> failedTasks;
    public List<Object> retryTasks;
    public List<Listener> listeners;
    public List<Callback2> callbacks;
    public List<Object> pendingEvents;

    public ListenerRegistry() {
        this.pendingTasks = new ArrayList<>();
        this.completedTasks = new ArrayList<>();
        this.cancelledTasks = new ArrayList<>();
        this.failedTasks = new ArrayList<>();
        this.retryTasks = new ArrayList<>();
        this.listeners = new ArrayList<>();
        this.callbacks = new ArrayList<>();
        this.pendingEvents = new ArrayList<>();
    }

    /**
     * Synchronized, so concurrent first calls create only one registry.
     */
    public static synchronized ListenerRegistry getInstance() {
        if (instance == null) {
            instance = new ListenerRegistry();
        }
        return instance;
    }

    public void notifyCallbacks() {
        // The for-each iterator throws if a callback changes the list during notification.
        for (Callback2 callback : this.callbacks) {
            callback.onEvent();
        }
    }

    public void addListener(Listener listener) {
        // Duplicates are judged by equals, so an equal listener is added only once.
        if (listeners.contains(listener))
            return;
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        // Removing an unregistered listener does nothing.
        if (!listeners.contains(listener))
            return;

        listeners.remove(listener);
    }

    public interface Listener {
    }

    public interface Callback2 {
        void onEvent();
    }
}
