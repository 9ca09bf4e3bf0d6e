// Stand-in for a TapResearch SDK internal as this app calls it (reached only from unused library code).
package app.util;

import android.util.Log;

public final class Logger {
    public static void log(String message) {
        Log.d("TRLogger", message);
    }
}
