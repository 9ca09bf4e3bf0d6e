// Stand-in for Kotlin's ClassReference (renamed) as this app calls it: jClass is the Java class, FUNCTION_CLASSES maps
// function classes to their arity.
package kotlin.jvm.internal;

import java.util.HashMap;
import java.util.Map;

public final class d_2 {
    public static final Map<Class<?>, Integer> FUNCTION_CLASSES = new HashMap<>();

    static {
        try {
            for (int i = 0; i <= 22; i++) FUNCTION_CLASSES.put(Class.forName("kotlin.jvm.functions.Function" + i), i);
        } catch (ClassNotFoundException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public final Class<?> jClass;

    public d_2(Class<?> jClass) {
        this.jClass = jClass;
    }
}
