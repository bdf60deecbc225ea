package b.c.b;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.KProperty1;

/**
 * Stand-in for kotlin.jvm.internal.Reflection under its ProGuard name.
 */
public final class k {
    private k() {
    }

    /** getOrCreateKotlinClass */
    public static KClass a(Class cls) {
        return Reflection.getOrCreateKotlinClass(cls);
    }

    /** property1 */
    public static KProperty1 a(i property) {
        return Reflection.property1(property);
    }
}
