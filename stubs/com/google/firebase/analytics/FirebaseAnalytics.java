// Stand-in for Firebase Analytics as this app calls it: events are accepted and nothing is kept.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final Sink a = new Sink();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void setUserProperty(String name, String value) {
    }

    /** The event sink behind logEvent. */
    public static final class Sink {
        public void zza(String name, Bundle params) {
        }
    }
}
