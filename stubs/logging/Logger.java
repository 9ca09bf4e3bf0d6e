// Stand-in for the Amazon and TapResearch SDK loggers as this app's library code calls them: writes to Android's log.
package logging;

import android.util.Log;

public final class Logger {
    private final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void log(String message) {
        Log.d(tag, message);
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void debug(String message) {
        Log.d("TRLogger", message);
    }

    public static void error(String message, Throwable error) {
        Log.e("TRLogger", message, error);
    }
}
