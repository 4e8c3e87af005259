/*
 * Stand-in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging; push delivery is a
 * hosted service that can't be had here): a plain Service. As the real one, it turns each intent it is started
 * with into a call: a received message (action com.google.android.c2dm.intent.RECEIVE) becomes a RemoteMessage
 * for onMessageReceived, a new token (action com.google.firebase.messaging.NEW_TOKEN, extra "token") goes to
 * onNewToken. The real service shows notification messages itself while the app is in the background; this
 * one always hands them to onMessageReceived, and it handles each intent at once rather than on a worker thread.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

public class FirebaseMessagingService extends Service {
    private static final String TAG = "FirebaseMessaging";

    public FirebaseMessagingService() {
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            handleIntent(intent);
        }
        stopSelfResult(startId);
        return START_NOT_STICKY;
    }

    public void handleIntent(Intent intent) {
        String action = intent.getAction();
        if ("com.google.android.c2dm.intent.RECEIVE".equals(action)
                || "com.google.firebase.messaging.RECEIVE_DIRECT_BOOT".equals(action)) {
            String messageType = intent.getStringExtra("message_type");
            if (messageType == null || "gcm".equals(messageType)) {
                Bundle extras = intent.getExtras();
                if (extras == null) {
                    extras = new Bundle();
                }
                extras.remove("androidx.content.wakelockid");
                onMessageReceived(new RemoteMessage(extras));
            } else {
                Log.w(TAG, "Received message with unknown type: " + messageType);
            }
        } else if ("com.google.firebase.messaging.NEW_TOKEN".equals(action)) {
            onNewToken(intent.getStringExtra("token"));
        } else {
            Log.d(TAG, "Unknown intent action: " + action);
        }
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
