/*
 * Publishes a version record on a local StubServer, starts the app twice, and looks for a
 * VersionUpdateDialog owned by the second MainActivity. startTwice runs a full start through
 * AppRun.startMain, then builds WelcomeActivity again and takes the MainActivity it launches.
 * update then checks the dialogs shown so far. A newer non-forced version (33) must open a store
 * link and leave the app running. A newer forced one (34) must close the app when put off. Version
 * 32 must bring no prompt at all.
 */
package m1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.apps.version_update.dialog.VersionUpdateDialog;
import com.quavonex.playstar.R;
import com.quavonex.playstar.ui.activity.MainActivity;
import com.quavonex.playstar.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;
import support.AppRun;

/** J28: a newer release on the server brings the update prompt on start; a forced one cannot be put off. */
@RunWith(RobolectricTestRunner.class)
public class SafetyCheckerTest {

    /** The app learns of a release with its config; the next start then asks. */
    private static MainActivity startTwice() {
        AppRun.startMain();
        // The second welcome screen gets no consent click; next waits up to 15 s for it to start
        // MainActivity by itself.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        MainActivity main = AppRun.next(MainActivity.class, 15000);
        // Turns the main looper for 500 ms so that a prompt posted after the start is already
        // showing when update looks.
        AppRun.idle(500);
        return main;
    }

    private static Dialog update(MainActivity main) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // getShownDialogs keeps every dialog shown so far, so the owner check is what leaves
            // out dialogs from the first start.
            if (dialog instanceof VersionUpdateDialog && dialog.getOwnerActivity() == main) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void newerVersionIsOfferedAndForcedOneCloses() throws Exception {
        StubServer server = AppRun.startServer();
        server.publishVersion(33, false, "Faster puzzles");
        MainActivity main = startTwice();
        Dialog dialog = update(main);
        assertTrue(dialog != null && dialog.isShowing());
        assertTrue(AppRun.texts(dialog.getWindow().getDecorView()).contains("Faster puzzles"));
        // For a non-forced version, confirming must start an ACTION_VIEW intent for the server URL
        // plus /update/33 and leave MainActivity running.
        dialog.findViewById(R.id.tv_version_update_confirm).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(server.getUrl() + "/update/33", store.getDataString());
        assertFalse(main.isFinishing());
        server.stop();
    }

    @Test
    public void forcedUpdatePutOffClosesTheApp() throws Exception {
        StubServer server = AppRun.startServer();
        server.publishVersion(34, true, "Required update");
        MainActivity main = startTwice();
        Dialog dialog = update(main);
        assertTrue(dialog != null && dialog.isShowing());
        // With the forced flag set, cancelling the prompt must finish MainActivity.
        dialog.findViewById(R.id.tv_version_update_cancel).performClick();
        assertTrue(main.isFinishing());
        server.stop();
    }

    @Test
    public void sameVersionBringsNoPrompt() throws Exception {
        StubServer server = AppRun.startServer();
        server.publishVersion(32, true, "Old");
        assertEquals(null, update(startTwice()));
        server.stop();
    }
}
