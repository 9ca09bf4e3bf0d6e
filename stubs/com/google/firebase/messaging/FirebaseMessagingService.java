// Stand-in for Firebase Messaging's FirebaseMessagingService as this app calls it.
package com.google.firebase.messaging;

import android.content.Intent;

/**
 * A started service: an intent with action com.google.android.c2dm.intent.RECEIVE is handed to
 * onMessageReceived as a RemoteMessage of its extras; com.google.firebase.messaging.NEW_TOKEN
 * hands its "token" extra to onNewToken.
 */
public class FirebaseMessagingService extends EnhancedIntentService {
    public static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    @Override
    public void handleIntent(Intent intent) {
        if (intent == null) return;
        if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
            onNewToken(intent.getStringExtra("token"));
        } else if (ACTION_RECEIVE.equals(intent.getAction())) {
            // Every RECEIVE intent lands here whatever its message_type, while Firebase sends
            // deleted and send events to other callbacks.
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
