// Stand-in for Facebook's FetchedAppSettings as this app calls it (reached only from unused library code).
package com.facebook.internal;

public final class FetchedAppSettings {
    private boolean automaticLoggingEnabled;

    public boolean getAutomaticLoggingEnabled() {
        return automaticLoggingEnabled;
    }
}
