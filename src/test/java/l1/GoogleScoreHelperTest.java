/*
 * Opens the rating dialog from the test screen and checks its two branches. Two stars with typed
 * text must send that text as feedback and show the success dialog. Five stars must send no
 * further feedback. The feedback count comes from splitting the server's call log.
 */
package l1;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.RatingBar;

import com.apps.score.dialog.FakeGoogleScoreDialog;
import com.apps.score.dialog.FakeScoreSuccessDialog;
import com.quavonex.playstar.R;
import com.quavonex.playstar.ui.activity.TestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;
import support.AppRun;

/** J27: the rating prompt: fewer than four stars send the text as feedback and thank the user. */
@RunWith(RobolectricTestRunner.class)
public class GoogleScoreHelperTest {

    @Test
    public void lowRatingIsSentAsFeedback() throws Exception {
        StubServer server = AppRun.startServer();
        TestActivity test = AppRun.startOnTestScreen();
        test.findViewById(R.id.btn_fake_google_score).performClick();
        AppRun.idle(300);
        Dialog score = ShadowDialog.getLatestDialog();
        assertTrue(score instanceof FakeGoogleScoreDialog);
        ((RatingBar) score.findViewById(R.id.rb_score)).setRating(2f);
        ((EditText) score.findViewById(R.id.et_input)).setText("Too many ads");
        score.findViewById(R.id.tv_submit).performClick();
        AppRun.idle(1000);
        // No email was typed, so the feedback carries an empty email.
        assertTrue(server.calls().toString().contains("user/feedback {\"content\":\"Too many ads\",\"email\":\"\"}"));
        assertTrue(String.valueOf(ShadowDialog.getLatestDialog()), ShadowDialog.getLatestDialog() instanceof FakeScoreSuccessDialog);

        // Five stars go to the store's review instead: nothing is sent.
        test.findViewById(R.id.btn_fake_google_score).performClick();
        AppRun.idle(300);
        score = ShadowDialog.getLatestDialog();
        ((RatingBar) score.findViewById(R.id.rb_score)).setRating(5f);
        // No submit is clicked here; setting five stars alone must leave no feedback sent.
        AppRun.idle(1000);
        // Splitting on the path gives one more piece than occurrences, so 1 means only the first
        // submission sent feedback.
        int feedbacks = server.calls().toString().split("user/feedback").length - 1;
        assertTrue(feedbacks == 1);
        server.stop();
    }
}
