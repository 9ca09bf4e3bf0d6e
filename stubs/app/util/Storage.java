// Stand-in for a TapResearch SDK internal as this app calls it (reached only from unused library code).
package app.util;

import java.util.HashMap;
import java.util.Map;

/** Values kept in memory for the process. */
public final class Storage {
    private static final Map<String, Object> VALUES = new HashMap<>();

    public static synchronized Object get(Class<?> type, String key) {
        Object value = VALUES.get(key);
        return type.isInstance(value) ? value : null;
    }

    public static synchronized void put(String key, Object value) {
        VALUES.put(key, value);
    }
}
