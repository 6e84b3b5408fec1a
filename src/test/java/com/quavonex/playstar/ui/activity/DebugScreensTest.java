package com.quavonex.playstar.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ump.UserMessagingPlatform;
import com.quavonex.playstar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.ixritia.adlibrary.activity.TestAdActivity;
import server.StubServer;
import support.AppRun;

/**
 * J43: the debug screens: TestActivity's buttons, TestAdActivity, the consent form, and the demo
 * tabs with the recommended list from RecommendedApi.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugScreensTest {

    @Test
    public void testScreenButtonsAdTestAndConsentForm() throws Exception {
        StubServer server = AppRun.startServer();
        TestActivity test = AppRun.startOnTestScreen();
        assertNotNull(test);
        assertEquals("isPreloadAd: true,isLoadAd: true", ShadowToast.getTextOfLatestToast());
        // The local audit switch flips and shows the stored value.
        TextView audit = test.findViewById(R.id.btn_local_audit_switch);
        String before = audit.getText().toString();
        AppRun.click(test, before);
        assertFalse(before.equals(audit.getText().toString()));
        AppRun.click(test, audit.getText().toString());
        assertEquals(before, audit.getText().toString());
        // The signed-in user's JSON goes to the clipboard.
        AppRun.click(test, "Copy account");
        ClipboardManager clipboard = (ClipboardManager) test.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("Player1"));

        AppRun.click(test, "Ad test screen");
        TestAdActivity ads = AppRun.next(TestAdActivity.class, 5000);
        TextView testAds = ads.findViewById(R.id.btn_test_ad);
        String adsBefore = testAds.getText().toString();
        AppRun.click(ads, adsBefore);
        assertFalse(adsBefore.equals(testAds.getText().toString()));

        AppRun.click(test, "Consent (UMP) test");
        UserMessagingPlatformActivity ump = AppRun.next(UserMessagingPlatformActivity.class, 5000);
        // Reset, the form and the privacy options before any request do nothing.
        AppRun.click(ump, "Reset consent");
        AppRun.click(ump, "Show consent form");
        AppRun.click(ump, "Privacy options");
        assertFalse(UserMessagingPlatform.getConsentInformation(ump).canRequestAds());
        AppRun.click(ump, "Request consent info");
        AppRun.idle(500);
        // The form's "Consent" button (its title says "Consent" too).
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Consent", form.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle(200);
        assertTrue(UserMessagingPlatform.getConsentInformation(ump).canRequestAds());
        AppRun.click(ump, "Reset consent");
        assertFalse(UserMessagingPlatform.getConsentInformation(ump).canRequestAds());
        server.stop();
    }

    @Test
    public void demoTabsOpenRecommendedList() throws Exception {
        StubServer server = AppRun.startServer();
        // An ordinary start shows no Test entrance.
        assertFalse(AppRun.click(AppRun.startMain(), "Test"));
        // Nothing in the app opens the demo tabs but its own Tabs button: started as a launcher would.
        AppTabActivity tabs = Robolectric.buildActivity(AppTabActivity.class).setup().get();
        AppRun.idle(500);
        assertTrue(AppRun.texts(tabs.getWindow().getDecorView()).toString(), AppRun.click(tabs, "Data list"));
        DatasActivity datas = AppRun.next(DatasActivity.class, 5000);
        assertTrue(AppRun.waitFor(() -> count(datas) == 10, 5000));
        assertTrue(AppRun.texts(datas.getWindow().getDecorView()).contains("Item position: 0"));
        // Scrolling to the end loads the next pages until the server's 30 are in.
        RecyclerView list = datas.findViewById(R.id.recycler_view);
        for (int expected : new int[]{20, 30, 30}) {
            list.scrollBy(0, 100000);
            AppRun.idle(1000);
            assertEquals(expected, count(datas));
        }
        server.stop();
    }

    private static int count(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }
}
