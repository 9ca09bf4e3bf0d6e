// Stand-in for Facebook Audience Network's AdSettings as this app calls it.
package com.facebook.ads;

public final class AdSettings {
    private AdSettings() {
    }

    /**
     * Ignored here; the SDK records the hash as a test device.
     */
    public static void addTestDevice(String deviceIdHash) {
    }
}
