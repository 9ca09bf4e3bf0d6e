// Stand-in for Facebook's InternalAppEventsLogger as this app calls it: events are accepted and nothing is kept.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

public final class j_2 {
    public final Logger a = new Logger();

    public j_2(Context context) {
    }

    public static final class Logger {
        public void d(Bundle params, String eventName) {
        }
    }
}
