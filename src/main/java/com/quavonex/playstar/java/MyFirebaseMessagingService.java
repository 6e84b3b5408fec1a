/*
 * Handles Firebase Cloud Messaging callbacks. A message that carries a data payload queues one
 * background run of MyWorker; a notification body is only logged. Each refreshed registration
 * token is passed to PushTokenUploader.
 */
package com.quavonex.playstar.java;

import android.util.Log;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.brivirix.firebase.MyWorker;

import ya.PushTokenUploader;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Queues a single one-time run of MyWorker with no input data or constraints; each call adds a
     * new request.
     */
    public final void enqueueWorker() {
        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(MyWorker.class)
                .build();
        WorkManager.getInstance(this).beginWith(workRequest).enqueue();
    }

    public final void uploadToken(String token) {
        PushTokenUploader.upload(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());
        // Only messages with data entries start the worker; a message that carries only a
        // notification is logged and ends here.
        if (remoteMessage.getData().size() > 0) {
            Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.getData());

            enqueueWorker();
        }

        if (remoteMessage.getNotification() != null) {
            Log.d("MyFirebaseMsgService", "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    @Override
    public void onNewToken(String token) {
        Log.d("MyFirebaseMsgService", "Refreshed token: " + token);

        // Hands the new token to PushTokenUploader each time Firebase refreshes it.
        uploadToken(token);
    }
}
