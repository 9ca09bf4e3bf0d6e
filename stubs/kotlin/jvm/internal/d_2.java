// Stand-in for Kotlin's ClassReference (renamed) as this app calls it: a holds the Java class, c maps function classes to their arity.
package kotlin.jvm.internal;

import java.util.HashMap;
import java.util.Map;

public final class d_2 {
    public static final Map<Class<?>, Integer> c = new HashMap<>();

    static {
        try {
            for (int i = 0; i <= 22; i++) c.put(Class.forName("kotlin.jvm.functions.Function" + i), i);
        } catch (ClassNotFoundException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public final Class<?> a;

    public d_2(Class<?> a) {
        this.a = a;
    }
}
