/*
 * Opens the exchange records from the main screen's Mine tab against a stub server. With no
 * records, the empty view's button starts MainActivity and finishes the records screen. After two
 * mall exchanges, the newer one is listed first. start waits until the mall shows "Gift card 5" so
 * that later clicks find loaded items; stop ends the server after each test.
 */
package com.quavonex.playstar.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quavonex.playstar.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import server.StubServer;
import support.AppRun;

/** J07: the exchange records reached from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ExchangeRecordActivityTest {

    private StubServer mServer;
    private MainActivity mMain;

    @Before
    public void start() throws Exception {
        mServer = AppRun.startServer();
        mMain = AppRun.startMain();
        // The wait's result is not checked; if the text never appears, the test continues and
        // fails at a later click.
        AppRun.waitFor(() -> AppRun.texts(mMain.getWindow().getDecorView()).contains("Gift card 5"), 5000);
    }

    @After
    public void stop() {
        mServer.stop();
    }

    private ExchangeRecordActivity openRecords() {
        AppRun.click(mMain, "Me");
        AppRun.idle(500);
        mMain.findViewById(R.id.tv_exchange_record).performClick();
        ExchangeRecordActivity records = AppRun.next(ExchangeRecordActivity.class, 3000);
        // Gives the records list time to load before the caller reads its views.
        AppRun.idle(1000);
        return records;
    }

    @Test
    public void noRecordsShowTheEmptyViewWhoseButtonLeadsToTheMall() {
        ExchangeRecordActivity records = openRecords();
        assertTrue(AppRun.texts(records.getWindow().getDecorView()).containsAll(List.of("No exchange records yet", "Mall")));
        // button1 is the empty view's button, labelled Mall.
        records.findViewById(android.R.id.button1).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(records.isFinishing());
    }

    @Test
    public void exchangesAreListedNewestFirst() {
        AppRun.click(mMain, "Game voucher");
        AppRun.click(mMain, "Exchange");
        AppRun.idle(1000);
        AppRun.click(mMain, "Digital");
        AppRun.click(mMain, "Phone stand");
        AppRun.click(mMain, "Exchange");
        AppRun.idle(1000);
        // The server must already hold both exchanges before the records screen opens.
        assertEquals(2, mServer.query("welfare", "records").getAsJsonArray().size());

        List<String> texts = AppRun.texts(openRecords().getWindow().getDecorView());
        int stand = texts.indexOf("[type]Phone stand"), voucher = texts.indexOf("[type]Game voucher");
        // indexOf returns -1 when a text is missing, so both must be found, with the phone stand
        // (exchanged second) above the voucher.
        assertTrue(texts.toString(), stand >= 0 && voucher > stand);
    }
}
