// Stand-in for a TapResearch SDK internal as this app calls it (reached only from unused library code).
package logging;

import android.util.Log;

public final class AppLog {
    public static void debug(String message) {
        Log.d("TRLogger", message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
