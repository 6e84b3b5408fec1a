/*
 * Starts the app and moves the clock until the new-user gift dialog appears. Submitting with no
 * category picked must toast and keep the dialog open. Picking "Digital" and submitting must show
 * the reward dialog. The server must record category id 2 and update the user's gift flag and
 * gold.
 */
package j1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.apps.rookie.dialog.RookieGiftDialog;
import com.apps.rookie.dialog.RookieGiftRewardDialog;
import com.quavonex.playstar.R;
import com.quavonex.playstar.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;
import support.AppRun;

/** J26: the popup after start offers the new user's gift; a category must be picked. */
@RunWith(RobolectricTestRunner.class)
public class RookieGiftHelperTest {

    @Test
    public void giftIsClaimedForThePickedCategory() throws Exception {
        StubServer server = AppRun.startServer();
        MainActivity main = AppRun.startMain();
        // The popup is delayed, so the clock moves 3.6 seconds and the idle runs what became due.
        AppRun.later(3600);
        AppRun.idle(500);
        Dialog gift = ShadowDialog.getLatestDialog();
        // The message names whichever dialog was actually found.
        assertTrue(String.valueOf(gift), gift instanceof RookieGiftDialog);
        assertTrue(AppRun.texts(gift.getWindow().getDecorView()).contains("300"));
        // Nothing picked: the dialog stays and says so.
        gift.findViewById(R.id.iv_operation).performClick();
        assertEquals(main.getString(R.string.rookie_gift_cancel_tips), ShadowToast.getTextOfLatestToast());
        assertTrue(gift.isShowing());

        AppRun.click(main, "Digital");
        gift.findViewById(R.id.iv_operation).performClick();
        AppRun.idle(1000);
        Dialog reward = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(reward), reward instanceof RookieGiftRewardDialog);
        assertTrue(server.calls().toString().contains("task/receive_new_user_gift {\"categoryId\":\"2\"}"));
        assertEquals(1, ((Number) server.users().get(0).get("newUserGiftFlag")).intValue());
        // 1000 starting gold plus the 300 shown in the dialog gives 1300.
        assertEquals(1300, ((Number) server.users().get(0).get("gold")).intValue());
        server.stop();
    }
}
