/*
 * Runs the push messaging service against a stub server. The first test checks that creating the
 * service sends this device's token, and that only a message carrying data enqueues MyWorker,
 * found through its WorkManager tag. The second test calls onNewToken directly: an empty token
 * stores nothing and a later token replaces the earlier one. Each test starts its own server and
 * main screen and stops the server at the end.
 */
package com.quavonex.playstar.java;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.brivirix.firebase.MyWorker;
import com.google.firebase.messaging.FirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.List;

import http.HttpClient;
import server.StubServer;
import support.AppRun;

/**
 * J40: the push service's new token reaches the server through PushTokenUploader; a data message
 * runs MyWorker through WorkManager, a notification-only one does not.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void tokenReachesServerAndDataMessageRunsWorker() throws Exception {
        StubServer server = AppRun.startServer();
        AppRun.startMain();
        String device = HttpClient.getDeviceId();
        // The push platform starts the service; its first run hands the app a token.
        ServiceController<MyFirebaseMessagingService> push = Robolectric.buildService(MyFirebaseMessagingService.class).create();
        assertTrue(AppRun.waitFor(() -> server.getPushToken(device) != null, 5000));
        String token = server.getPushToken(device);
        // The generated token is 32 characters long.
        assertEquals(32, token.length());

        // A notification-only message: logged, no work.
        push.withIntent(message("notification_body", "Hello")).startCommand(0, 1);
        AppRun.idle(300);
        // No work info under MyWorker's tag means nothing was enqueued.
        assertEquals(0, work().size());
        // A data message: MyWorker runs to success.
        push.withIntent(message("reward", "100")).startCommand(0, 2);
        // The failure message is the current work list, so its states are shown; the test waits up
        // to ten seconds for exactly one entry to succeed.
        assertTrue(String.valueOf(work()), AppRun.waitFor(() -> work().size() == 1 && work().get(0).getState() == WorkInfo.State.SUCCEEDED, 10000));
        server.stop();
    }

    @Test
    public void newTokenReplacesOldAndEmptyTokenIsNotSent() throws Exception {
        StubServer server = AppRun.startServer();
        AppRun.startMain();
        String device = HttpClient.getDeviceId();
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).get();
        service.onNewToken("");
        AppRun.idle(500);
        // After the idle period the server still holds no token for this device, so the empty
        // token was never sent.
        assertNull(server.getPushToken(device));
        service.onNewToken("token-a");
        assertTrue(AppRun.waitFor(() -> "token-a".equals(server.getPushToken(device)), 5000));
        service.onNewToken("token-b");
        assertTrue(AppRun.waitFor(() -> "token-b".equals(server.getPushToken(device)), 5000));
        server.stop();
    }

    private static Intent message(String key, String value) {
        // A messaging-event intent carrying a "from" extra and one key/value pair; for example,
        // message("reward", "100") carries reward=100.
        return new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra("from", "push").putExtra(key, value);
    }

    private static List<WorkInfo> work() {
        try {
            return WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosByTag(MyWorker.class.getName()).get();
        } catch (Exception e) {
            // get() blocks on the query; its checked exceptions are wrapped so that the waitFor
            // lambdas can call work() directly.
            throw new AssertionError(e);
        }
    }
}
