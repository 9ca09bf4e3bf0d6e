// Stand-in for Facebook's UserSettingsManager as this app calls it (reached only from unused library code).
package com.facebook;

public final class f0_2 {
    public static final Loader a = new Loader();
    public static final Setting g = new Setting();

    public static final class Loader {
        /** Loads the settings if needed. */
        public void e() {
        }
    }

    public static final class Setting {
        /** Automatic value collection: off. */
        public boolean a() {
            return false;
        }
    }
}
