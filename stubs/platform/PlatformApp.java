// Stand-in for FirebaseApp as this app calls it: hands out one instance of each component class.
package platform;

import java.util.HashMap;
import java.util.Map;

public final class PlatformApp {
    private static final PlatformApp INSTANCE = new PlatformApp();
    private final Map<Class<?>, Object> components = new HashMap<>();

    public static PlatformApp getInstance() {
        return INSTANCE;
    }

    public synchronized <T> T get(Class<T> type) {
        Object component = components.get(type);
        if (component == null) {
            try {
                component = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("No component " + type.getName(), e);
            }
            components.put(type, component);
        }
        return type.cast(component);
    }
}
