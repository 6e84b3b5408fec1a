/*
 * Checks the app's start at the welcome screen: the consent dialog, its disagree path with retry
 * or exit, and that no user/info call happens before consent. setUp and tearDown give each test
 * its own stub server. dialogTexts reads the texts of the latest dialog only while it is showing
 * and returns an empty string otherwise. That way the contains checks fail instead of throwing
 * when no dialog is up.
 */
package com.quavonex.playstar.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Process;

import com.quavonex.playstar.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import server.StubServer;
import support.AppRun;

/** J01: the start, the consent dialog on the first run only, disagree -> read again / exit. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private StubServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = AppRun.startServer();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    private static String dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? AppRun.texts(dialog.getWindow().getDecorView()).toString() : "";
    }

    @Test
    public void firstStartAsksConsentAndSecondStartSkipsIt() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        AppRun.idle(300);
        assertTrue(dialogTexts(), dialogTexts().contains("Privacy Policy and User Agreement"));
        // Disagree, then read again: the consent dialog returns.
        AppRun.click(welcome, "Disagree");
        assertTrue(dialogTexts(), dialogTexts().contains(welcome.getString(R.string.disagree_content)));
        AppRun.click(welcome, welcome.getString(R.string.disagree_retry));
        assertTrue(dialogTexts().contains("Privacy Policy and User Agreement"));
        // Reading the policy again must not have let the app fetch the user.
        assertFalse(mServer.calls().toString().contains("user/info"));

        AppRun.click(welcome, "Agree");
        MainActivity main = AppRun.next(MainActivity.class, 15000);
        assertNotNull(main);
        String calls = mServer.calls().toString();
        assertTrue(calls, calls.contains("app/global_info") && calls.contains("user/info"));
        AppRun.idle(500);
        AppRun.click(main, "Skip");
        assertTrue(AppRun.texts(main.getWindow().getDecorView()).contains("Me"));

        // A second start goes straight on without a dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        // A second welcome screen in the same test sees what the first run left behind; the check
        // below accepts the old dialog, a dismissed one, or one without the policy text.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertNotNull(AppRun.next(MainActivity.class, 15000));
        assertTrue(ShadowDialog.getLatestDialog() == before || !ShadowDialog.getLatestDialog().isShowing()
                || !dialogTexts().contains("Privacy Policy and User Agreement"));
        // Both starts must have used a single account on the server.
        assertEquals(1, mServer.users().size());
    }

    @Test
    public void disagreeThenExitQuitsWithoutConsent() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        AppRun.idle(300);
        AppRun.click(welcome, "Disagree");
        AppRun.click(welcome, welcome.getString(R.string.disagree_exit));
        // Exit is expected to kill the app's own process, which Robolectric records instead of
        // ending the test run.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(mServer.calls().toString().contains("user/info"));
    }
}
