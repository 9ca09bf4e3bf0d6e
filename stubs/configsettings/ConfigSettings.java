// Stand-in for FirebaseRemoteConfigSettings and its Builder as this app calls them.
package configsettings;

public final class ConfigSettings {
    /** Seconds. */
    public long minimumFetchInterval = 43200L;

    public ConfigSettings() {
    }

    public ConfigSettings(ConfigSettings builder) {
        this.minimumFetchInterval = builder.minimumFetchInterval;
    }
}
