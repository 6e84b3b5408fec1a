/*
 * Exercises the wish-draw tab against a stub server whose seed fixes which prizes the draws give.
 * draw() taps Draw, waits for the open-animation activity to finish and hands its result back to
 * MainActivity as Android would. What follows depends on the prize: a reward screen for gold, or
 * the big-prize dialog for a card, goods or a special prize. Each outcome is checked on the server
 * through query(), covering gold, tickets, pending prizes and claim records. One test also posts a
 * draw from another device id over HTTP before the app starts, so that the winners' marquee has an
 * entry.
 */
package com.apps.wish_draw.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.apps.wish_draw.activity.WishDrawOpenAnimActivity;
import com.apps.wish_draw.activity.WishDrawRewardActivity;
import com.google.gson.JsonObject;
import com.quavonex.playstar.R;
import com.quavonex.playstar.ui.activity.MainActivity;
import com.quavonex.playstar.ui.activity.RewardActivity;
import com.quavonex.playstar.ui.activity.WelcomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.Standing;
import server.StubServer;
import support.AppRun;

@RunWith(RobolectricTestRunner.class)
public class WishDrawFragmentTest {

    /**
     * Each test sets this first, and tearDown stops it.
     */
    private StubServer mServer;

    @After
    public void tearDown() {
        mServer.stop();
    }

