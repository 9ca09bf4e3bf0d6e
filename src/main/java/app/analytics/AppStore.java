/*
 * Names the three app stores that getInstallerStore can recognize as the installer.
 */
package app.analytics;

public enum AppStore {
    GOOGLE_PLAY,
    AMAZON_APPSTORE,
    SAMSUNG_GALAXY_STORE
}
