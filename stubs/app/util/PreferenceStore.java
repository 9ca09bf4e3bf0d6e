// Stand-in for a TapResearch SDK internal as this app calls it (reached only from unused library code).
package app.util;

public final class PreferenceStore {
    public static Object read(Class<?> type, String key) {
        return Storage.get(type, key);
    }
}
