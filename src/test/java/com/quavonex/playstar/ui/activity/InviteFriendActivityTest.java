/*
 * Exercises the invite screen against the stub server. It first shares the invite link, once
 * without WhatsApp and once with it installed in Robolectric's package manager. A second user then
 * joins with the code and earns a reward that the first user claims from My friends. friendCalls
 * posts straight to the server under a different deviceId, so those calls are kept apart from the
 * app's own user. The final gold is read back from the server's first user.
 */
package com.quavonex.playstar.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.quavonex.playstar.R;
import com.quavonex.playstar.ui.dialog.MyFriendDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import server.StubServer;
import support.AppRun;

/** J20: invite friends: share the invite link to WhatsApp; a friend's reward in My friends. */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendActivityTest {

    /** A call from another user's phone. */
    private static void friendCalls(StubServer server, String action, String data) throws Exception {
        // Posts to /mapi/ plus the action and wraps the payload as {"data": …}; the body is built
        // as raw text, so data must already be valid JSON.
        HttpURLConnection c = (HttpURLConnection) new URL(server.getUrl() + "/mapi/" + action).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("deviceId", "friend-phone");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8));
        }
        // Only the HTTP status is checked; the response body is never read.
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void inviteIsSharedAndFriendRewardClaimed() throws Exception {
        StubServer server = AppRun.startServer();
        MainActivity main = AppRun.startOnMine();
        AppRun.click(main, "Invite friends");
        InviteFriendActivity invite = AppRun.next(InviteFriendActivity.class, 3000);
        assertNotNull(invite);

        // Without WhatsApp the share is refused with a tip; with it the link goes out.
        invite.findViewById(R.id.iv_operation).performClick();
        AppRun.idle(300);
        AppRun.click(invite, invite.getString(R.string.dialog_share_friend));
        assertEquals(invite.getString(R.string.not_install_whatsapp), ShadowToast.getTextOfLatestToast());
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // Installing the package lets the second attempt pass the screen's WhatsApp check, and the
        // share intent is then the next started activity.
        shadowOf(invite.getPackageManager()).installPackage(whatsApp);
        invite.findViewById(R.id.iv_operation).performClick();
        AppRun.idle(300);
        AppRun.click(invite, invite.getString(R.string.dialog_share_friend));
        Intent share = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/invite?inviteCode=INV0001"));

        // The friend joins with the code and watches three videos: the reward can be claimed once.
        friendCalls(server, "user/info", "{}");
        friendCalls(server, "user/bind_invite", "{\"inviteCode\":\"INV0001\"}");
        AppRun.click(invite, invite.getString(R.string.invite_my_friends));
        AppRun.idle(500);
        Dialog friends = ShadowDialog.getLatestDialog();
        assertTrue(friends instanceof MyFriendDialog);
        assertTrue(AppRun.texts(friends.getWindow().getDecorView()).toString(),
                AppRun.texts(friends.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("Player2", "Not active")));
        friends.dismiss();
        // Three moduleKey 2 videos are posted under the friend's device; only after them is My
        // friends expected to offer the claim button.
        for (int i = 0; i < 3; i++) {
            friendCalls(server, "task/watch_video", "{\"moduleKey\":2}");
        }
        AppRun.click(invite, invite.getString(R.string.invite_my_friends));
        AppRun.idle(500);
        AppRun.click(invite, invite.getString(R.string.my_friend_operation_receive));
        AppRun.idle(1000);
        assertTrue(server.calls().toString().contains("friend/receive {\"friendId\":2}"));
        // The claim is checked twice: as a friend/receive call for friendId 2, and as the first
        // user's gold on the server.
        assertEquals(1200, ((Number) server.users().get(0).get("gold")).intValue());
        server.stop();
    }
}
