package b;

/**
 * Stand-in for kotlin.LazyKt under its ProGuard name; a(init) is LazyKt.lazy(init).
 */
public final class d_2 {
    private d_2() {
    }

    public static <T> c_2<T> a(b.c.a.a_2<? extends T> init) {
        return new c_2<>(kotlin.LazyKt.lazy(init));
    }
}
