// Stand-in for Crashlytics' Logger as this app calls it (reached only from unused library code).
package com.google.firebase.crashlytics.internal;

import android.util.Log;

public final class Logger {
    private static final Logger DEFAULT_LOGGER = new Logger();

    public static Logger getLogger() {
        return DEFAULT_LOGGER;
    }

    public void v(String text) {
        // Logs without the Log.isLoggable check that Crashlytics' Logger makes first.
        Log.v("FirebaseCrashlytics", text);
    }

    public void w(String text, Throwable throwable) {
        Log.w("FirebaseCrashlytics", text, throwable);
    }
}
