/*
 * Drives four ad network adapters of the mediation SDK directly under Robolectric and prints each
 * callback, without asserting anything. Each adapter gets its settings as an extras map through
 * internalLoad. It answers through a TUCustomLoadListener that stores the first loaded BaseAd in a
 * one-slot array, and AppRun.idle turns the main looper so that load callbacks arrive before the
 * show step. The native ad is rendered into its own container and its call to action clicked. The
 * splash is shown into the activity's container and skipped. The interstitial and rewarded formats
 * are shown and then closed through the newest dialog.
 */
package start;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torvolia.core.api.BaseAd;
import com.torvolia.core.api.TUBaseAdAdapter;
import com.torvolia.core.api.TUCustomLoadListener;
import com.torvolia.core.api.AdError;
import com.torvolia.interstitial.unitgroup.api.CustomInterstitialEventListener;
import com.torvolia.nativead.api.TUNativePrepareInfo;
import com.torvolia.nativead.unitgroup.api.CustomNativeAd;
import com.torvolia.nativead.unitgroup.api.CustomNativeEventListener;
import com.torvolia.network.huawei.HuaweiTUAdapter;
import com.torvolia.network.huawei.HuaweiTUSplashAdapter;
import com.torvolia.network.kwai.KwaiTUInterstitialAdapter;
import com.torvolia.network.kwai.KwaiTURewardedVideoAdapter;
import com.torvolia.rewardvideo.unitgroup.api.CustomRewardedVideoEventListener;
import com.torvolia.splashad.unitgroup.api.CustomSplashEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import support.AppRun;

/**
 * The mediation SDK's part, not a test: creates the Huawei and Kwai network adapters, loads and
 * shows through each on the Huawei and Kwai stand-ins, and prints the callbacks that come back.
 * Run: mvn test -Dtest=MediationExample -Dsurefire.failIfNoSpecifiedTests=false -Dtest.output.file=false
 */
@RunWith(RobolectricTestRunner.class)
public class MediationExample {

    private static void print(String adapter, String event) {
        System.out.println(adapter + ": " + event);
    }

    /**
     * The one-slot array lets the anonymous listener pass the ad back to run. Only the first of
     * several loaded ads is kept. An empty load prints just "loaded" and leaves the slot as it
     * was.
     */
    private static TUCustomLoadListener loadListener(String adapter, BaseAd[] loaded) {
        return new TUCustomLoadListener() {
            @Override
            public void onAdCacheLoaded(BaseAd... baseAds) {
                print(adapter, "loaded" + (baseAds.length > 0 ? " " + baseAds[0].getClass().getSimpleName() : ""));
                if (baseAds.length > 0) {
                    loaded[0] = baseAds[0];
                }
            }

            @Override
            public void onAdLoadError(String errorCode, String errorMsg) {
                print(adapter, "load error " + errorCode + " " + errorMsg);
            }
        };
    }

