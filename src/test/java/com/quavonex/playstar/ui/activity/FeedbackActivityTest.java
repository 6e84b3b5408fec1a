/*
 * Drives the feedback screen from the Mine tab against a local stub server. It checks that the
 * submit button follows the content field, and that a submit closes the screen with a success
 * toast. It also checks that the server received the content and email together as one JSON body.
 * The server is started first so the app's requests have somewhere to go, and it is stopped at the
 * end.
 */
package com.quavonex.playstar.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.quavonex.playstar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;
import support.AppRun;

/** J21: Mine -> Feedback -> submitFeedback; empty content is refused. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void feedbackIsSentAndEmptyContentRefused() throws Exception {
        StubServer server = AppRun.startServer();
        MainActivity main = AppRun.startOnMine();
        AppRun.click(main, "Feedback");
        FeedbackActivity feedback = AppRun.next(FeedbackActivity.class, 3000);
        assertNotNull(feedback);
        EditText content = feedback.findViewById(R.id.et_content);
        EditText email = feedback.findViewById(R.id.et_email);
        TextView submit = feedback.findViewById(R.id.tv_operation);
        // Empty content: the button stays off, also after text is typed and wiped again.
        assertFalse(submit.isEnabled());
        // Typing and then clearing the text checks that the button is re-evaluated on each change,
        // not only at start; a filled email alone must not enable it.
        content.setText("x");
        content.setText("");
        email.setText("me@example.com");
        assertFalse(submit.isEnabled());

        content.setText("The puzzle froze on level 3");
        assertTrue(submit.isEnabled());
        AppRun.click(feedback, feedback.getString(R.string.feedback_submit));
        // The idle and later steps let the request answer and any posted finish run before the
        // screen's state is checked.
        AppRun.idle(1000);
        AppRun.later(1000);
        assertTrue(feedback.isFinishing());
        assertEquals(feedback.getString(R.string.feedback_submit_successfully), ShadowToast.getTextOfLatestToast());
        assertTrue(server.calls().toString(), server.calls().toString()
                .contains("user/feedback {\"content\":\"The puzzle froze on level 3\",\"email\":\"me@example.com\"}"));
        server.stop();
    }
}
