package app.track;

import android.net.ConnectivityManager;
import android.net.Network;

import executor.ThreadPool;

/**
 * Resumes the tracker when the network comes up: NetworkInitializer registers it for the default
 * network, and each time one becomes available ResumeTask runs on the thread pool.
 */
public class TrackManager extends ConnectivityManager.NetworkCallback {

    public static final TrackManager INSTANCE = new TrackManager();

    @Override
    public void onAvailable(Network network) {
        ThreadPool.execute(new ResumeTask(this));
    }
}
