/*
 * Drives the mystery-box flow end to end against a stub server. start() goes from the welcome
 * screen to the main screen, where a prize-pool video and then the idle time raise the trigger
 * dialog, whose button opens the nine-box grid. openBox picks a box, watches the video, waits for
 * the empty-box result and checks that the box is hidden. Server queries for box and user info
 * then confirm the opened positions, the day's free-open count and the surprise-box flag. The same
 * grid is reopened from the Mall's entrance, and the stub server's clock moves forward a day at a
 * time to reach the daily limit and the reset.
 */
package com.apps.hidden.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.apps.hidden.service.CheckVideoActionService;
import com.apps.pool.activity.PrizePoolActivity;
import com.google.gson.JsonObject;
import com.quavonex.playstar.R;
import com.quavonex.playstar.ui.activity.MainActivity;
import com.quavonex.playstar.ui.activity.WelcomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.StubServer;
import support.AppRun;

@RunWith(RobolectricTestRunner.class)
public class MiraVelDialogTest {

    /**
     * Created by start(), which each test calls first; tearDown stops it after each test.
     */
    private StubServer mServer;

    @After
    public void tearDown() {
        mServer.stop();
    }

    /** Lets the app's clock run on in steps while the server answers. */
    private static boolean advance(BooleanSupplier until, long stepMs) {
        // Each poll idles the main looper by stepMs of app time, so delayed UI work such as
        // animations and timers runs between checks; the result is whatever AppRun.waitFor returns
        // within its 10000 limit.
        return AppRun.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs));
            return until.getAsBoolean();
        }, 10000);
    }

    private static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog that is still showing counts: a dismissed latest dialog gives null, so
        // callers polling for its text keep waiting.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static boolean showing(String text) {
        // Uses contains on the list, so the text must equal one whole text of the dialog's view
        // tree.
        return dialog() != null && AppRun.texts(dialog().getWindow().getDecorView()).contains(text);
    }

    private JsonObject box() {
        // Reads the stub server's state directly, so assertions check what the server stored
        // rather than what the screen shows.
        return mServer.query("box", "info").getAsJsonObject();
    }

    private MainActivity start() throws Exception {
        mServer = AppRun.startServer();
        // Agreeing on the welcome screen moves the app on to MainActivity, where Skip is tapped
        // once it has idled.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        AppRun.idle(500);
        AppRun.click(welcome, welcome.getString(R.string.agree));
        MainActivity main = AppRun.next(MainActivity.class, 15000);
        AppRun.idle(3000);
        AppRun.click(main, "Skip");
        return main;
    }

    /** Picks box number n (1-9) and opens it through the video; waits for the empty-box result. */
    private static void openBox(Activity activity, Dialog grid, int n) {
        // n is 1-based: n = 3 picks index 2, which is view_blind_box_3, and an n outside 1-9
        // throws ArrayIndexOutOfBoundsException.
        grid.findViewById(new int[]{R.id.view_blind_box_1, R.id.view_blind_box_2, R.id.view_blind_box_3,
                R.id.view_blind_box_4, R.id.view_blind_box_5, R.id.view_blind_box_6, R.id.view_blind_box_7,
                R.id.view_blind_box_8, R.id.view_blind_box_9}[n - 1]).performClick();
        AppRun.find(grid.getWindow().getDecorView(), "Open a box").performClick();
        assertTrue(AppRun.click(activity, "Watch video"));
        // Polls in 100 ms steps of app time until the empty-box result dialog shows.
        assertTrue(advance(() -> showing("Empty box"), 100));
        // While the grid stays on screen an opened box turns INVISIBLE; a grid reopened later
        // shows the same box as GONE instead.
        assertEquals(View.INVISIBLE, grid.findViewById(new int[]{R.id.view_blind_box_1, R.id.view_blind_box_2,
                R.id.view_blind_box_3, R.id.view_blind_box_4, R.id.view_blind_box_5, R.id.view_blind_box_6,
                R.id.view_blind_box_7, R.id.view_blind_box_8, R.id.view_blind_box_9}[n - 1]).getVisibility());
        AppRun.click(activity, "OK");
    }

    /**
     * A video watched, then the idle time runs out: the trigger dialog; taking it opens the grid,
     * a box is opened through a video; later the Mall's entrance opens the grid as it was left.
     */
    @Test
    public void idleTriggerThenMallEntrance() throws Exception {
        MainActivity main = start();
        // The main screen binds the music and the idle-timer service; the latter created as the system would
        assertEquals(2, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());
        Robolectric.buildService(CheckVideoActionService.class).create();
        // The surprise-box flag starts at 0 and reads 1 once the first box has been opened.
        assertEquals(0, mServer.query("user", "info").getAsJsonObject().get("ifSurpriseBox").getAsInt());

        // One video watched (for prize-pool strength), then nothing for the idle time
        assertTrue(AppRun.click(main, "Games"));
        main.findViewById(R.id.iv_entrance_prize_pool).performClick();
        PrizePoolActivity pool = AppRun.next(PrizePoolActivity.class, 5000);
        AppRun.idle(1000);
        pool.findViewById(R.id.layout_strength_now).performClick();
        // Steps of 1000 ms move the clock quickly through the idle time until the trigger dialog
        // appears.
        assertTrue(advance(() -> showing("Mystery boxes"), 1000));
        System.out.println("trigger: " + AppRun.texts(dialog().getWindow().getDecorView()));

        assertTrue(AppRun.click(pool, "Open now"));
        assertTrue(advance(() -> showing("Open a box"), 100));
        // The condition is always false, so the clock simply runs for the whole wait and the
        // grid's opening work settles before the next tap.
        advance(() -> false, 100);
        // A harmless mistake: open without picking a box
        assertTrue(AppRun.click(pool, "Open a box"));
        assertEquals("Pick a box first", ShadowToast.getTextOfLatestToast());
        // After the toast check the latest showing dialog is still the grid, which openBox and its
        // close button use.
        Dialog grid = dialog();
        openBox(pool, grid, 3);
        JsonObject box = box();
        // The server keeps opened positions as a JSON array: opening box 3 gives "[3]", with one
        // free open used.
        assertEquals("[3]", box.get("position").toString());
        assertEquals(1, box.get("freeNumNow").getAsInt());
        assertEquals(1, mServer.query("user", "info").getAsJsonObject().get("ifSurpriseBox").getAsInt());
        grid.findViewById(R.id.iv_close).performClick();
        pool.finish();

        // The Mall's entrance: box 3 stays open, two more opens, then today's limit
        assertTrue(AppRun.click(main, "Mall"));
        AppRun.idle(500);
        View entrance = main.findViewById(R.id.iv_hidden_box_entrance);
        assertEquals(View.VISIBLE, entrance.getVisibility());
        entrance.performClick();
        assertTrue(advance(() -> showing("Open a box"), 100));
        grid = dialog();
        // In the reopened grid box 3, opened on the earlier visit, is GONE rather than INVISIBLE.
        assertEquals(View.GONE, grid.findViewById(R.id.view_blind_box_3).getVisibility());
        openBox(main, grid, 7);
        openBox(main, grid, 1);
        // After three opens (3, 7, then 1) the day's limit is reached and the grid's button shows
        // the limit text.
        assertTrue(AppRun.texts(grid.getWindow().getDecorView()).contains("No opens left today"));
        AppRun.find(grid.getWindow().getDecorView(), "No opens left today").performClick();
        assertEquals("You have opened all of today's boxes", ShadowToast.getTextOfLatestToast());
        assertEquals(3, box().get("freeNumNow").getAsInt());

        // The next days: opened boxes stay open; with one box left the reset gives a new set
        for (int[] day : new int[][]{{2, 4, 5}, {6, 8}}) {
            // The grid is closed before the clock moves, so the entrance loads a fresh grid with
            // the next day's state.
            grid.findViewById(R.id.iv_close).performClick();
            // Only the stub server's clock moves on by a day.
            mServer.setClock(java.time.Clock.offset(mServer.clock(), Duration.ofDays(1)));
            entrance.performClick();
            assertTrue(advance(() -> showing("Open a box"), 100));
            grid = dialog();
            for (int n : day) {
                openBox(main, grid, n);
            }
        }
        // Days two and three open 2, 4, 5 and then 6, 8; with 3, 7 and 1 that makes eight of the
        // nine boxes, leaving one and bringing the new-boxes dialog.
        assertTrue(showing("New boxes"));
        assertTrue(AppRun.click(main, "OK"));
        assertEquals(View.VISIBLE, grid.findViewById(R.id.view_blind_box_3).getVisibility());
        box = box();
        // After the reset the position list is empty and box 3 shows again; freeNumNow 2 counts
        // this day's two opens, 6 and 8.
        assertEquals("[]", box.get("position").toString());
        assertEquals(2, box.get("freeNumNow").getAsInt());
    }
}
