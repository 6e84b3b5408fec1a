package com.apps.puzzle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.apps.puzzle.adapter.PuzzleDebrisAdapter;
import com.apps.puzzle.dialog.PuzzlePassDialog;
import com.google.gson.JsonObject;
import com.quavonex.playstar.R;
import com.quavonex.playstar.ui.activity.MainActivity;
import com.quavonex.playstar.ui.activity.RewardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import server.StubServer;
import support.AppRun;

/** J12: the puzzle from the Game tab: the shuffled picture put right by swaps, then the pass. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class PuzzleGameActivityTest {

    /** Opens the puzzle from the Game tab and waits for its 12 pieces and the account's strength (no swap before it). */
    static PuzzleGameActivity openPuzzle(MainActivity main) {
        AppRun.click(main, "Games");
        AppRun.idle(1000);
        main.findViewById(R.id.iv_entrance_puzzle).performClick();
        PuzzleGameActivity game = AppRun.next(PuzzleGameActivity.class, 3000);
        RecyclerView pieces = game.findViewById(R.id.rv_puzzle);
        assertTrue(AppRun.texts(game.getWindow().getDecorView()).toString() + pieces.getAdapter().getItemCount(),
                AppRun.waitFor(() -> pieces.getAdapter().getItemCount() == 12 && pieces.getChildCount() == 12
                        && !"0".equals(((TextView) game.findViewById(R.id.tv_strength)).getText().toString()), 8000));
        return game;
    }

    private static void tap(RecyclerView pieces, int position) {
        pieces.getChildAt(position).performClick();
        AppRun.idle(300);
    }

    /** Puts every piece in place as a user does: tap a piece, then the place it belongs; returns the swaps. */
    static int solve(PuzzleGameActivity game) {
        RecyclerView pieces = game.findViewById(R.id.rv_puzzle);
        PuzzleDebrisAdapter adapter = (PuzzleDebrisAdapter) pieces.getAdapter();
        int swaps = 0;
        for (int place = 0; place < 12; place++) {
            if (adapter.getDataHolder().getDataAt(place).isCorrectPosition(place)) {
                continue;
            }
            for (int from = place + 1; from < 12; from++) {
                if (adapter.getDataHolder().getDataAt(from).isCorrectPosition(place)) {
                    tap(pieces, from);
                    tap(pieces, place);
                    swaps++;
                    break;
                }
            }
        }
        return swaps;
    }

    /** The pass dialog closes itself after its animation; collecting the reward opens the complete screen. */
    static PuzzleCompleteActivity passToComplete(PuzzleGameActivity game) {
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PuzzlePassDialog, 5000));
        Dialog pass = ShadowDialog.getLatestDialog();
        AppRun.later(3000);
        assertFalse(pass.isShowing());
        RewardActivity reward = AppRun.next(RewardActivity.class, 3000);
        assertTrue(AppRun.texts(reward.getWindow().getDecorView()).contains("x60"));
        AppRun.click(reward, "Collect");
        assertTrue(reward.isFinishing());
        // The host hands the reward screen's result back to the puzzle, as Android does.
        shadowOf(game).receiveResult(reward.getIntent(), shadowOf(reward).getResultCode(), null);
        return AppRun.next(PuzzleCompleteActivity.class, 3000);
    }

    @Test
    public void swapsPutThePictureRightAndPassTheLevel() throws Exception {
        StubServer server = AppRun.startServer();
        MainActivity main = AppRun.startMain();
        PuzzleGameActivity game = openPuzzle(main);
        assertTrue(AppRun.texts(game.getWindow().getDecorView()).toString(),
                AppRun.waitFor(() -> AppRun.texts(game.getWindow().getDecorView()).containsAll(List.of("Mountains", "Level 1", "+60", "20")), 5000));
        RecyclerView pieces = game.findViewById(R.id.rv_puzzle);
        PuzzleDebrisAdapter adapter = (PuzzleDebrisAdapter) pieces.getAdapter();

        // Tapping a misplaced piece twice only selects and clears it: no swap, no strength spent.
        int wrong = 0;
        while (adapter.getDataHolder().getDataAt(wrong).isCorrectPosition(wrong)) {
            wrong++;
        }
        tap(pieces, wrong);
        tap(pieces, wrong);
        assertEquals(20, server.query("puzzle", "account_info").getAsJsonObject().get("healthNum").getAsInt());

        int swaps = solve(game);
        assertTrue(swaps > 0);
        AppRun.idle(1000);
        assertEquals(String.valueOf(20 - swaps), ((TextView) game.findViewById(R.id.tv_strength)).getText().toString());
        JsonObject info = server.query("puzzle", "account_info").getAsJsonObject();
        assertEquals(20 - swaps, info.get("healthNum").getAsInt());
        assertEquals(1, info.get("levelNum").getAsInt());

        // The pass dialog closes itself, the level's reward follows, then the complete screen.
        assertNotNull(passToComplete(game));
        assertEquals(1060, server.query("user", "info").getAsJsonObject().get("gold").getAsInt());
        server.stop();
    }
}
