package com.apps.pool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.quavonex.playstar.R;
import com.quavonex.playstar.ui.activity.MainActivity;
import com.quavonex.playstar.ui.activity.RewardActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import server.StubServer;
import support.AppRun;

@RunWith(RobolectricTestRunner.class)
public class PrizePoolActivityTest {

    private StubServer mServer;

    @After
    public void tearDown() {
        mServer.stop();
    }

    /** From the app's start to the Games tab and its prize-pool entrance. */
    private PrizePoolActivity openPrizePool() throws Exception {
        mServer = AppRun.startServer();
        MainActivity main = AppRun.startMain();
        AppRun.claimRookieGift(main, "Cards");
        assertTrue(AppRun.click(main, "Games"));
        AppRun.idle(1000);
        main.findViewById(R.id.iv_entrance_prize_pool).performClick();
        PrizePoolActivity pool = AppRun.next(PrizePoolActivity.class, 5000);
        assertNotNull(pool);
        AppRun.idle(1000);
        return pool;
    }

    /** Lets the app's clock run on (the die's frames, the walk's steps) while the server answers. */
    private static boolean advance(java.util.function.BooleanSupplier until) {
        return AppRun.waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return until.getAsBoolean();
        }, 8000);
    }

    /** The activity the app starts once the die has rolled and the walk ended. */
    private static <T extends android.app.Activity> T nextAfterWalk(Class<T> type) {
        Intent[] found = new Intent[1];
        advance(() -> (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return found[0] == null ? null : Robolectric.buildActivity(type, found[0]).setup().get();
    }

    private JsonObject info() {
        return mServer.query("jackpot", "info").getAsJsonObject();
    }

    private String strength(PrizePoolActivity pool) {
        return ((android.widget.TextView) pool.findViewById(R.id.tv_strength_now)).getText().toString().trim();
    }

    /** Rolls the die once, however often it is tapped: the walk ends on the cell the server chose and its reward is shown. */
    @Test
    public void rollShowsRewardOfCellLanded() throws Exception {
        PrizePoolActivity pool = openPrizePool();
        assertEquals("30", strength(pool));
        // A second tap before the server answers rolls nothing more.
        pool.findViewById(R.id.tv_draw_once).performClick();
        pool.findViewById(R.id.iv_dice).performClick();
        RewardActivity reward = nextAfterWalk(RewardActivity.class);
        assertNotNull(reward);
        JsonObject info = info();
        assertEquals(20, info.get("haveNum").getAsInt());
        assertEquals(1, info.get("totalJoinNum").getAsInt());
        JsonObject cell = info.getAsJsonArray("prizeList").get(info.get("lastId").getAsInt() - 1).getAsJsonObject();
        List<String> shown = AppRun.texts(reward.getWindow().getDecorView());
        System.out.println("reward: " + shown + " cell " + cell);
        assertTrue(shown.toString(), shown.toString().contains(cell.get("rewardNum").getAsString()));
        // Collect: back on the board the first reward offers the probability increase, a second roll
        assertTrue(AppRun.click(reward, reward.getString(R.string.reward_collect)));
        shadowOf(pool).receiveResult(shadowOf(pool).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK, null);
        assertTrue(strength(pool), advance(() -> "20".equals(strength(pool))));
        Dialog increase = ShadowDialog.getLatestDialog();
        System.out.println("increase dialog: " + AppRun.texts(increase.getWindow().getDecorView()));
        assertTrue(AppRun.click(pool, "Watch a video"));
        assertNotNull(nextAfterWalk(RewardActivity.class));
        assertEquals(2, info().get("totalJoinNum").getAsInt());
        assertTrue(strength(pool), advance(() -> "10".equals(strength(pool))));

        // The rank: my points of today, on the podium once I have any
        pool.findViewById(R.id.iv_rank).performClick();
        PrizePoolRankActivity rank = AppRun.next(PrizePoolRankActivity.class, 5000);
        AppRun.idle(1000);
        int points = info().get("totalVal").getAsInt();
        List<String> board = AppRun.texts(rank.getWindow().getDecorView());
        System.out.println("rank: " + board + " points " + points);
        assertTrue(board.toString(), board.contains(points > 0 ? "Player1" : "No one yet"));
        assertTrue(board.toString(), board.contains(points > 0 ? "1" : "Not ranked"));
    }

    /** Out of strength: the strength dialog, a video, then the server's strength shows. */
    @Test
    public void outOfStrengthWatchVideo() throws Exception {
        PrizePoolActivity pool = openPrizePool();
        for (int i = 0; i < 3; i++) {
            assertTrue(AppRun.click(pool, "Roll once"));
            assertNotNull(nextAfterWalk(RewardActivity.class));
        }
        assertTrue(strength(pool), advance(() -> "0".equals(strength(pool))));
        assertTrue(AppRun.click(pool, "Roll once"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("strength dialog: " + AppRun.texts(dialog.getWindow().getDecorView()));
        assertEquals(3, info().get("totalJoinNum").getAsInt());
        dialog.findViewById(R.id.iv_operation).performClick();
        assertTrue(strength(pool), advance(() -> "20".equals(strength(pool))));
        assertEquals(20, info().get("haveNum").getAsInt());
    }
}
