package b.e;

/**
 * Stand-in for kotlin.reflect.KProperty under its ProGuard name.
 */
public interface g<R> extends kotlin.reflect.KProperty<R> {
}
