// Stand-in for Facebook's UserSettingsManager as this app calls it (reached only from unused library code):
// automatic app-event logging is off.
package com.facebook;

public final class UserSettingsManager {
    public static final UserSettingsManager INSTANCE = new UserSettingsManager();
    public static final UserSetting autoLogAppEventsEnabled = new UserSetting();

    private UserSettingsManager() {
    }

    /** Loads the settings if needed. */
    public void initializeIfNotInitialized() {
    }

    public static final class UserSetting {
        public boolean getValue() {
            // Always false here; the SDK reads the stored and manifest settings, which default to
            // true.
            return false;
        }
    }
}
