package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import org.json.JSONObject;

import app.AppContext;
import stats.StatisticsHelper;

/**
 * Whether the tracker may use the network, and its report of the queued events. The tracker has no
 * server of its own here, so a report writes each event to the log.
 */
public class NetworkManager {

    public static volatile boolean enabled;

    public static void setEnabled(boolean enabled) {
        NetworkManager.enabled = enabled;
    }

    /**
     * Enabled and the device has a connected network.
     */
    public static boolean isOnline() {
        if (!enabled) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) AppContext.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Offline the events stay queued for the next report.
     */
    public static void report(StatisticsHelper publisher) {
        if (!isOnline()) {
            return;
        }
        for (JSONObject event : publisher.takeEvents()) {
            Log.i("NetworkManager", "report " + event);
        }
    }
}
