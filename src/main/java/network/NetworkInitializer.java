package network;

import android.content.Context;
import android.net.ConnectivityManager;

import app.AppContext;
import app.track.TrackManager;

/**
 * Sets up the tracker's network side: TrackManager hears when the default network comes up.
 */
public class NetworkInitializer {

    public static void init() {
        ConnectivityManager cm = (ConnectivityManager) AppContext.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        cm.registerDefaultNetworkCallback(TrackManager.INSTANCE);
    }
}
