// Stand-in for a Crashlytics internal as this app calls it (reached only from unused library code).
package t9;

import android.os.Bundle;

/** AnalyticsEventReceiver. */
public interface b_2 {
    void a(Bundle params, String name);
}
