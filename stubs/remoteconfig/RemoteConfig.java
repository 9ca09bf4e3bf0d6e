// Stand-in for FirebaseRemoteConfig as this app calls it: nothing is fetched, so every value is its default.
package remoteconfig;

import configfetch.FetchHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class RemoteConfig {
    public final Executor executor = Executors.newSingleThreadExecutor(r -> { Thread t = new Thread(r, "remote-config"); t.setDaemon(true); return t; });
    public final FetchHandler fetchHandler = new FetchHandler(executor);
    /** In-app default values by key. */
    public final Map<String, String> defaults = new HashMap<>();

    public boolean getBoolean(String key) {
        String value = defaults.get(key);
        return value != null && (value.equalsIgnoreCase("true") || value.equals("1")
                || value.equalsIgnoreCase("yes") || value.equalsIgnoreCase("on"));
    }
}
