/*
 * Checks the Mall tab's exchange paths against the StubServer's user info and welfare records. The
 * paths are a mail-delivered item with address checks, the gold, activeness and VIP gates, and
 * items that open a web page or the browser within the account limit and stock. Before each test
 * the main screen starts and the rookie gift is claimed. The setup waits until the goods list
 * shows Game voucher, and after each step the tests read the server's data to see what the
 * exchange changed.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quavonex.playstar.R;
import com.quavonex.playstar.ui.activity.MainActivity;
import com.quavonex.playstar.ui.dialog.CommonTipDialog;
import com.quavonex.playstar.ui.dialog.InsufficientActiveDialog;
import com.quavonex.playstar.ui.dialog.MallVipTipDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.Predicate;

import server.StubServer;
import support.AppRun;

/** J06: exchanging goods from the Mall tab, every branch. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class MallExchangeTest {

    private StubServer mServer;
    private MainActivity mMain;

    @Before
    public void start() throws Exception {
        mServer = AppRun.startServer();
        mMain = AppRun.startMain();
        AppRun.later(4000);
        // The rookie gift popup shows once the app has run a while: the user claims a gift (+300 gold).
        AppRun.claimRookieGift(mMain);
        AppRun.waitFor(() -> AppRun.texts(mMain.getWindow().getDecorView()).contains("Game voucher"), 5000);
    }

    @After
    public void stop() {
        mServer.stop();
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static List<String> dialogTexts() {
        return AppRun.texts(dialog().getWindow().getDecorView());
    }

    private JsonObject user() {
        return mServer.query("user", "info").getAsJsonObject();
    }

    private int records() {
        return mServer.query("welfare", "records").getAsJsonArray().size();
    }

    /**
     * Takes intents off the started-activity queue until one matches and returns null if none
     * does. The queue is consumed, so intents skipped on the way cannot be found again.
     */
    private static Intent started(Predicate<Intent> match) {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (match.test(intent)) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void exchangeByEmailRefusesABadAddress() {
        AppRun.click(mMain, "Gift card 5");
        // The first dialog asks to confirm the spend; Exchange moves on to the commit dialog with
        // the mail field.
        assertTrue(dialogTexts().contains("Spend 500 gold on this item?"));
        AppRun.click(mMain, "Exchange");
        Dialog commit = dialog();
        EditText mail = commit.findViewById(R.id.et_mail);
        mail.setText("not-a-mail");
        assertTrue(dialogTexts().contains("Enter a valid email address"));
        AppRun.click(mMain, "Submit");
        AppRun.idle(1000);
        assertEquals("A valid e-mail address is required", ShadowToast.getTextOfLatestToast());
        // Refused with no welfare record made.
        assertEquals(0, records());

        mail.setText("me@example.com");
        AppRun.click(mMain, "Submit");
        // With a valid address, waitFor returns true once OK is shown, and the mail field is then
        // disabled.
        assertTrue(AppRun.waitFor(() -> AppRun.texts(commit.getWindow().getDecorView()).contains("OK"), 5000));
        assertFalse(mail.isEnabled());
        // 1300 gold after the rookie gift, less 500 for the card, gives 800, both on screen and on
        // the server.
        assertEquals("800", ((TextView) mMain.findViewById(R.id.tv_coin_remainder)).getText().toString());
        assertEquals(800, user().get("gold").getAsInt());
        assertEquals("Gift card 5", mServer.query("welfare", "records").getAsJsonArray().get(0).getAsJsonObject().get("goodsName").getAsString());
    }

    @Test
    public void goldActivenessAndVipGatesStopTheExchange() {
        AppRun.click(mMain, "Digital");
        AppRun.click(mMain, "Wireless earbuds");
        // Too little gold stops at a tip dialog before any confirm.
        assertTrue(dialog() instanceof CommonTipDialog);
        assertTrue(dialogTexts().containsAll(List.of("Not enough gold", "Earn more")));
        dialog().dismiss();

        // 900 gold is enough, but the goods need 100 activeness: the gate follows the confirm.
        AppRun.click(mMain, "Gift card 10");
        AppRun.click(mMain, "Exchange");
        assertTrue(dialog() instanceof InsufficientActiveDialog);
        dialog().dismiss();

        // 3 of 10 diamonds, but VIP level 1 is needed.
        AppRun.click(mMain, "Daily");
        AppRun.click(mMain, "Umbrella");
        AppRun.click(mMain, "Exchange");
        assertTrue(dialog() instanceof MallVipTipDialog);
        dialog().dismiss();

        // No gate took anything: gold stays at 1300, diamonds at 10, and there is no record.
        JsonObject user = user();
        assertEquals(1300, user.get("gold").getAsInt());
        assertEquals(10, user.get("diamond").getAsInt());
        assertEquals(0, records());
    }

    @Test
    public void h5AndBrowserGoodsExchangeAtOnceWithinLimitAndStock() {
        AppRun.click(mMain, "Game voucher");
        AppRun.click(mMain, "Exchange");
        AppRun.idle(1000);
        // The h5 goods start a screen with a weburl extra that ends in the goods path.
        Intent web = started(i -> i.hasExtra("weburl"));
        assertNotNull(web);
        assertTrue(web.getStringExtra("weburl").endsWith("/goods/g3"));
        // Five of the 10 diamonds are left, so the voucher cost 5.
        assertEquals(5, user().get("diamond").getAsInt());
        // One voucher per account: a second try is refused before any dialog.
        AppRun.click(mMain, "Game voucher");
        assertEquals("This account has reached its exchange limit", ShadowToast.getTextOfLatestToast());

        // The only water bottle in stock goes to the browser; a second try finds none left.
        AppRun.click(mMain, "Daily");
        AppRun.click(mMain, "Water bottle");
        AppRun.click(mMain, "Exchange");
        AppRun.idle(1000);
        Intent browser = started(i -> Intent.ACTION_VIEW.equals(i.getAction()));
        assertNotNull(browser);
        assertTrue(browser.getDataString().endsWith("/goods/g6"));
        // 1300 less 200 for the bottle gives 1100.
        assertEquals(1100, user().get("gold").getAsInt());
        Dialog before = dialog();
        AppRun.click(mMain, "Water bottle");
        assertEquals("Out of stock", ShadowToast.getTextOfLatestToast());
        // The same dialog object as before shows that no new dialog was opened.
        assertTrue(dialog() == before);
        // Two records, the voucher and the bottle; the refused tries add none.
        assertEquals(2, records());
    }
}
