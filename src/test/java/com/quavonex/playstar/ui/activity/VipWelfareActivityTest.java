/*
 * Opens VIP welfare from the VIP card on the Mine tab and claims the daily reward through the
 * watch-video confirm. It checks the button before and after the claim. It also checks the
 * moduleKey 21 video call, the vip/daily call on the stub server, and the isReceive flag stored
 * for the first user.
 */
package com.quavonex.playstar.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.quavonex.playstar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;
import support.AppRun;

/** J22: Mine -> VIP welfare: the level's daily reward after a video (module 21), once a day. */
@RunWith(RobolectricTestRunner.class)
public class VipWelfareActivityTest {

    @Test
    public void dailyWelfareIsReceivedOnce() throws Exception {
        StubServer server = AppRun.startServer();
        MainActivity main = AppRun.startOnMine();
        main.findViewById(R.id.iv_vip_bg).performClick();
        VipWelfareActivity vip = AppRun.next(VipWelfareActivity.class, 3000);
        assertNotNull(vip);
        AppRun.idle(500);
        TextView receive = vip.findViewById(R.id.tv_receive);
        // isShown needs the view and all its parents visible, so this also fails if the reward
        // area is hidden.
        assertTrue(receive.isShown() && receive.isEnabled());
        assertEquals(vip.getString(R.string.vip_daily_reward_receive), receive.getText().toString());

        receive.performClick();
        AppRun.idle(300);
        AppRun.click(vip, "Watch video");
        AppRun.idle(1500);
        String calls = server.calls().toString();
        assertTrue(calls, calls.contains("task/watch_video {\"moduleKey\":21}") && calls.contains("vip/daily"));
        // The same view, fetched before the click, must now be disabled and show the received
        // text.
        assertFalse(receive.isEnabled());
        assertEquals(vip.getString(R.string.vip_daily_reward_has_received), receive.getText().toString());
        assertEquals(1, ((Number) server.users().get(0).get("isReceive")).intValue());
        server.stop();
    }
}
