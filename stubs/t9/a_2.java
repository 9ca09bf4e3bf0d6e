// Stand-in for a Crashlytics internal as this app calls it (reached only from unused library code).
package t9;

import android.os.Bundle;

/** AnalyticsEventLogger. */
public interface a_2 {
    void g(Bundle params);
}
