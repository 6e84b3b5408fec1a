/*
 * Taps the balance on the Mine tab and follows the earn-gold dialog through the video confirm to
 * the reward screen. It checks the moduleKey 2 call, the first user's gold on the server, and that
 * the new amount appears on the main screen.
 */
package com.quavonex.playstar.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.quavonex.playstar.R;
import com.quavonex.playstar.ui.activity.MainActivity;
import com.quavonex.playstar.ui.activity.RewardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;
import support.AppRun;

/** J19: Mine balance -> EarnGoldDialog -> video confirm -> reward ad -> watchVideoByModule(2) -> reward. */
@RunWith(RobolectricTestRunner.class)
public class EarnGoldDialogTest {

    @Test
    public void videoPaysGold() throws Exception {
        StubServer server = AppRun.startServer();
        MainActivity main = AppRun.startOnMine();
        main.findViewById(R.id.layout_balance).performClick();
        AppRun.idle(300);
        assertTrue(ShadowDialog.getLatestDialog() instanceof EarnGoldDialog);
        // Both clicks use the same label: the first hits the earn-gold dialog, the second the
        // video confirm that has become the latest dialog.
        AppRun.click(main, "Watch video");
        assertTrue(ShadowDialog.getLatestDialog() instanceof VideoAdConfirmDialog);
        AppRun.click(main, "Watch video");
        RewardActivity reward = AppRun.next(RewardActivity.class, 5000);
        assertNotNull(reward);
        assertTrue(server.calls().toString().contains("task/watch_video {\"moduleKey\":2}"));
        assertEquals(1100, ((Number) server.users().get(0).get("gold")).intValue());
        // The main screen's texts are checked only after idling, since the reward screen opens on
        // top first.
        AppRun.idle(500);
        assertTrue(AppRun.texts(main.getWindow().getDecorView()).contains("1100"));
        server.stop();
    }
}
