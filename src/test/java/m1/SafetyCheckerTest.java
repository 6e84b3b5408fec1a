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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;
import support.AppRun;

/** J28: a newer release on the server brings the update prompt on start; a forced one cannot be put off. */
@RunWith(RobolectricTestRunner.class)
public class SafetyCheckerTest {

    private static Dialog update() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof VersionUpdateDialog) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void newerVersionIsOfferedAndForcedOneCloses() throws Exception {
        StubServer server = AppRun.startServer();
        server.publishVersion(33, false, "Faster puzzles");
        MainActivity main = AppRun.startMain();
        Dialog dialog = update();
        assertTrue(dialog != null && dialog.isShowing());
        assertTrue(AppRun.texts(dialog.getWindow().getDecorView()).contains("Faster puzzles"));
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
        MainActivity main = AppRun.startMain();
        Dialog dialog = update();
        assertTrue(dialog != null && dialog.isShowing());
        dialog.findViewById(R.id.tv_version_update_cancel).performClick();
        assertTrue(main.isFinishing());
        server.stop();
    }

    @Test
    public void sameVersionBringsNoPrompt() throws Exception {
        StubServer server = AppRun.startServer();
        server.publishVersion(32, true, "Old");
        AppRun.startMain();
        assertEquals(null, update());
        server.stop();
    }
}
