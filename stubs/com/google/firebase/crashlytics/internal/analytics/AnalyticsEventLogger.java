// Stand-in for Crashlytics' AnalyticsEventLogger as this app calls it (reached only from unused library code).
package com.google.firebase.crashlytics.internal.analytics;

import android.os.Bundle;

public interface AnalyticsEventLogger {
    void logEvent(Bundle params);
}
