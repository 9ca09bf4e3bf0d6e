// Stand-in for Kotlin stdlib statics merged under this name (TypeIntrinsics, JvmClassMapping) as this app calls them.
package reflect;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.jvm.internal.d_2;
import kotlin.reflect.KClass;

public final class ClassUtils {
    private ClassUtils() {}

    public static boolean isFunctionOfArity(int arity, Object obj) {
        return TypeIntrinsics.isFunctionOfArity(obj, arity);
    }

    public static Class<?> objectType(KClass<?> kClass) {
        return JvmClassMappingKt.getJavaObjectType(kClass);
    }

    @SuppressWarnings("unchecked")
    public static <T> Class<T> javaClassOf(d_2 classRef) {
        return (Class<T>) classRef.jClass;
    }
}
