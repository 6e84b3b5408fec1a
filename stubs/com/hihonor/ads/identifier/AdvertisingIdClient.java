// Stand-in for the Honor advertising-id client (no registry serves it). There is no Honor
// identifier service here, so this plain stand-in keeps one random advertising id per install
// in the app's preferences, not limited. The system property standin.honor.identifier=false
// stands for a device without Honor's identifier service.
package com.hihonor.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class AdvertisingIdClient {
    private static final String PREFS = "honor_ads_identifier";
    private static final String KEY_ID = "advertising_id";

    public static final class Info {
        public final String id;
        public final boolean isLimit;

        public Info(String id, boolean isLimit) {
            this.id = id;
            this.isLimit = isLimit;
        }
    }

    public static final String AVAILABLE_PROPERTY = "standin.honor.identifier";

    public static boolean isAdvertisingIdAvailable(Context context) {
        return context != null && !"false".equals(System.getProperty(AVAILABLE_PROPERTY));
    }

    public static Info getAdvertisingIdInfo(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_ID, id).apply();
        }
        return new Info(id, false);
    }
}
