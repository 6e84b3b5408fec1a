/*
 * Checks native ads from request to screen. A key typed into the test screen's et_native_key field
 * is shown in a dialog, and the main screen's goods list places a native row after a set number of
 * goods. Results are read from the text of the latest dialog or of the RecyclerView, and from
 * reports counted on the StubServer. Short idles let the main looper run the loading.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.quavonex.playstar.R;
import com.quavonex.playstar.ui.activity.MainActivity;
import com.quavonex.playstar.ui.activity.TestActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;
import support.AppRun;

/**
 * J32: native ads rendered by TopOnNativeAd and NativeAdBinder into a dialog's TemplateView.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {

    private StubServer mServer;

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void nativeAdShowsInTheDialogForTheTypedKey() throws Exception {
        RewardVideoTest.freshAds();
        mServer = AppRun.startServer();
        TestActivity test = AppRun.startOnTestScreen();
        ((EditText) test.findViewById(R.id.et_native_key)).setText("tp108");
        AppRun.click(test, "Native ad test");
        AppRun.idle(500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppRun.texts(dialog.getWindow().getDecorView()).contains("Native ad"));
        assertEquals(1, AppRun.count(mServer, "\"adType\":5,\"amount\":1.0,\"adKey\":\"tp108\",\"action\":30002"));
        // The ad's own close button takes the ad away and leaves the dialog.
        dialog.findViewById(R.id.native_ad_close).performClick();
        AppRun.idle(200);
        // Only rl_container becomes GONE while the dialog stays up, so closing the ad and closing
        // the dialog are separate steps.
        assertEquals(View.GONE, dialog.findViewById(R.id.rl_container).getVisibility());
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        AppRun.idle(500);

        // The next dialog gets the ad preloaded after the first one closed.
        ((EditText) test.findViewById(R.id.et_native_key)).setText("tp100");
        AppRun.click(test, "Native ad test");
        AppRun.idle(500);
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppRun.texts(dialog.getWindow().getDecorView()).contains("Native ad"));
        assertEquals(1, AppRun.count(mServer, "\"adKey\":\"tp100\",\"action\":30002"));
    }

    @Test
    public void goodsListGetsANativeRowAfterEveryNGoods() throws Exception {
        RewardVideoTest.freshAds();
        mServer = AppRun.startServer();
        MainActivity main = AppRun.startMain();
        // The server's rate is 4 and no category has 4 goods; with 2, "Daily" (2 goods) gets a row.
        app.core.AppStore.getInstance().getAppGlobalInfo().setPerGoodsAppearAdvert(2);
        AppRun.click(main, "Daily");
        AppRun.idle(1000);
        // The user scrolls the Daily list down to its third row.
        View row = AppRun.find(main.getWindow().getDecorView(), "Water bottle");
        // Walks up from the row's text to the enclosing RecyclerView; the loop relies on one being
        // an ancestor.
        while (!(row instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        RecyclerView list = (RecyclerView) row;
        // Two goods plus one native row after every 2 goods gives 3 items.
        assertEquals(3, list.getAdapter().getItemCount());
        // Scrolling brings position 2 into view, so its holder is bound and the ad loads.
        list.scrollToPosition(2);
        AppRun.idle(1000);
        View adRow = null;
        // Keeps the last visible child that contains view_template, which only the native row has.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.view_template) != null) {
                adRow = list.getChildAt(i);
            }
        }
        assertTrue(AppRun.texts(adRow).contains("Native ad"));
        // The goods list's native row uses key tp101.
        assertEquals(1, AppRun.count(mServer, "\"adKey\":\"tp101\",\"action\":30002"));
    }
}
