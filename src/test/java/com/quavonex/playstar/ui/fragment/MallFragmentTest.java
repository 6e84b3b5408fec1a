package com.quavonex.playstar.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quavonex.playstar.R;
import com.quavonex.playstar.ui.activity.MainActivity;
import com.quavonex.playstar.ui.adapter.GoodsListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import server.StubServer;
import support.AppRun;

/** J04: the Mall tab as the app opens on it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class MallFragmentTest {

    @Test
    public void mallTabShowsBannerCategoriesGoodsAdRowsAndNoviceTask() throws Exception {
        StubServer server = AppRun.startServer();
        MainActivity main = AppRun.startMain();
        AppRun.later(4000);
        // The rookie gift popup shows once the app has run a while: the user claims a gift (+300 gold).
        AppRun.claimRookieGift(main);
        View root = main.getWindow().getDecorView();
        AppRun.waitFor(() -> AppRun.texts(root).contains("Bind your account to earn 500 gold"), 5000);
        List<String> texts = AppRun.texts(root);
        assertEquals("1300", String.valueOf(((android.widget.TextView) main.findViewById(R.id.tv_coin_remainder)).getText()));
        assertTrue(texts.toString(), texts.containsAll(List.of("Cards", "Digital", "Daily", "Gift card 5", "500", "Gift card 10", "Game voucher")));
        // A native ad row after every second goods; the banner of resource site 3.
        RecyclerView goods = main.findViewById(R.id.rv_goods);
        assertEquals(GoodsListAdapter.VIEW_TYPE_BANNER, goods.getAdapter().getItemViewType(2));
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_banner).getVisibility());
        // The novice card shows the unfinished bind task with its reward.
        assertTrue(texts.contains("Bind your account to earn 500 gold"));

        // Another category: the pager follows and shows that category's goods.
        AppRun.click(main, "Digital");
        AppRun.idle(1000);
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vpg_content)).getCurrentItem());
        assertTrue(AppRun.texts(root).containsAll(List.of("Wireless earbuds", "20000", "Phone stand")));
        server.stop();
    }
}
