/*
 * Drives sign-in from the Mine tab against the stub server: the dialog opens, its button leads to
 * a video, and watching it must record both the video call and the sign-in claim before the reward
 * screen appears. After the reward is closed, the header gold is checked, and the dialog is opened
 * a second time to confirm its button stays disabled.
 */
package com.quavonex.playstar.ui.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.quavonex.playstar.R;
import com.quavonex.playstar.ui.activity.MainActivity;
import com.quavonex.playstar.ui.activity.RewardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;
import support.AppRun;

/** J18: Mine -> Sign in -> video -> watchVideoByModule(7) -> receiveSignInReward(1) -> reward. */
@RunWith(RobolectricTestRunner.class)
public class SignInDialogTest {

    @Test
    public void signInPaysOnceAfterTheVideo() throws Exception {
        StubServer server = AppRun.startServer();
        MainActivity main = AppRun.startOnMine();
        AppRun.click(main, "Sign in");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SignInDialog);
        assertTrue(AppRun.texts(dialog.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("20", "140")));
        assertTrue(dialog.findViewById(R.id.iv_operation).isEnabled());
        dialog.findViewById(R.id.iv_operation).performClick();
        // The idle lets the click's posted work run, so the video prompt is on screen before
        // "Watch video" is looked up.
        AppRun.idle(300);
        AppRun.click(main, "Watch video");
        assertNotNull(AppRun.next(RewardActivity.class, 5000));
        String calls = server.calls().toString();
        // The joined call log is the failure message, so a failing check shows every request the
        // server saw.
        assertTrue(calls, calls.contains("task/watch_video {\"moduleKey\":7}") && calls.contains("sign/receive {\"signType\":1}"));
        assertFalse(dialog.isShowing());
        AppRun.click(main, "Close");
        // The fresh user's header starts at 1000, so 1020 shows the 20 from the dialog added a
        // single time.
        assertTrue(AppRun.texts(main.getWindow().getDecorView()).contains("1020"));

        // Signed today: the dialog opens again with its button off.
        AppRun.click(main, "Sign in");
        AppRun.idle(500);
        Dialog again = ShadowDialog.getLatestDialog();
        // Requiring a different instance proves a new dialog was built, not the dismissed one
        // found again.
        assertTrue(again != dialog && again instanceof SignInDialog);
        assertFalse(again.findViewById(R.id.iv_operation).isEnabled());
        server.stop();
    }
}
