package b.c.b;

/**
 * Stand-in for kotlin.jvm.internal.Lambda under its ProGuard name.
 */
public abstract class g<R> extends kotlin.jvm.internal.Lambda<R> {
    public g(int arity) {
        super(arity);
    }
}
