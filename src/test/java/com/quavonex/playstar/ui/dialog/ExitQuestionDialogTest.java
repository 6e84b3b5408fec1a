/*
 * Follows the back key on the main screen through two starts against the stub server. On the first
 * start, back brings the exit questionnaire. It must refuse a submit until all three questions are
 * answered, and then finish the app. On the next start, back brings the exit dialog with its leave
 * button hidden, then a video from keep earning, then the mystery box offer, and last a leave
 * button that appears after a wait. back and answer do the key presses and row taps each step
 * needs.
 */
package com.quavonex.playstar.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quavonex.playstar.R;
import com.quavonex.playstar.ui.activity.MainActivity;
import com.quavonex.playstar.ui.activity.RewardActivity;
import com.quavonex.playstar.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;
import support.AppRun;

/** J25: back on the main screen: the exit questionnaire first, later the exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class ExitQuestionDialogTest {

    /**
     * Sends a down and an up event as one real press does, then returns the top BaseDialog, or the
     * dialog under it when the top shown one is something else.
     */
    private static Dialog back(MainActivity main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppRun.idle(500);
        // The interstitial that back shows on top is closed first, as a user does.
        if (!(ShadowDialog.getLatestDialog() instanceof BaseDialog)) {
            AppRun.click(main, "Close");
        }
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Only the top two shown dialogs are looked at; if the top is not a BaseDialog, the one
        // below it is returned without a check.
        return shown.get(shown.size() - 1) instanceof BaseDialog ? shown.get(shown.size() - 1) : shown.get(shown.size() - 2);
    }

    /** Scrolls to the question and taps an answer, as a user does. */
    private static void answer(RecyclerView rows, int position, String option) {
        // Rows off screen have no view holder, so the row is scrolled in and laid out first;
        // otherwise findViewHolderForAdapterPosition returns null.
        rows.scrollToPosition(position);
        AppRun.idle(200);
        AppRun.find(rows.findViewHolderForAdapterPosition(position).itemView, option).performClick();
        AppRun.idle(100);
    }

    @Test
    public void questionnaireThenExitDialog() throws Exception {
        StubServer server = AppRun.startServer();
        MainActivity main = AppRun.startMain();
        Dialog question = back(main);
        assertTrue(String.valueOf(question), question instanceof ExitQuestionDialog);
        RecyclerView rows = question.findViewById(R.id.rv_content);
        assertEquals(3, rows.getAdapter().getItemCount());
        // Two of three answered: refused.
        answer(rows, 0, "Option B");
        answer(rows, 1, "Option D");
        question.findViewById(R.id.tv_operation).performClick();
        assertEquals(main.getString(R.string.exit_questionnaire_tip), ShadowToast.getTextOfLatestToast());
        assertTrue(question.isShowing());
        answer(rows, 2, "Option A");
        question.findViewById(R.id.tv_operation).performClick();
        AppRun.idle(1000);
        assertEquals(main.getString(R.string.exit_questionnaire_submit_success), ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
        String calls = server.calls().toString();
        // answerType 4 must appear in the submitted body, and the server's first user must be
        // marked ifQuestionnaire 1.
        assertTrue(calls, calls.contains("questionnaire/submit") && calls.contains("\"answerType\":4"));
        assertEquals(1, ((Number) server.users().get(0).get("ifQuestionnaire")).intValue());

        // The next start: back brings the exit dialog; close stays, keep earning plays a video.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        MainActivity next = AppRun.next(MainActivity.class, 15000);
        AppRun.idle(500);
        AppRun.click(next, "Skip");
        Dialog exit = back(next);
        assertTrue(String.valueOf(exit), exit instanceof ExitAppDialog);
        // The leave button must be hidden when the dialog first opens; closing it must leave the
        // main screen running.
        assertFalse(exit.findViewById(R.id.tv_leave).isShown());
        exit.findViewById(R.id.iv_close).performClick();
        assertFalse(next.isFinishing());
        exit = back(next);
        AppRun.click(next, next.getString(R.string.dialog_keep_earning));
        AppRun.click(next, "Watch video");
        assertNotNull(AppRun.next(RewardActivity.class, 5000));
        assertTrue(server.calls().toString().contains("task/watch_video {\"moduleKey\":15}"));
        assertEquals(1100, ((Number) server.users().get(0).get("gold")).intValue());
        // One video that day and no box yet: back first offers the mystery boxes; the user opens them, closes.
        Dialog boxes = back(next);
        assertTrue(String.valueOf(boxes), boxes instanceof com.apps.hidden.dialog.MiraVelTriggerDialog);
        boxes.findViewById(R.id.tv_operation).performClick();
        AppRun.idle(1000);
        Dialog grid = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(grid), grid instanceof com.apps.hidden.dialog.MiraVelDialog);
        grid.findViewById(R.id.iv_close).performClick();
        exit = back(next);
        // The leave button is checked only after 3000 ms of scheduled time, so it is expected to
        // show after a delay rather than at once.
        AppRun.later(3000);
        assertTrue(exit instanceof ExitAppDialog && exit.findViewById(R.id.tv_leave).isShown());
        exit.findViewById(R.id.tv_leave).performClick();
        assertTrue(next.isFinishing());
        server.stop();
    }
}
