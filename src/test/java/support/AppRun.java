package support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavonex.playstar.R;
import com.quavonex.playstar.ui.activity.MainActivity;
import com.quavonex.playstar.ui.activity.TestActivity;
import com.quavonex.playstar.ui.activity.WelcomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.AppContext;
import http.HttpClient;
import server.StubServer;

/**
 * Does the host's part for tests and the start example: the stand-in server, the app's start from
 * its launcher, the main looper turned while the app waits for the server, and what a screen shows.
 */
public final class AppRun {

    private AppRun() {
    }

    /** Starts the stand-in server on a free port and points the app's base-URL setting at it. */
    public static StubServer startServer() throws Exception {
        StubServer server = new StubServer() {
            /** Requests still on their way fail now: their toasts show before the next test sets up. */
            @Override
            public void stop() {
                super.stop();
                idle(300);
            }
        };
        server.start(0);
        AppContext.setBaseUrl(server.getUrl());
        // the client keeps a base URL that an earlier test's start resolved (RecommendedApi sets it)
        HttpClient.getInstance().setBaseUrl(server.getUrl());
        return server;
    }

    /** How many of the calls the server received contain this part. */
    public static long count(StubServer server, String part) {
        return server.calls().stream().filter(c -> c.contains(part)).count();
    }

    /** Turns the main looper until the condition holds or the time is up; returns the condition. */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    public static void idle(long ms) {
        waitFor(() -> false, ms);
    }

    /** Lets this much of the app's clock pass on the main looper, so that delayed posts run. */
    public static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
        idle(100);
    }

    /** The next activity the app started, created and resumed; null if it started none. */
    public static <T extends Activity> T next(Class<T> type, long timeoutMs) {
        Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && type.getName().equals(found[0].getComponent().getClassName()), timeoutMs);
        if (found[0] == null || !type.getName().equals(found[0].getComponent().getClassName())) {
            return null;
        }
        T activity = Robolectric.buildActivity(type, found[0]).setup().get();
        idle(200);
        return activity;
    }

    /** Clicks the first visible view showing this text in the newest dialog, else in the activity. */
    public static boolean click(Activity activity, String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = null;
        if (dialog != null && dialog.isShowing()) {
            view = find(dialog.getWindow().getDecorView(), text);
        }
        if (view == null && activity != null) {
            view = find(activity.getWindow().getDecorView(), text);
        }
        if (view == null) {
            return false;
        }
        view.performClick();
        idle(100);
        return true;
    }

    public static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            View view = root;
            while (!view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            return view;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the visible text views, in view-tree order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /**
     * Starts the app from its launcher, agrees to the consent dialog and skips the splash, as a user
     * does; the welcome screen, once finished, is stopped and destroyed as the system would.
     */
    public static MainActivity startMain() {
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        idle(500);
        click(welcome.get(), welcome.get().getString(R.string.agree));
        MainActivity main = next(MainActivity.class, 15000);
        if (welcome.get().isFinishing()) {
            welcome.pause().stop().destroy();
        }
        idle(3000);
        click(main, "Skip");
        return main;
    }

    /** Starts the app as startMain does in test mode, where the main screen shows its Test entrance, and opens it. */
    public static TestActivity startOnTestScreen() {
        AppContext.setEnv("test");
        click(startMain(), "Test");
        return next(TestActivity.class, 3000);
    }

    /** Starts the app as startMain does and opens the Me tab, turning down the popup it offers. */
    public static MainActivity startOnMine() {
        MainActivity main = startMain();
        click(main, "Me");
        click(main, "Not now");
        return main;
    }

    /**
     * Waits for the rookie gift the main screen offers 3.5 s after it opens and claims it for this
     * category, as a new user must (the dialog can't be cancelled); its reward dialog is closed.
     */
    public static void claimRookieGift(MainActivity main, String category) {
        later(3600);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.apps.rookie.dialog.RookieGiftDialog, 5000);
        Dialog gift = ShadowDialog.getLatestDialog();
        click(main, category);
        gift.findViewById(R.id.iv_operation).performClick();
        idle(1000);
        click(main, "OK");
    }

    /** Picks the first gift in the rookie gift popup, claims it and closes the reward; false if none shows. */
    public static boolean claimRookieGift(Activity activity) {
        Dialog gift = ShadowDialog.getLatestDialog();
        if (!(gift instanceof com.apps.rookie.dialog.RookieGiftDialog) || !gift.isShowing()) {
            return false;
        }
        ViewGroup list = gift.findViewById(R.id.rv_content);
        find(list.getChildAt(0), texts(list.getChildAt(0)).get(0)).performClick();
        gift.findViewById(R.id.iv_operation).performClick();
        idle(1000);
        return click(activity, "OK");
    }
}
