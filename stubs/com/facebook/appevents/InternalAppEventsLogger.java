// Stand-in for Facebook's InternalAppEventsLogger as this app calls it: events are accepted and nothing is kept.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

public final class InternalAppEventsLogger {
    public final AppEventsLoggerImpl loggerImpl = new AppEventsLoggerImpl();

    public InternalAppEventsLogger(Context context) {
    }

    public static final class AppEventsLoggerImpl {
        /**
         * Drops the event; the SDK queues it for sending.
         */
        public void logEvent(Bundle params, String eventName) {
        }
    }
}
