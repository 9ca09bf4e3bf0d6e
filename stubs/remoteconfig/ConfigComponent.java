// Stand-in for Firebase RemoteConfigComponent as this app calls it.
package remoteconfig;

public final class ConfigComponent {
    private RemoteConfig config;

    public synchronized RemoteConfig getDefault() {
        if (config == null) config = new RemoteConfig();
        return config;
    }
}
