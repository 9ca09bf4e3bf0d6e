// Stand-in for a Crashlytics internal as this app calls it (reached only from unused library code).
package t6;

import android.util.Log;

/** Crashlytics Logger. */
public final class d_2 {
    public static final d_2 f = new d_2();

    public void l(String message) {
        Log.v("FirebaseCrashlytics", message);
    }

    public void m(String message, Throwable t) {
        Log.w("FirebaseCrashlytics", message, t);
    }
}
