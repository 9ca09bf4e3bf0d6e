// Stand-in for Facebook's Validate.sdkInitialized as this app calls it (reached only from unused library code).
package checks;

public final class SdkCheck {
    /**
     * Never throws; Facebook's check throws when the SDK is uninitialized.
     */
    public static void ensureInitialized() {
    }
}
