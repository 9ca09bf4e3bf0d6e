// Stand-in for Crashlytics' AnalyticsEventReceiver as this app calls it.
package eventing;

import android.os.Bundle;

public interface AnalyticsEventReceiver {
    void onAnalyticsEvent(Bundle params, String name);
}
