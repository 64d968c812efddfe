// Stands in for kotlin's JvmClassMappingKt.getKotlinClass.
package app;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class ClassRefs {
    public static KClass kClassOf(Class cls) {
        return JvmClassMappingKt.getKotlinClass(cls);
    }

    public static KClass of(Class cls) {
        return kClassOf(cls);
    }
}
