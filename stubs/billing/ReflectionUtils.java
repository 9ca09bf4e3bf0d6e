// Stand-in for Facebook app events' in-app billing reflection internals as this app calls them (reached only from unused library code).
package billing;

import java.lang.reflect.Method;

public final class ReflectionUtils {
    public static Object invokeMethod(Method method, Class<?> owner, Object target, Object... args) {
        try {
            return method.invoke(target, args);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