    private static boolean advance(BooleanSupplier until) {
        // Idles the main looper in 100 ms steps of app time between checks.
        return AppRun.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return until.getAsBoolean();
        }, 10000);
    }

    private static <T extends Activity> T nextStarted(Class<T> type) {
        Intent[] found = new Intent[1];
        // The assignment inside the condition keeps the first started intent found;
        // getNextStartedActivity removes it from the queue, so each call sees the next one.
        advance(() -> (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertNotNull(type.getSimpleName(), found[0]);
        // Checks the intent's component, so an unexpected activity started first fails here
        // instead of being built as the wrong type.
        assertEquals(type.getName(), found[0].getComponent().getClassName());
        // Built from the captured intent, so the activity gets the extras the app put there.
        T activity = Robolectric.buildActivity(type, found[0]).setup().get();
        AppRun.idle(300);
        return activity;
    }

    private static List<String> texts(Dialog dialog) {
        return AppRun.texts(dialog.getWindow().getDecorView());
    }

    private JsonObject wish() {
        return mServer.query("wish", "account_info").getAsJsonObject();
    }

    /** Taps Draw: the open animation plays, and its result comes back to the tab. */
    private void draw(MainActivity main) {
        main.findViewById(R.id.iv_card_draw).performClick();
        WishDrawOpenAnimActivity anim = nextStarted(WishDrawOpenAnimActivity.class);
        // Polls until the animation activity finishes itself.
        advance(anim::isFinishing);
        assertTrue(anim.isFinishing());
        // Robolectric does not deliver activity results on its own, so the tab's pending
        // startActivityForResult intent is paired with the animation's result code and handed to
        // main.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent,
                shadowOf(anim).getResultCode(), null);
        AppRun.later(200);
    }

    /** The big-prize dialog the draw opened, with its prizes, an interstitial the app may put up over it closed. */
    private static Dialog bigPrize() {
        // Any interstitial showing over the prize dialog is closed first, through its Close text.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && texts(d).contains("Interstitial ad")) {
                AppRun.find(d.getWindow().getDecorView(), "Close").performClick();
                AppRun.idle(300);
            }
        }
        // Takes the last showing BigRewardDialog in show order; get() throws if none is showing.
        Dialog big = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof com.apps.wish_draw.dialog.BigRewardDialog
                && d.isShowing()).reduce((a, b) -> b).get();
        // Its prizes come with the server's answer.
        AppRun.waitFor(() -> ((android.widget.TextView) big.findViewById(R.id.tv_name)).length() > 0, 5000);
        return big;
    }

    /**
     * Three draws with the tickets a new account has (gold, a lucky card, headphones), the big
     * prizes claimed; then no ticket left: a video for one, and the draw goes on.
     */
    @Test
    public void drawAndClaimBigRewards() throws Exception {
        mServer = AppRun.startServer();
        // The fixed seed makes the three draws give gold, the lucky card and the headphones, in
        // that order.
        mServer.setSeed(1104);
        MainActivity main = AppRun.startMain();
        AppRun.claimRookieGift(main, "Cards");
        assertTrue(AppRun.click(main, "Wish draw"));
        AppRun.idle(1000);
        // A new account starts with three tickets, and each draw lowers the count by one.
        assertTrue(AppRun.texts(main.getWindow().getDecorView()).contains("Tickets: 3"));
        int gold = mServer.query("user", "info").getAsJsonObject().get("gold").getAsInt();

        // Gold: paid at once, shown on the wish draw's reward screen
        draw(main);
        WishDrawRewardActivity reward = nextStarted(WishDrawRewardActivity.class);
        List<String> shown = AppRun.texts(reward.getWindow().getDecorView());
        System.out.println("draw 1: " + shown);
        assertTrue(shown.toString(), shown.contains("x100") && shown.contains("Gold"));
        reward.findViewById(R.id.iv_receive).performClick();
        // Gold is paid once the reward screen's receive button is tapped, which adds 100.
        assertEquals(gold + 100, mServer.query("user", "info").getAsJsonObject().get("gold").getAsInt());
        assertTrue(AppRun.texts(main.getWindow().getDecorView()).contains("Tickets: 2"));

        // A lucky card: the big-prize dialog; Claim opens it for 500 gold
        draw(main);
        Dialog big = bigPrize();
        System.out.println("draw 2: " + texts(big));
        assertTrue(texts(big).contains("Lucky card"));
        AppRun.find(big.getWindow().getDecorView(), "Claim").performClick();
        AppRun.idle(100);
        RewardActivity card = nextStarted(RewardActivity.class);
        System.out.println("lucky card: " + AppRun.texts(card.getWindow().getDecorView()));
        // Claiming the card adds 500 more, so the total is the starting gold plus 100 plus 500.
        assertEquals(gold + 600, mServer.query("user", "info").getAsJsonObject().get("gold").getAsInt());
        // The pending-prize list is empty once the card has been claimed.
        assertEquals(0, wish().getAsJsonArray("drawPoolInfoList").size());

        // Headphones: Claim asks where to send them; an empty address is refused, then sent
        draw(main);
        big = bigPrize();
        System.out.println("draw 3: " + texts(big));
        assertTrue(texts(big).contains("Headphones"));
        AppRun.find(big.getWindow().getDecorView(), "Claim").performClick();
        AppRun.idle(100);
        Dialog commit = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof com.quavonex.playstar.ui.dialog.CommitInfoDialog).findFirst().get();
        // A submit with the mail field empty is refused, so the headphones stay pending and the
        // list size stays 1.
        AppRun.find(commit.getWindow().getDecorView(), "Submit").performClick();
        AppRun.idle(1000);
        assertEquals(1, wish().getAsJsonArray("drawPoolInfoList").size());
        ((EditText) commit.findViewById(R.id.et_mail)).setText("me@example.com");
        AppRun.find(commit.getWindow().getDecorView(), "Submit").performClick();
        // Waits for the server to clear the pending prize after the filled-in submit.
        advance(() -> wish().getAsJsonArray("drawPoolInfoList").size() == 0);
        assertEquals(0, wish().getAsJsonArray("drawPoolInfoList").size());
        // The claim is stored in the welfare records under the goods' name.
        assertEquals("Headphones", mServer.query("welfare", "records").getAsJsonArray().get(0).getAsJsonObject().get("goodsName").getAsString());
        assertTrue(AppRun.texts(main.getWindow().getDecorView()).contains("Tickets: 0"));

        // No ticket left: Draw offers a video; its ticket is spent on the draw at once
        main.findViewById(R.id.iv_card_draw).performClick();
        // With no ticket left, Draw offers a video; the ticket it grants is spent on the draw at
        // once, so ticketNum stays 0 while videoNum becomes 1.
        assertTrue(AppRun.click(main, "Watch video"));
        nextStarted(WishDrawOpenAnimActivity.class);
        assertEquals(0, wish().get("ticketNum").getAsInt());
        assertEquals(1, mServer.query("user", "info").getAsJsonObject().get("videoNum").getAsInt());
    }

    /**
     * Another player's lucky card runs in the winners' marquee; the rules, the odds and the prize
     * preview open from the tab.
     */
    @Test
    public void winnersAndInfoDialogs() throws Exception {
        mServer = AppRun.startServer();
        mServer.setSeed(13);
        // Posts a draw as a second device, told apart by its deviceId header, before the app
        // starts; with seed 13 its win is the lucky card the marquee shows.
        java.net.HttpURLConnection other = (java.net.HttpURLConnection) new java.net.URL(mServer.getUrl() + "/mapi/wish/draw").openConnection();
        other.setRequestMethod("POST");
        other.setRequestProperty("deviceId", "another-phone");
        other.setDoOutput(true);
        // Writing the body and then reading getResponseCode sends the POST and waits for its
        // answer.
        other.getOutputStream().write("{}".getBytes());
        assertEquals(200, other.getResponseCode());

        // Walks from the welcome screen to the main tab directly, and no gift is claimed here.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        AppRun.idle(500);
        AppRun.click(welcome, welcome.getString(R.string.agree));
        MainActivity main = AppRun.next(MainActivity.class, 15000);
        AppRun.idle(3000);
        AppRun.click(main, "Skip");
        assertTrue(AppRun.click(main, "Wish draw"));
        AppRun.idle(1000);
        List<String> tab = AppRun.texts(main.getWindow().getDecorView());
        System.out.println("tab: " + tab);
        assertTrue(tab.toString(), tab.contains("Player1 won Lucky card"));

        main.findViewById(R.id.iv_rule).performClick();
        Dialog rule = ShadowDialog.getLatestDialog();
        assertTrue(texts(rule).toString(), texts(rule).toString().contains("One ticket per draw."));
        rule.dismiss();

        main.findViewById(R.id.iv_reward_show).performClick();
        AppRun.idle(1000);
        Dialog odds = ShadowDialog.getLatestDialog();
        System.out.println("odds: " + texts(odds));
        // The odds dialog lists each prize with its rarity and its chance.
        assertTrue(texts(odds).containsAll(java.util.Arrays.asList("Lucky card", "Rare", "6%")));
        odds.dismiss();

        main.findViewById(R.id.view_preview).performClick();
        AppRun.idle(500);
        // an interstitial comes up over it
        Dialog preview = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof com.apps.wish_draw.dialog.WishRewardPreviewDialog).findFirst().get();
        // the six prizes' pictures
        assertEquals(6, ((androidx.recyclerview.widget.RecyclerView) preview.findViewById(R.id.rv_content)).getAdapter().getItemCount());
    }

    /**
     * A special prize needs VIP 2 and three friends: below that its button leads to the VIP page;
     * once the VIP page has shown level 2 it is unlocked on the server, then asks where to send it.
     */
    @Test
    public void specialPrizeNeedsVipThenIsClaimed() throws Exception {
        mServer = AppRun.startServer();
        // Seed 72 makes the first draw a special prize, a smartphone that needs VIP 2.
        mServer.setSeed(72);
        MainActivity main = AppRun.startMain();
        AppRun.claimRookieGift(main, "Cards");
        assertTrue(AppRun.click(main, "Wish draw"));
        AppRun.idle(1000);
        draw(main);
        Dialog big = bigPrize();
        System.out.println("special: " + texts(big));
        assertTrue(texts(big).containsAll(java.util.Arrays.asList("Smartphone", "Reach VIP 2 to claim this prize")));
        AppRun.find(big.getWindow().getDecorView(), "Raise VIP level").performClick();
        AppRun.idle(100);
        // Raise VIP level starts VipWelfareActivity and closes the big-prize dialog.
        Intent vip = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.quavonex.playstar.ui.activity.VipWelfareActivity.class.getName(), vip.getComponent().getClassName());
        assertTrue(!big.isShowing());
        JsonObject prize = wish().getAsJsonArray("drawPoolInfoList").get(0).getAsJsonObject();
        assertEquals("special_entity", prize.get("rewardKey").getAsString());
        // exchangeId 0 means the special prize is not yet unlocked; once unlocked it equals the
        // prize's own id.
        assertEquals(0, prize.get("exchangeId").getAsInt());

        // Brings the account to VIP 2 with three invited friends on the server, using the
        // account's own invite code.
        Standing.vip2WithThreeFriends(mServer, mServer.query("user", "info").getAsJsonObject().get("exclusiveInviteCode").getAsString());
        // The VIP page is opened only after the standing has changed: building it from the saved
        // intent is what unlocks the prize on the server.
        Robolectric.buildActivity(com.quavonex.playstar.ui.activity.VipWelfareActivity.class, vip).setup().get().finish();
        AppRun.idle(1000);
        // Reopens the big-prize dialog from the tab's own entry.
        main.findViewById(R.id.iv_big_reward).performClick();
        AppRun.idle(1000);
        big = bigPrize();
        System.out.println("special, VIP 2: " + texts(big));
        AppRun.find(big.getWindow().getDecorView(), "Claim").performClick();
        // Claim now leads to the address dialog instead of the VIP page.
        assertTrue(advance(() -> ShadowDialog.getLatestDialog() instanceof com.quavonex.playstar.ui.dialog.CommitInfoDialog));
        prize = wish().getAsJsonArray("drawPoolInfoList").get(0).getAsJsonObject();
        assertEquals(prize.get("id").getAsInt(), prize.get("exchangeId").getAsInt());
        Dialog commit = ShadowDialog.getLatestDialog();
        ((EditText) commit.findViewById(R.id.et_mail)).setText("me@example.com");
        AppRun.find(commit.getWindow().getDecorView(), "Submit").performClick();
        // The filled-in submit clears the pending prize and records the smartphone as claimed.
        assertTrue(advance(() -> wish().getAsJsonArray("drawPoolInfoList").size() == 0));
        assertEquals("Smartphone", mServer.query("welfare", "records").getAsJsonArray().get(0).getAsJsonObject().get("goodsName").getAsString());
    }
}
