/*
 * Tests the Mine tab against the stub server. It checks the header's name and gold, then a daily
 * video task claimed after its video. It also checks the all-tasks and bind tasks' dispatch, and
 * the reward queue behind TaskHandler.showRewardDialog. The helpers go and mine locate the Mine
 * fragment's view and the task row to click. Each click is followed by an idle so posted work runs
 * before the next check.
 */
package com.quavonex.playstar.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quavonex.playstar.R;
import com.quavonex.playstar.data.model.NewUserRewardDto;
import com.quavonex.playstar.data.model.TaskRewardVo;
import com.quavonex.playstar.ui.activity.GoogleLoginActivity;
import com.quavonex.playstar.ui.activity.MainActivity;
import com.quavonex.playstar.ui.activity.RewardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.api.TaskHandler;
import server.StubServer;
import support.AppRun;

/** J17: Mine tab: header, novice and daily tasks, claim after a video, dispatch, a reward queue. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /** Clicks the "Go" of the task row showing this text. */
    private static void go(MainActivity main, int listId, String task) {
        // Only rows currently attached to the list are searched, so the wanted row must be laid
        // out.
        RecyclerView list = mine(main).findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A row matches when it contains the task text; its own "Go" is clicked, and the idle
            // lets the click take effect.
            if (AppRun.find(row, task) != null) {
                AppRun.find(row, "Go").performClick();
                AppRun.idle(300);
                return;
            }
        }
        // The failure lists the texts the list holds.
        throw new AssertionError("no row " + task + " in " + AppRun.texts(list));
    }

    /**
     * Returns the view of the first MineFragment the activity's fragment manager holds, or null
     * when there is none.
     */
    private static View mine(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                return fragment.getView();
            }
        }
        return null;
    }

    @Test
    public void tasksAreShownClaimedAndDispatched() throws Exception {
        StubServer server = AppRun.startServer();
        MainActivity main = AppRun.startOnMine();
        // A fresh user shows the name Player1 and 1000 gold.
        assertTrue(AppRun.texts(mine(main).findViewById(R.id.layout_top)).containsAll(java.util.Arrays.asList("Player1", "1000")));

        // A video task: watch, then the reward is claimed and the list counts it.
        go(main, R.id.rv_daily_task, "Watch videos(0/5)");
        AppRun.click(main, "Watch video");
        AppRun.idle(1000);
        String calls = server.calls().toString();
        // The daily video task uses module key 9 and is claimed with task id d1.
        assertTrue(calls, calls.contains("task/watch_video {\"moduleKey\":9}") && calls.contains("task/receive_daily {\"taskId\":\"d1\"}"));
        // Gold on the server's stored user goes from 1000 to 1050, so the claim paid 50.
        assertEquals(1050, ((Number) server.users().get(0).get("gold")).intValue());
        // The task counter moves from 0/5 to 1/5.
        assertTrue(AppRun.texts(mine(main).findViewById(R.id.rv_daily_task)).contains("Watch videos(1/5)"));
        assertTrue(AppRun.texts(mine(main).findViewById(R.id.rv_novice_task)).contains("Bind your account"));

        // The all-tasks task only tells what is left; the bind task opens the sign-in.
        go(main, R.id.rv_daily_task, "Complete every daily task(0/4)");
        // This task shows only a toast about the remaining daily tasks.
        assertEquals("Complete the other daily tasks first.", ShadowToast.getTextOfLatestToast());
        go(main, R.id.rv_novice_task, "Bind your account");
        // The bind task opens the Google login screen.
        assertNotNull(AppRun.next(GoogleLoginActivity.class, 3000));

        // A type-7 task's rewards show one after another: the next once the last is collected.
        TaskRewardVo claimed = new TaskRewardVo();
        // Two rewards, type 1 with 200 and type 2 with 5; the first screen must show x200 and the
        // second x5.
        claimed.setRewards(java.util.Arrays.asList(reward(1, 200), reward(2, 5)));
        TaskHandler.getInstance().showRewardDialog(main, claimed);
        RewardActivity gold = AppRun.next(RewardActivity.class, 3000);
        assertTrue(AppRun.texts(gold.getWindow().getDecorView()).contains("x200"));
        AppRun.click(gold, "Collect");
        // The second reward screen appears only after Collect on the first.
        RewardActivity diamond = AppRun.next(RewardActivity.class, 3000);
        assertNotNull(diamond);
        assertTrue(AppRun.texts(diamond.getWindow().getDecorView()).contains("x5"));
        server.stop();
    }

    /**
     * Builds one reward entry with its type and amount.
     */
    private static NewUserRewardDto reward(int type, int num) {
        NewUserRewardDto reward = new NewUserRewardDto();
        reward.setRewardType(type);
        reward.setRewardNum(num);
        return reward;
    }
}
