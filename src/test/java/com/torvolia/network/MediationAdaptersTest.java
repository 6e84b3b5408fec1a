/*
 * Loads and shows a rewarded ad through KwaiTURewardedVideoAdapter in a plain activity, without
 * the stub server. The load and show listeners write to the shared mEvents list, so the assertions
 * check which callbacks ran and in what order. A first load without a "tagid" extra must end in a
 * load error alone. A second load with it must become ready, play, reward and close once the ad
 * dialog's Close is clicked.
 */
package com.torvolia.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.torvolia.core.api.BaseAd;
import com.torvolia.core.api.TUCustomLoadListener;
import com.torvolia.network.kwai.KwaiTURewardedVideoAdapter;
import com.torvolia.rewardvideo.unitgroup.api.CustomRewardedVideoEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import support.AppRun;

/** J35: the mediation SDK loads and shows through the Kwai rewarded adapter on the Kwai stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MediationAdaptersTest {

    /**
     * JUnit creates a new instance for each test method, so the list starts empty per test.
     */
    private final List<String> mEvents = new ArrayList<>();

    /**
     * Each call returns a new listener that records a cache load as "loaded" and a failure with
     * its message.
     */
    private TUCustomLoadListener loadListener() {
        return new TUCustomLoadListener() {
            @Override
            public void onAdCacheLoaded(BaseAd... baseAds) {
                mEvents.add("loaded");
            }

            @Override
            public void onAdLoadError(String errorCode, String errorMsg) {
                mEvents.add("load error " + errorMsg);
            }
        };
    }

    @Test
    public void kwaiRewardedPaysAndClosesAndNeedsAPlacement() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, Object> extras = new HashMap<>();
        extras.put("app_id", "stub-kwai-app");
        extras.put("app_token", "stub-kwai-token");
        // Copies of the extras are passed, so adding "tagid" later does not change the map the
        // first adapter got.
        new KwaiTURewardedVideoAdapter().internalLoad(activity, new HashMap<>(extras), new HashMap<>(), loadListener());
        // Exact equality means the missing tag produced only the error and never a "loaded".
        assertEquals(List.of("load error tagId is null or empty."), mEvents);

        // Cleared so the second load's "loaded" is at index 0, as checked below.
        mEvents.clear();
        extras.put("tagid", "stub-kwai-reward");
        KwaiTURewardedVideoAdapter reward = new KwaiTURewardedVideoAdapter();
        reward.internalLoad(activity, extras, new HashMap<>(), loadListener());
        // The idle lets the load finish before readiness is checked.
        AppRun.idle(500);
        assertTrue(reward.isAdReady());
        reward.internalShow(activity, new CustomRewardedVideoEventListener() {
            public void onRewardedVideoAdPlayStart() { mEvents.add("play start"); }
            public void onRewardedVideoAdPlayEnd() { mEvents.add("play end"); }
            public void onRewardedVideoAdPlayFailed(String code, String msg) { mEvents.add("play failed"); }
            public void onRewardedVideoAdPlayClicked() { mEvents.add("clicked"); }
            public void onReward() { mEvents.add("reward"); }
            public void onRewardedVideoAdClosed() { mEvents.add("closed"); }
        });
        AppRun.idle(300);
        // The ad shows as a dialog; clicking its Close ends the ad.
        AppRun.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Close").performClick();
        AppRun.idle(300);
        assertEquals(mEvents.toString(), "loaded", mEvents.get(0));
        assertTrue(mEvents.toString(), mEvents.containsAll(List.of("play start", "reward", "closed")));
        // "closed" must come after every other event, the reward included.
        assertEquals("closed", mEvents.get(mEvents.size() - 1));
    }
}
