/*
 * Plays one puzzle level through with PuzzleGameActivityTest's helpers: open the puzzle, solve it
 * by swaps, then pass to the complete screen. It then checks the complete screen's three paths.
 * Saving the picture shows a toast, and next level finishes the screen and opens level 2 with its
 * own reward and the strength the server reports. The puzzle's title bar opens today's rank. The
 * stub server started at the top is what the screens are compared against, and it is stopped at
 * the end.
 */
package com.apps.puzzle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.quavonex.playstar.R;
import com.quavonex.playstar.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.StubServer;
import support.AppRun;

/** J13: the puzzle's complete screen (save, next level) and the day's puzzle rank. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class PuzzleCompleteActivityTest {

    @Test
    public void saveThePictureGoOnAndSeeTheRank() throws Exception {
        StubServer server = AppRun.startServer();
        MainActivity main = AppRun.startMain();
        PuzzleGameActivity game = PuzzleGameActivityTest.openPuzzle(main);
        PuzzleGameActivityTest.solve(game);
        AppRun.idle(1000);
        PuzzleCompleteActivity complete = PuzzleGameActivityTest.passToComplete(game);
        // Dismisses every dialog shown so far, so the complete screen's own texts are read with
        // nothing over them.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        assertTrue(AppRun.texts(complete.getWindow().getDecorView()).containsAll(List.of("Puzzle complete", "Save picture", "Next level")));

        complete.findViewById(R.id.view_save_image).performClick();
        AppRun.idle(1000);
        assertEquals("Saved to the gallery", ShadowToast.getTextOfLatestToast());

        // The next level: level 2 of the same puzzle, its own reward, the strength left.
        complete.findViewById(R.id.view_next_level).performClick();
        // Next level finishes the complete screen; a new game activity is then started for level
        // 2.
        assertTrue(complete.isFinishing());
        PuzzleGameActivity next = AppRun.next(PuzzleGameActivity.class, 3000);
        AppRun.idle(1000);
        // The strength is read from the server after level 1's swaps, and the new level must show
        // that same number.
        int health = server.query("puzzle", "account_info").getAsJsonObject().get("healthNum").getAsInt();
        assertTrue(AppRun.texts(next.getWindow().getDecorView()).containsAll(List.of("Level 2", "+70", String.valueOf(health))));

        // Today's rank, from the puzzle's title bar: this player first with one level.
        next.findViewById(R.id.iv_right).performClick();
        PuzzleRankActivity rank = AppRun.next(PuzzleRankActivity.class, 3000);
        AppRun.idle(1000);
        List<String> texts = AppRun.texts(rank.getWindow().getDecorView());
        int me = texts.indexOf("Player1");
        // Texts come in view order, so the entry right after the player's name is its level count;
        // me > 0 means the name was found and is not the first text.
        assertTrue(texts.toString(), me > 0 && texts.get(me + 1).equals("1 levels today"));
        assertTrue(texts.containsAll(List.of("4", "No one yet")));
        server.stop();
    }
}
