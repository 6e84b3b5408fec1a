package com.quavonex.playstar.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.SignInStandInActivity;
import com.quavonex.playstar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import server.StubServer;
import support.AppRun;

/** J24: Mine -> bind the account with Google: sign-in (stand-in) -> GoogleBinder -> server. */
@RunWith(RobolectricTestRunner.class)
public class GoogleLoginActivityTest {

    /** The sign-in screen the app asked for runs, and its result goes back to the app. */
    private static void signIn(GoogleLoginActivity google, boolean userCancels) {
        ShadowActivity.IntentForResult request = shadowOf(google).getNextStartedActivityForResult();
        Activity screen = Robolectric.buildActivity(SignInStandInActivity.class, request.intent).setup().get();
        shadowOf(google).receiveResult(request.intent, userCancels ? Activity.RESULT_CANCELED : shadowOf(screen).getResultCode(),
                shadowOf(screen).getResultIntent());
        AppRun.idle(1000);
    }

    @Test
    public void googleAccountIsBoundOnce() throws Exception {
        StubServer server = AppRun.startServer();
        MainActivity main = AppRun.startMain();
        AppRun.click(main, "Me");
        AppRun.click(main, "Not now");

        // Cancelled sign-in: nothing is sent.
        main.findViewById(R.id.tv_head).performClick();
        GoogleLoginActivity google = AppRun.next(GoogleLoginActivity.class, 3000);
        signIn(google, true);
        assertTrue(!server.calls().toString().contains("google/google_binding"));

        main.findViewById(R.id.tv_head).performClick();
        google = AppRun.next(GoogleLoginActivity.class, 3000);
        signIn(google, false);
        AppRun.waitFor(() -> server.calls().toString().contains("google/google_binding"), 5000);
        String calls = server.calls().toString();
        assertTrue(calls + " " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), calls.contains("google/google_binding {\"accessToken\":\"stand-in-google-account:auth-code:"));
        assertTrue(google.isFinishing());
        assertEquals(1, ((Number) server.users().get(0).get("isBindingFacebook")).intValue());

        // Bound now: tapping the name no longer opens the sign-in.
        AppRun.idle(500);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens already seen
        }
        main.findViewById(R.id.tv_head).performClick();
        AppRun.idle(300);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        server.stop();
    }
}