    /**
     * Reads the arguments in key, value pairs: extras("ad_id", "x") gives {ad_id=x}. An odd count
     * throws ArrayIndexOutOfBoundsException when it reaches the last key.
     */
    private static Map<String, Object> extras(String... keyValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    /** The close button of the full-screen placeholder the stand-ins show. */
    private static void closeFullScreen() {
        // Idles first so that the show has put up its dialog. The Close view is found by its text,
        // and a dialog without one is left open. getLatestDialog is not checked for null, so a
        // show that opened no dialog throws here.
        AppRun.idle(300);
        View close = AppRun.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Close");
        if (close != null) {
            close.performClick();
        }
        AppRun.idle(300);
    }

    @Test
    public void run() {
        // A bare Activity taken through its setup lifecycle hosts every adapter. The FrameLayout
        // is its content view so that native and splash views are attached to a window.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);

        // Huawei native: load, then render title and call to action into the ad's own container.
        BaseAd[] nativeAd = new BaseAd[1];
        TUBaseAdAdapter huaweiNative = new HuaweiTUAdapter();
        huaweiNative.internalLoad(activity, extras("ad_id", "stub-huawei-native"), new HashMap<>(), loadListener("Huawei native", nativeAd));
        AppRun.idle(500);
        // If nothing loaded within the 500 ms idle, the slot is still null and the listener call
        // below throws.
        CustomNativeAd ad = (CustomNativeAd) nativeAd[0];
        ad.setNativeEventListener(new CustomNativeEventListener() {
            public void onAdImpressed() { print("Huawei native", "impression"); }
            public void onAdClicked() { print("Huawei native", "clicked"); }
            public void onAdVideoStart() { print("Huawei native", "video start"); }
            public void onAdVideoEnd() { print("Huawei native", "video end"); }
            public void onAdDislikeButtonClick() { print("Huawei native", "dislike"); }
        });
        TextView title = new TextView(activity);
        title.setText(ad.getTitle());
        TextView cta = new TextView(activity);
        cta.setText(ad.getCallToActionText());
        // Title and call-to-action views go into the ad's own container before prepare, which gets
        // that container together with the info saying which view is which.
        ViewGroup adView = ad.getCustomAdContainer();
        adView.addView(title);
        adView.addView(cta);
        container.addView(adView);
        TUNativePrepareInfo info = new TUNativePrepareInfo();
        info.setTitleView(title);
        info.setCtaView(cta);
        ad.prepare(adView, info);
        AppRun.idle(300);
        print("Huawei native", "shows " + AppRun.texts(adView));
        // Whatever the adapter does with this click is printed by the listener set above. The
        // container is then cleared so that the splash shows into an empty one.
        cta.performClick();
        container.removeAllViews();

        // Huawei splash: load, then show into the container until it is skipped.
        BaseAd[] none = new BaseAd[1];
        // The formats below need no ad object back, so they share this throwaway slot.
        HuaweiTUSplashAdapter huaweiSplash = new HuaweiTUSplashAdapter();
        huaweiSplash.internalLoad(activity, extras("ad_id", "stub-huawei-splash"), new HashMap<>(), loadListener("Huawei splash", none));
        AppRun.idle(500);
        // Shown after the idle whatever the load printed, so a failed load is expected to surface
        // here as a show-failed line.
        huaweiSplash.internalShow(activity, container, new CustomSplashEventListener() {
            public void onSplashAdShow() { print("Huawei splash", "shown"); }
            public void onSplashAdClicked() { print("Huawei splash", "clicked"); }
            public void onSplashAdDismiss() { print("Huawei splash", "dismissed"); }
            public void onSplashAdShowFail(AdError adError) { print("Huawei splash", "show failed " + adError.getDesc()); }
        });
        AppRun.idle(300);
        print("Huawei splash", "shows " + AppRun.texts(container));
        // Skip is found by its visible text, and AppRun.find climbs to the nearest clickable
        // parent. If no such view is found, no click is made.
        View skip = AppRun.find(container, "Skip");
        if (skip != null) {
            skip.performClick();
        }
        AppRun.idle(300);

        // Kwai interstitial and rewarded video: load, then show full screen and close.
        Map<String, Object> kwai = extras("app_id", "stub-kwai-app", "app_token", "stub-kwai-token");
        // Each full-screen format copies the shared app id and token and adds its own tagid. The
        // kwai map itself never gets one, which the last load relies on.
        KwaiTUInterstitialAdapter interstitial = new KwaiTUInterstitialAdapter();
        Map<String, Object> interstitialExtras = new HashMap<>(kwai);
        interstitialExtras.put("tagid", "stub-kwai-interstitial");
        interstitial.internalLoad(activity, interstitialExtras, new HashMap<>(), loadListener("Kwai interstitial", none));
        AppRun.idle(500);
        // Readiness is printed before show, so a load that failed shows up here as ready false.
        print("Kwai interstitial", "ready " + interstitial.isAdReady());
        interstitial.internalShow(activity, new CustomInterstitialEventListener() {
            public void onInterstitialAdShow() { print("Kwai interstitial", "shown"); }
            public void onInterstitialAdClicked() { print("Kwai interstitial", "clicked"); }
            public void onInterstitialAdClose() { print("Kwai interstitial", "closed"); }
            public void onInterstitialAdVideoError(String code, String msg) { print("Kwai interstitial", "video error " + msg); }
        });
        closeFullScreen();

        // Loaded the same way as the interstitial but with its own tagid. The reward and play
        // events arrive through the listener passed to internalShow.
        KwaiTURewardedVideoAdapter reward = new KwaiTURewardedVideoAdapter();
        Map<String, Object> rewardExtras = new HashMap<>(kwai);
        rewardExtras.put("tagid", "stub-kwai-reward");
        reward.internalLoad(activity, rewardExtras, new HashMap<>(), loadListener("Kwai rewarded", none));
        AppRun.idle(500);
        print("Kwai rewarded", "ready " + reward.isAdReady());
        reward.internalShow(activity, new CustomRewardedVideoEventListener() {
            public void onRewardedVideoAdPlayStart() { print("Kwai rewarded", "play start"); }
            public void onRewardedVideoAdPlayEnd() { print("Kwai rewarded", "play end"); }
            public void onRewardedVideoAdPlayFailed(String code, String msg) { print("Kwai rewarded", "play failed " + msg); }
            public void onRewardedVideoAdPlayClicked() { print("Kwai rewarded", "clicked"); }
            public void onReward() { print("Kwai rewarded", "reward"); }
            public void onRewardedVideoAdClosed() { print("Kwai rewarded", "closed"); }
        });
        // After this close, the last load below uses the shared map, which has no tagid.
        closeFullScreen();

        // A load without a placement is refused by the adapter itself.
        new KwaiTURewardedVideoAdapter().internalLoad(activity, kwai, new HashMap<>(), loadListener("Kwai rewarded (no tagid)", none));
    }
}
