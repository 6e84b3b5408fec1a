// Stand-in for the old Google Analytics campaign receiver (no registry serves it): keeps the
// referrer of an INSTALL_REFERRER broadcast as the install's campaign, in the app's preferences.
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class CampaignTrackingReceiver extends BroadcastReceiver {
    public static final String PREFS = "ga_campaign";
    public static final String KEY_REFERRER = "referrer";

    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent == null ? null : intent.getStringExtra("referrer");
        if (context == null || TextUtils.isEmpty(referrer)) {
            return;
        }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_REFERRER, referrer).apply();
    }
}
