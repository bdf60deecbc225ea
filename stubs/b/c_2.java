package b;

/**
 * Stand-in for kotlin.Lazy under its ProGuard name; hands on to the kotlin-stdlib lazy it wraps.
 */
public final class c_2<T> {
    private final kotlin.Lazy<T> lazy;

    c_2(kotlin.Lazy<T> lazy) {
        this.lazy = lazy;
    }

    public T getValue() {
        return this.lazy.getValue();
    }
}
