// Stand-in for Firebase Messaging as this app calls it: topic subscriptions complete and are not kept.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<Void> subscribeToTopic(String topic) {
        // Completes at once; Firebase waits for the server subscription.
        return Tasks.forResult(null);
    }
}
