/*
 * Starts the main screen against the stub server and walks what a user meets after start. That
 * means the bottom tabs and the Me red dot, then the gift popup, the sign-in popup after a long
 * delay, and the Me tab with its popup. Last comes a tab link fired once the screen is gone. shown
 * finds the fragment on screen, and each tab switch is checked against it.
 */
package com.quavonex.playstar.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.apps.rookie.dialog.RookieGiftDialog;
import com.quavonex.playstar.R;
import com.quavonex.playstar.ui.dialog.SignInDialog;
import com.quavonex.playstar.ui.fragment.GameFragment;
import com.quavonex.playstar.ui.fragment.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import server.StubServer;
import support.AppRun;

/** J02: the main shell's tabs, the Mine red dot, the popups after start (gift, then sign-in) and a tab link. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Returns the first visible fragment in the manager's list, or null when none is visible, so
     * an instanceof check on the result then fails.
     */
    private static Fragment shown(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void tabsAndPopupsAfterStart() throws Exception {
        StubServer server = AppRun.startServer();
        MainActivity main = AppRun.startMain();
        View tabs = main.findViewById(R.id.tab_bottom);
        assertTrue(AppRun.texts(tabs).containsAll(Arrays.asList("Mall", "Wish draw", "Games", "Me")));
        View mineDot = main.findViewById(R.id.view_tab4).findViewById(R.id.iv_red_point);
        assertEquals(View.VISIBLE, mineDot.getVisibility());
        AppRun.click(main, "Games");
        assertTrue(shown(main) instanceof GameFragment);

        // The gift comes first; once it is closed the sign-in follows after the configured delay.
        AppRun.later(3600);
        AppRun.idle(500);
        Dialog gift = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(gift), gift instanceof RookieGiftDialog);
        // Cards and OK are clicked by their shown labels between the gift steps; the sign-in
        // dialog is looked for only after a further 61 seconds.
        AppRun.click(main, "Cards");
        gift.findViewById(R.id.iv_operation).performClick();
        AppRun.idle(1000);
        AppRun.click(main, "OK");
        AppRun.later(61000);
        AppRun.idle(500);
        Dialog signIn = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(signIn), signIn instanceof SignInDialog && signIn.isShowing());
        signIn.findViewById(R.id.iv_close).performClick();
        AppRun.click(main, "Close");

        AppRun.click(main, "Me");
        AppRun.click(main, "Not now");
        assertTrue(shown(main) instanceof MineFragment);
        assertTrue(server.calls().toString().contains("app/interface_show {\"type\":4}"));

        // A tab link once the main screen is closed starts a new one on that tab.
        main.finish();
        MainActivity.startPageGame(main);
        assertTrue(shown(AppRun.next(MainActivity.class, 3000)) instanceof GameFragment);
        server.stop();
    }
}
