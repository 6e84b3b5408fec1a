/*
 * Tests the personal data screen, which setUp reaches from Mine through the settings icon and the
 * about screen and keeps as mData. Each test starts its own server before it and stops it after.
 * The tests cover renaming with an empty name refused, copying the id to the clipboard, logging
 * out, and cancelling the account. Each test checks both the screen the app lands on and the call
 * the server recorded.
 */
package com.quavonex.playstar.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;

import com.quavonex.playstar.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;
import support.AppRun;

/** J23: Mine -> settings -> personal data: nickname, id copy, logout, cancellation. */
@RunWith(RobolectricTestRunner.class)
public class PersonalDataActivityTest {

    private StubServer mServer;
    private PersonalDataActivity mData;

    @Before
    public void setUp() throws Exception {
        mServer = AppRun.startServer();
        MainActivity main = AppRun.startOnMine();
        // setUp walks the whole path, because each test needs the personal data screen on top with
        // the server already running.
        main.findViewById(R.id.iv_setting).performClick();
        AboutActivity about = AppRun.next(AboutActivity.class, 3000);
        AppRun.click(about, about.getString(R.string.about_personal_data));
        mData = AppRun.next(PersonalDataActivity.class, 3000);
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void nicknameIsChangedAndEmptyRefused() {
        AppRun.click(mData, "Player1");
        ModifyNameActivity modify = AppRun.next(ModifyNameActivity.class, 3000);
        assertNotNull(modify);
        EditText name = modify.findViewById(R.id.et_content);
        // An empty name must show the hint as a toast and send no edit_nickname call; the saved
        // name is later checked in the server's first user.
        name.setText("");
        AppRun.click(modify, modify.getString(R.string.modify_name_save));
        assertEquals(modify.getString(R.string.modify_name_hint), ShadowToast.getTextOfLatestToast());
        assertTrue(!mServer.calls().toString().contains("edit_nickname"));

        name.setText("Star Runner");
        AppRun.click(modify, modify.getString(R.string.modify_name_save));
        AppRun.waitFor(modify::isFinishing, 5000);
        assertTrue(modify.isFinishing());
        assertEquals("Star Runner", mServer.users().get(0).get("nickname"));
        AppRun.idle(1000);
        assertTrue(AppRun.texts(mData.getWindow().getDecorView()).contains("Star Runner"));

        // The id is clicked by its shown text and is expected back as the first item of the
        // primary clip.
        AppRun.click(mData, "U000001");
        ClipboardManager clipboard = (ClipboardManager) mData.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("U000001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void logoutReturnsToWelcome() {
        AppRun.click(mData, mData.getString(R.string.personal_data_logout));
        AppRun.click(mData, "OK");
        assertNotNull(AppRun.next(WelcomeActivity.class, 5000));
        assertTrue(mServer.calls().toString().contains("user/logout"));
    }

    @Test
    public void cancellationRestartsAsNewUser() {
        AppRun.click(mData, mData.getString(R.string.personal_data_cancellation));
        CancellationConfirmActivity confirm = AppRun.next(CancellationConfirmActivity.class, 3000);
        confirm.findViewById(R.id.tv_confirm).performClick();
        // After cancellation the app must come back through the welcome screen and then reach the
        // main screen again.
        WelcomeActivity welcome = AppRun.next(WelcomeActivity.class, 5000);
        assertNotNull(welcome);
        assertTrue(mServer.calls().toString().contains("user/cancel"));
        assertNotNull(AppRun.next(MainActivity.class, 5000));
    }
}
