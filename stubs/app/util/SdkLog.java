// Stand-in for a TapResearch SDK internal as this app calls it (reached only from unused library code).
package app.util;

import android.util.Log;

public final class SdkLog {
    public static void log(String message) {
        Log.d("TRLogger", message);
    }

    public static void logError(String message, Throwable t) {
        Log.e("TRLogger", message, t);
    }

    public static void logException(String message, Throwable t) {
        Log.e("TRLogger", message, t);
    }
}
