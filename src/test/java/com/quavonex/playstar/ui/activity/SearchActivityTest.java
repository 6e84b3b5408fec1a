/*
 * Opens search from the Mall tab and checks the results for an empty keyword, a matching one, an
 * unmatched one and one in different case. It then checks that a result's exchange button opens
 * the confirm dialog. The tall screen qualifier gives the list more height to lay out rows as
 * views. search is the single way each keyword is entered.
 */
package com.quavonex.playstar.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.quavonex.playstar.R;
import com.quavonex.playstar.ui.dialog.ExchangeConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import server.StubServer;
import support.AppRun;

/** J05: searching goods from the Mall tab's search box, and exchanging a result. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class SearchActivityTest {

    /**
     * Fires the search editor action rather than a button, waits 1.5 s for the answer, and returns
     * the window's texts, so callers check contains rather than order.
     */
    private static List<String> search(SearchActivity search, String keyword) {
        EditText input = search.findViewById(R.id.et_search_input);
        input.setText(keyword);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.idle(1500);
        return AppRun.texts(search.getWindow().getDecorView());
    }

    @Test
    public void searchByKeywordAndExchangeAResult() throws Exception {
        StubServer server = AppRun.startServer();
        MainActivity main = AppRun.startMain();
        AppRun.click(main, "Search goods");
        SearchActivity search = AppRun.next(SearchActivity.class, 3000);

        // An empty keyword sends no search.
        List<String> texts = search(search, "");
        assertFalse(texts.toString(), texts.contains("Gift card 5"));
        assertEquals(View.GONE, search.findViewById(R.id.layout_no_result).getVisibility());

        texts = search(search, "card");
        assertTrue(texts.containsAll(List.of("Gift card 5", "Gift card 10")));
        assertFalse(texts.contains("Phone stand"));
        texts = search(search, "zzz");
        assertTrue(texts.contains("No goods found for \"zzz\""));
        // "Stand" with a capital S must still find "Phone stand" and not the cards, so matching is
        // expected to ignore case.
        texts = search(search, "Stand");
        assertTrue(texts.contains("Phone stand"));
        assertFalse(texts.contains("Gift card 5"));

        // The result's exchange button starts the exchange.
        RecyclerView list = search.findViewById(R.id.rv_goods);
        // The first laid-out row is expected to be "Phone stand", the only match of the last
        // search.
        list.getChildAt(0).findViewById(R.id.iv_operation).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExchangeConfirmDialog);
        assertTrue(AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Spend 300 gold on this item?"));
        server.stop();
    }
}
