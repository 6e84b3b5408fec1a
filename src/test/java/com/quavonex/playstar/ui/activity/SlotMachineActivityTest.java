package com.quavonex.playstar.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.quavonex.playstar.R;
import com.quavonex.playstar.ui.dialog.SlotMachineProbabilityDialog;
import com.quavonex.playstar.ui.dialog.SlotMachineRewardDialog;
import com.quavonex.playstar.ui.dialog.VideoAdConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import server.StubServer;
import support.AppRun;

/** J11: the slot machine from the Game tab: free spins, the server's result, a video for more. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class SlotMachineActivityTest {

    private StubServer mServer;
    private SlotMachineActivity mSlot;
    private int mGold;

    private int serverGold() {
        return mServer.query("user", "info").getAsJsonObject().get("gold").getAsInt();
    }

    private String text(int id) {
        return ((TextView) mSlot.findViewById(id)).getText().toString().trim();
    }

    private static Dialog rewardDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof SlotMachineRewardDialog && shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    private static void closeDialogs() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
    }

    /** Lets the reels run and stop; the reward dialog shows what the server paid. */
    private void spinEnds(int spins) {
        for (int t = 0; t < 10 && rewardDialog() == null; t++) {
            AppRun.later(1000);
        }
        Dialog reward = rewardDialog();
        int won = serverGold() - mGold;
        mGold += won;
        assertTrue(AppRun.texts(reward.getWindow().getDecorView()).contains("x" + won));
        assertEquals(String.valueOf(mGold), text(R.id.tv_gold));
        assertEquals(spins + " / 10", text(R.id.tv_progress));
    }

    @Test
    public void freeSpinsThenAVideoForAnother() throws Exception {
        mServer = AppRun.startServer();
        MainActivity main = AppRun.startMain();
        // The rookie gift popup shows once the app has run a while: the user claims a gift first.
        AppRun.later(4000);
        AppRun.claimRookieGift(main);
        mGold = serverGold();
        AppRun.click(main, "Games");
        AppRun.idle(1000);
        main.findViewById(R.id.iv_entrance_slot_machine).performClick();
        mSlot = AppRun.next(SlotMachineActivity.class, 3000);
        AppRun.idle(1000);
        // The odds the server configured open first.
        assertTrue(String.valueOf(ShadowDialog.getShownDialogs()), ShadowDialog.getLatestDialog() instanceof SlotMachineProbabilityDialog);
        assertTrue(AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).containsAll(List.of("30%", "x50", "1%", "x5000")));
        ShadowDialog.getLatestDialog().dismiss();

        // A second tap while the reels run is ignored: one spin only.
        View spin = mSlot.findViewById(R.id.iv_operation);
        spin.performClick();
        AppRun.idle(300);
        spin.performClick();
        spinEnds(1);
        // "Spin again" in the reward dialog spins at once.
        AppRun.click(mSlot, "Spin again");
        spinEnds(2);
        closeDialogs();
        spin.performClick();
        spinEnds(3);
        closeDialogs();

        // No free spin left: a video buys one.
        spin.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof VideoAdConfirmDialog);
        AppRun.click(mSlot, "Watch video");
        AppRun.waitFor(() -> {
            AppRun.later(500);
            return rewardDialog() != null;
        }, 8000);
        spinEnds(4);
        assertEquals(1, mServer.query("user", "info").getAsJsonObject().get("totalVideoNum").getAsInt());
        mServer.stop();
    }
}
