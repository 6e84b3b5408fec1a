package r7;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.device.DeviceInfo;
import q7.AdOperateReporter;

/**
 * Ad reporting of the TopOn ads. The app starts it once (setChannel, init); until then the TopOn
 * ads neither load nor show. Shows and revenue go to the server's ad revenue log.
 */
public class AdReportManager {

    public static final String REVENUE_LOG_URL = "https://api.app.example/mapi/advert/revenue_log";

    private static final AdReportManager INSTANCE = new AdReportManager();

    private static String channel;
    private Context mContext;

    public static AdReportManager getInstance() {
        return INSTANCE;
    }

    public static void setChannel(String channel) {
        AdReportManager.channel = channel;
    }

    public static String getChannel() {
        return channel;
    }

    public static void init(Context context) {
        INSTANCE.mContext = context.getApplicationContext();
    }

    public boolean isEnabled() {
        return mContext != null;
    }

    /**
     * The device's id, the same one the ad policy reports send.
     */
    public String getUserId() {
        return mContext == null ? null : DeviceInfo.getDeviceFingerprint(mContext);
    }

    /**
     * A shown ad (reward video, splash) and its eCPM.
     */
    public void reportAdShow(int adType, String placementId, double ecpm) {
        report("show", adType, placementId, ecpm);
    }

    /**
     * The revenue of a shown ad (interstitial, native), as its eCPM.
     */
    public void reportRevenue(int adType, String placementId, double ecpm) {
        report("revenue", adType, placementId, ecpm);
    }

    private void report(String event, int adType, String placementId, double ecpm) {
        if (mContext == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("event", event);
        params.put("adType", adType);
        params.put("placementId", placementId);
        params.put("ecpm", ecpm);
        AdOperateReporter.post(mContext, REVENUE_LOG_URL, params);
    }
}
