/*
 * Binds an account from the Mine tab's name through the bind dialog and checks what reaches the
 * stub server. For Google, signIn runs the screen the activity asked for and feeds its result
 * back, so both a cancel and a success can be driven. openBinding is shared by both tests to reach
 * each provider's screen. The Google test also checks the order of the task claim and the user
 * fetch, and that the bind dialog is no longer offered; the Facebook test only waits for its
 * screen to finish on its own.
 */
package com.quavonex.playstar.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.SignInStandInActivity;
import com.quavonex.playstar.R;
import com.quavonex.playstar.ui.dialog.BindAccountDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.StubServer;
import support.AppRun;

/** J24: Mine -> the bind dialog -> Google (GoogleBinder) or Facebook (FacebookBinder) sign-in stand-ins -> server. */
@RunWith(RobolectricTestRunner.class)
public class GoogleLoginActivityTest {

    /** The sign-in screen the app asked for runs, and its result goes back to the app. */
    private static void signIn(GoogleLoginActivity google, boolean userCancels) {
        // The activity must already have started a screen for result; otherwise Robolectric
        // returns null here and the next line fails.
        ShadowActivity.IntentForResult request = shadowOf(google).getNextStartedActivityForResult();
        Activity screen = Robolectric.buildActivity(SignInStandInActivity.class, request.intent).setup().get();
        // On cancel the screen's own result code is replaced by RESULT_CANCELED, but its result
        // intent is still passed back unchanged.
        shadowOf(google).receiveResult(request.intent, userCancels ? Activity.RESULT_CANCELED : shadowOf(screen).getResultCode(),
                shadowOf(screen).getResultIntent());
        AppRun.idle(1000);
    }

    /** Taps the name on the Mine tab and picks this provider in the bind dialog; returns its sign-in screen. */
    private static <T extends Activity> T openBinding(MainActivity main, int provider, Class<T> screen) {
        main.findViewById(R.id.tv_head).performClick();
        // The provider id is looked up inside the latest dialog, so the bind dialog must be the
        // most recent one shown.
        ShadowDialog.getLatestDialog().findViewById(provider).performClick();
        return AppRun.next(screen, 3000);
    }

    @Test
    public void googleAccountIsBoundOnce() throws Exception {
        StubServer server = AppRun.startServer();
        MainActivity main = AppRun.startOnMine();

        // Cancelled sign-in: nothing is sent.
        GoogleLoginActivity google = openBinding(main, R.id.iv_google, GoogleLoginActivity.class);
        signIn(google, true);
        assertTrue(!server.calls().toString().contains("google/google_binding"));

        google = openBinding(main, R.id.iv_google, GoogleLoginActivity.class);
        signIn(google, false);
        // The return value of waitFor is not asserted here; the lines after it read the calls
        // again and fail if the binding never arrived.
        AppRun.waitFor(() -> server.calls().toString().contains("google/google_binding"), 5000);
        String calls = server.calls().toString();
        assertTrue(calls + " " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), calls.contains("google/google_binding {\"accessToken\":\"stand-in-google-account:auth-code:"));
        assertTrue(google.isFinishing());
        assertEquals(1, ((Number) server.users().get(0).get("isBindingFacebook")).intValue());
        // The Mall claims the bind task; the user is fetched after the claim, so the balance shown
        // is the account's.
        assertTrue(AppRun.waitFor(() -> {
            // Scans the whole call list and keeps the last index of each kind, so the check passes
            // only when some user/info call comes after the latest claim; for [user/info,
            // task/receive_new_user …, user/info], claim is 1 and info is 2.
            List<String> c = server.calls();
            int claim = -1, info = -1;
            for (int i = 0; i < c.size(); i++) {
                claim = c.get(i).startsWith("task/receive_new_user ") ? i : claim;
                info = c.get(i).startsWith("user/info") ? i : info;
            }
            return claim >= 0 && info > claim;
        }, 5000));
        AppRun.idle(500);
        assertEquals(String.valueOf(((Number) server.users().get(0).get("gold")).intValue()),
                ((TextView) main.findViewById(R.id.tv_gold)).getText().toString());

        // Bound now: tapping the name no longer opens the bind dialog.
        AppRun.idle(500);
        main.findViewById(R.id.tv_head).performClick();
        AppRun.idle(300);
        // An older dialog may still be the latest one, so this fails only when the latest is a
        // bind dialog that is also showing.
        assertFalse(ShadowDialog.getLatestDialog() instanceof BindAccountDialog && ShadowDialog.getLatestDialog().isShowing());
        server.stop();
    }

    @Test
    public void facebookAccountIsBound() throws Exception {
        StubServer server = AppRun.startServer();
        MainActivity main = AppRun.startOnMine();
        FacebookLoginActivity facebook = openBinding(main, R.id.iv_facebook, FacebookLoginActivity.class);
        // No sign-in result is fed in for Facebook: the screen is expected to reach the server and
        // finish by itself within five seconds.
        assertTrue(AppRun.waitFor(facebook::isFinishing, 5000));
        assertTrue(server.calls().toString().contains("facebook/facebook_binding {\"accessToken\":\"stand-in-facebook-token\""));
        assertTrue(ShadowToast.showedToast("Bound successfully"));
        assertEquals(1, ((Number) server.users().get(0).get("isBindingFacebook")).intValue());
        server.stop();
    }
}
