// Stand-in for Firebase Remote Config's ConfigMetadataClient as this app calls it (reached only from unused library code).
package config;

import android.content.SharedPreferences;

import java.util.Date;

public final class MetadataStore {
    public static final Date noBackoffTime = new Date(-1L);

    public final Object lock = new Object();
    public final SharedPreferences prefs;

    public MetadataStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public void setBackoff(int failures, Date endTime) {
        synchronized (lock) {
            prefs.edit().putInt("num_failed_fetches", failures).putLong("backoff_end_time_in_millis", endTime.getTime()).apply();
        }
    }
}
