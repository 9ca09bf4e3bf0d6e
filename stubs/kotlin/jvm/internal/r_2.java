// Stand-in for Kotlin's Reflection (renamed) as this app calls it; hands on to the stdlib.
package kotlin.jvm.internal;

import kotlin.reflect.KClass;

public final class r_2 {
    private r_2() {}

    public static KClass<?> a(Class<?> jClass) {
        return Reflection.getOrCreateKotlinClass(jClass);
    }
}
