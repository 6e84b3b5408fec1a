package network;

/**
 * Holds the push token the tracker was given.
 */
public class PushManager {

    public static final PushManager INSTANCE = new PushManager();

    public String pushToken;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }
}
