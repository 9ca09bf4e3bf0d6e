// Stand-in for Firebase Remote Config's ConfigFetchHandler as this app calls it.
package configfetch;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public final class FetchHandler {
    /** Twelve hours, in seconds. */
    public static final long DEFAULT_FETCH_INTERVAL = 43200L;

    public final Metadata metadata = new Metadata();
    public final Map<String, String> customHeaders = new HashMap<>();
    public final Cache fetchedCache = new Cache();
    public final Executor executor;

    public FetchHandler(Executor executor) {
        this.executor = executor;
    }

    /** The fetch settings, kept in the app's preferences. */
    public static final class Metadata {
        public final SharedPreferences prefs =
                ActivityThread.currentApplication().getSharedPreferences("frc_firebase_settings", Context.MODE_PRIVATE);
    }

    /** The last fetched values: none. */
    public static final class Cache {
        public Task<Object> get() {
            // Always an empty result, so there are never fetched values to activate, unlike
            // Firebase's cache read from disk.
            return Tasks.forResult(null);
        }
    }
}
