// Stand-in for the Adjust SDK's install-referrer receiver (the registry refuses adjust-android):
// hands the referrer of an INSTALL_REFERRER broadcast to the Adjust stand-in.
package com.adjust.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AdjustReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Adjust.onReferrer(context, intent == null ? null : intent.getStringExtra("referrer"));
    }
}
