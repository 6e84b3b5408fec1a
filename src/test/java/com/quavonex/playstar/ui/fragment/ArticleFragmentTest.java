/*
 * Exercises the Articles tab with the stub server's information flag set to 0 before the main
 * activity starts. It waits for the list, opens a plain article, then checks the flagged one.
 * Cancelling the video for a flagged article starts nothing and leaves the server's video count at
 * 0. Watching it opens the detail and raises the count to 1. The test ends by switching to the
 * second category.
 */
package com.quavonex.playstar.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.quavonex.playstar.ui.activity.ArticleDetailActivity;
import com.quavonex.playstar.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import server.StubServer;
import support.AppRun;

/** J08: the Articles tab, which the server's switch puts in place of the wish draw. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ArticleFragmentTest {

    /**
     * Reads totalVideoNum from the server's user record, so the checks measure what the server
     * counted rather than anything the screen shows.
     */
    private static int videos(StubServer server) {
        return server.query("user", "info").getAsJsonObject().get("totalVideoNum").getAsInt();
    }

    @Test
    public void articlesOpenAndFlaggedOnesNeedAVideoFirst() throws Exception {
        StubServer server = AppRun.startServer();
        server.setInformationFlag(0);
        MainActivity main = AppRun.startMain();
        View root = main.getWindow().getDecorView();
        AppRun.click(main, "Articles");
        assertTrue(AppRun.waitFor(() -> AppRun.texts(root).contains("Article 5"), 5000));
        List<String> texts = AppRun.texts(root);
        assertTrue(texts.containsAll(List.of("News", "Tips", "Article 1", "100 views", "Article 3")));

        AppRun.click(main, "Article 1");
        ArticleDetailActivity detail = AppRun.next(ArticleDetailActivity.class, 3000);
        // The list showed 100 views and the detail shows 101, so opening an article adds one view;
        // Article 3 likewise goes to 301.
        assertTrue(AppRun.texts(detail.getWindow().getDecorView()).containsAll(List.of("Article 1", "101 views", "The text of article 1.")));
        detail.finish();

        // A flagged article: turning the video down opens nothing; watching it opens the article.
        AppRun.click(main, "Article 3");
        AppRun.click(main, "Cancel");
        AppRun.idle(500);
        // No started activity queued after Cancel means turning the video down opened nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(0, videos(server));
        AppRun.click(main, "Article 3");
        AppRun.click(main, "Watch video");
        // The longer timeout covers the video flow, which must finish before the detail opens.
        detail = AppRun.next(ArticleDetailActivity.class, 8000);
        assertTrue(AppRun.texts(detail.getWindow().getDecorView()).containsAll(List.of("Article 3", "301 views")));
        assertEquals(1, videos(server));

        // The other category.
        AppRun.click(main, "Tips");
        // Waiting for "Article 4" proves the Tips category loaded its own list.
        assertTrue(AppRun.waitFor(() -> AppRun.texts(root).contains("Article 4"), 5000));
        server.stop();
    }
}
