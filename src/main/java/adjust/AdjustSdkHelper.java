/*
 * Wraps the Adjust SDK. initAdjust builds the config with logging listeners and starts the SDK,
 * and onPause and onResume forward lifecycle calls. Other methods send plain, revenue,
 * partner-parameter or order-id events. The attribution change listener stores attribution as a
 * string. reportAttribution reads it, or falls back to the SDK, and sends it with the stored
 * referrer to the app API, unless the flag set by markTrackerAttribution is present. printKeyHash
 * logs a digest of each signing certificate.
 */
package adjust;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.AdjustEventFailure;
import com.adjust.sdk.AdjustEventSuccess;
import com.adjust.sdk.AdjustSessionFailure;
import com.adjust.sdk.AdjustSessionSuccess;
import com.adjust.sdk.OnAttributionChangedListener;
import com.adjust.sdk.OnEventTrackingFailedListener;
import com.adjust.sdk.OnEventTrackingSucceededListener;
import com.adjust.sdk.OnSessionTrackingFailedListener;
import com.adjust.sdk.OnSessionTrackingSucceededListener;
import com.quavonex.playstar.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.Set;

import app.api.PlayStarApi;
import app.AppContext;
import logging.Logger;
import util.PackageUtils;

public class AdjustSdkHelper {

    /**
     * Passes the intent's data URI to the SDK as an opened deep link.
     */
    public static void handleDeepLink(Context context, Intent i) {
        Uri data = i.getData();
        Adjust.appWillOpenUrl(data,
                context.getApplicationContext());
    }

    /**
     * Returns null when the SDK has no attribution yet.
     */
    public static String getAttribution() {

        AdjustAttribution attribution = Adjust.getAttribution();

        return attribution != null ? attribution.toString() : null;
    }

    public static boolean isTrackerAttributed(Context context) {

        return PackageUtils.getBoolean(context, "TrackerAttribution");
    }

    public static void initAdjust(final Context context) {

        String aToken = context.getString(R.string.adjust_token);

        // Debug builds report to the sandbox environment, others to production.
        String env = AppContext.isDebug() ? AdjustConfig.ENVIRONMENT_SANDBOX : AdjustConfig.ENVIRONMENT_PRODUCTION;

        AdjustConfig config = new AdjustConfig(context, aToken, env);

        config.setOnEventTrackingSucceededListener(new OnEventTrackingSucceededListener() {

            @Override
            public void onFinishedEventTrackingSucceeded(AdjustEventSuccess adjustEventSuccess) {
                Logger.log("Adjust", "event success >>> " + adjustEventSuccess.toString());
            }
        });

        config.setOnEventTrackingFailedListener(new OnEventTrackingFailedListener() {

            @Override
            public void onFinishedEventTrackingFailed(AdjustEventFailure endEvent) {
                Logger.log("Adjust", "event failed >>> " + endEvent.toString());
            }
        });

        config.setOnSessionTrackingSucceededListener(new OnSessionTrackingSucceededListener() {

            @Override
            public void onFinishedSessionTrackingSucceeded(AdjustSessionSuccess adjustSessionSuccess) {
                Logger.log("Adjust", "session success >>> " + adjustSessionSuccess.toString());
            }
        });

        config.setOnSessionTrackingFailedListener(new OnSessionTrackingFailedListener() {

            @Override
            public void onFinishedSessionTrackingFailed(AdjustSessionFailure endEvent) {
                Logger.log("Adjust", "session failed >>> " + endEvent.toString());
            }
        });

        config.setOnAttributionChangedListener(new OnAttributionChangedListener() {

            @Override
            public void onAttributionChanged(AdjustAttribution attribution) {

                String attr = attribution.toString();

                Logger.log("adjust: " + attr);

                // Persists the attribution string so reportAttribution can read it later,
                // including after a restart.
                PackageUtils.putString(context, "adjustAttribution", attr);
            }
        });

        // Starts the SDK, so the listeners must be set before this call.
        Adjust.onCreate(config);
    }

    public static void trackAdRevenue(long value, String currency) {
        AdjustAdRevenue adRevenue = new AdjustAdRevenue("admob_sdk");
        // Divides micro-units by one million in float, then widens to double. For example, 2500000
        // becomes 2.5.
        Double ecpm = (double)(value / 1000000f);
        adRevenue.setRevenue(ecpm, currency);
        Adjust.trackAdRevenue(adRevenue);
        Logger.log("Adjust onPaidEvent revenue: " + ecpm + ",currency: " + currency);
    }

    public static void onPause() {

        Adjust.onPause();
    }

    public static void onResume() {
        Adjust.onResume();
    }

    /**
     * Sends attribution to the app API at most until the tracker flag is set.
     */
    public static void reportAttribution(Context context) {

        if (isTrackerAttributed(context)) {
            Logger.log("Trackered");
            return;
        }

        String attribution = PackageUtils.getString("adjustAttribution");

        // Falls back to the SDK's current attribution when none was stored.
        if (TextUtils.isEmpty(attribution)) {
            attribution = AdjustSdkHelper.getAttribution();
        }

        // Nothing is sent when neither source has attribution. The referrer is sent as stored.
        if (!TextUtils.isEmpty(attribution)) {
            String referrer = PackageUtils.getString("googleReferrerUrl");
            PlayStarApi.reportInfo(context, referrer, attribution);
        }
    }

    public static void printKeyHash(Context context) {

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(),
                    PackageManager.GET_SIGNATURES);

            for (Signature signature : packageInfo.signatures) {

                // "SHA" selects SHA-1. Each signature is hashed and logged in Base64, which ends
                // with a line break.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash", "KeyHash:" + Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }

        } catch (PackageManager.NameNotFoundException e) {

            Log.d("KeyHash", "KeyHash: NameNotFoundException");

        } catch (NoSuchAlgorithmException e) {

            Log.d("KeyHash", "KeyHash: NoSuchAlgorithmException");
        }
    }

    public static void trackRevenueEvent(String eventToken, double ecpm, String orderId) {

        AdjustEvent event = new AdjustEvent(eventToken);
        // Revenue is always reported in USD.
        event.setRevenue(ecpm, "USD");
        Adjust.trackEvent(event);
    }

    public static void sendEvent(String eventToken, String accountCode) {

        Logger.log("Adjust", "sendEvent()>>>eventToken = "+eventToken + "  去重Key："+accountCode);

        AdjustEvent event = new AdjustEvent(eventToken);

        if (!TextUtils.isEmpty(accountCode)) {
            // Combining token, app id and account code gives each account one order id per event,
            // so repeated sends can be deduplicated. An empty account code sends the event without
            // an order id.
            event.setOrderId(eventToken + "_" + AppContext.getId() + "_" + accountCode);
        }

        Adjust.trackEvent(event);
    }

    public static void sendEvent(String eventToken) {

        // Delegates with no parameters, so a plain event is tracked.
        trackEventWithParams(eventToken, null);
    }

    public static void trackEventWithParams(String eventToken, Map<String, String> map) {

        AdjustEvent event = new AdjustEvent(eventToken);

        // A null or empty map sends the event without partner parameters.
        if (map != null && !map.isEmpty()) {

            Set<Map.Entry<String, String>> entrySet = map.entrySet();

            for (Map.Entry<String, String> entry : entrySet) {

                event.addPartnerParameter(entry.getKey(), entry.getValue());
            }
        }

        Adjust.trackEvent(event);
    }

    public static void markTrackerAttribution(Context context) {
        // Sets the flag that isTrackerAttributed reads and that stops reportAttribution.
        PackageUtils.putBoolean(context, "TrackerAttribution", true);
    }

}
