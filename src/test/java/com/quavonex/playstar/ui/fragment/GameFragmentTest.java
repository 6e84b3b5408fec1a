/*
 * Tests the Games tab's activeness bubbles and the activeness-to-gold dialog against the stub
 * server. Before each test a fresh server and main activity start, the Games tab is selected, and
 * the video task is awaited at 0/3; after each test the server is stopped. watchThreeVideos drives
 * the video bubble three times, moving the scheduler clock past its cooldown between rounds. One
 * more click then claims 10 activeness. Results are checked both on screen and in the server's
 * user record.
 */
package com.quavonex.playstar.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.apps.convert.dialog.ActivenessConvertGoldDialog;
import com.quavonex.playstar.R;
import com.quavonex.playstar.ui.activity.MainActivity;
import com.quavonex.playstar.ui.dialog.SignInDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.StubServer;
import support.AppRun;

/** J09 and J10: the Game tab's activeness bubbles, and activeness converted to gold. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class GameFragmentTest {

    /**
     * The server, activity and its decor view are set anew by start for each test and used by
     * every helper.
     */
    private StubServer mServer;
    private MainActivity mMain;
    private View mRoot;

    @Before
    public void start() throws Exception {
        mServer = AppRun.startServer();
        mMain = AppRun.startMain();
        mRoot = mMain.getWindow().getDecorView();
        AppRun.click(mMain, "Games");
        // The 0/3 text means the tab's data has loaded, so no bubble is clicked before it.
        AppRun.waitFor(() -> AppRun.texts(mRoot).contains("Watch 3 videos(0/3)"), 5000);
    }

    @After
    public void stop() {
        mServer.stop();
    }

    /**
     * Reads the text of a view in the main activity; the id must belong to a TextView or the cast
     * throws.
     */
    private String text(int id) {
        return ((TextView) mMain.findViewById(id)).getText().toString();
    }

    /**
     * Reads activeness from the server's user record, not from the screen.
     */
    private int active() {
        return mServer.query("user", "info").getAsJsonObject().get("active").getAsInt();
    }

    /** The video bubble: each video, watched once its cooldown has passed, counts on the server. */
    private void watchThreeVideos() {
        for (int i = 1; i <= 3; i++) {
            // Until its three videos are done, clicking the video bubble offers a video.
            mMain.findViewById(R.id.view_bubble_2).performClick();
            AppRun.click(mMain, "Watch video");
            // The counter expected after round i, for example "Watch 3 videos(2/3)" after the
            // second video.
            String done = "Watch 3 videos(" + i + "/3)";
            // Each poll advances the clock by 2 seconds, so the video flow's timed steps can run;
            // the failure message lists all screen texts.
            assertTrue(AppRun.texts(mRoot).toString(), AppRun.waitFor(() -> {
                AppRun.later(2000);
                return AppRun.texts(mRoot).contains(done);
            }, 8000));
            // Moves the clock 120 seconds so the bubble's cooldown has passed before the next
            // round.
            AppRun.later(120_000);
        }
    }

    /** Three videos from the video bubble make it claimable; the claim adds 10 activeness. */
    @Test
    public void watchVideosThenClaimTheBubble() {
        // A fresh user shows 1000 gold, 0 activeness and 0 of 60 progress.
        assertEquals("1000", text(R.id.tv_gold));
        assertEquals("0", text(R.id.tv_active));
        assertEquals("（0/60）", text(R.id.tv_progress_desc));
        // A bubble not yet done dispatches by its type: sign-in opens the sign-in dialog.
        mMain.findViewById(R.id.view_bubble_1).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof SignInDialog);
        // Dismissed so the sign-in dialog is gone before the video bubble is used.
        ShadowDialog.getLatestDialog().dismiss();

        watchThreeVideos();
        // A fourth click, once three videos are counted, claims the bubble instead of offering a
        // video.
        mMain.findViewById(R.id.view_bubble_2).performClick();
        AppRun.idle(1000);
        assertEquals("Collected 10 activeness", ShadowToast.getTextOfLatestToast());
        // Progress updates after the claim, so each poll advances the clock 1 second; the
        // assertion after the wait is what fails if it never arrives.
        AppRun.waitFor(() -> {
            AppRun.later(1000);
            return "（10/60）".equals(text(R.id.tv_progress_desc));
        }, 5000);
        assertEquals("（10/60）", text(R.id.tv_progress_desc));
        assertEquals("10", text(R.id.tv_active));
        assertEquals(10, active());
    }

    /** J10: the video bubble gives 10 activeness; 10 convert to 100 gold, 30 are refused. */
    @Test
    public void convertActivenessToGold() {
        watchThreeVideos();
        mMain.findViewById(R.id.view_bubble_2).performClick();
        // Both the server and the screen must show 10 before the dialog opens.
        assertTrue(AppRun.waitFor(() -> active() == 10 && "10".equals(text(R.id.tv_active)), 5000));
        // Gold is read from the server so later checks are relative to it, not to a fixed start.
        int gold = mServer.query("user", "info").getAsJsonObject().get("gold").getAsInt();

        mMain.findViewById(R.id.iv_convert_entrance).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ActivenessConvertGoldDialog);
        View view = dialog.getWindow().getDecorView();
        // The options load after the dialog opens, so their text is awaited first.
        assertTrue(AppRun.waitFor(() -> AppRun.texts(view).contains("10 activeness for 100 gold"), 5000));
        assertTrue(AppRun.texts(view).containsAll(List.of("Activeness: 10", "Used 0/3", "30 activeness for 350 gold")));
        // Converting 10 activeness leaves 0, adds 100 gold and raises the usage count from 0/3 to
        // 1/3.
        AppRun.click(mMain, "Convert");
        assertTrue(AppRun.waitFor(() -> AppRun.texts(view).contains("Used 1/3"), 5000));
        assertEquals("+100 gold", ShadowToast.getTextOfLatestToast());
        assertTrue(AppRun.texts(view).contains("Activeness: 0"));
        assertEquals(0, active());
        assertEquals(gold + 100, mServer.query("user", "info").getAsJsonObject().get("gold").getAsInt());

        // The 30-activeness option with none left: the server refuses and says why.
        ((ViewGroup) dialog.findViewById(R.id.layout_options)).getChildAt(1).findViewById(R.id.tv_operation).performClick();
        AppRun.idle(1000);
        assertEquals("Not enough active", ShadowToast.getTextOfLatestToast());
        // Gold stays at the earlier total plus 100, so the refusal paid nothing.
        assertEquals(gold + 100, mServer.query("user", "info").getAsJsonObject().get("gold").getAsInt());
    }
}
