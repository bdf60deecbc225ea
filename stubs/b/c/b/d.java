package b.c.b;

/**
 * Stand-in for kotlin.jvm.internal.DefaultConstructorMarker under its ProGuard name: only ever
 * passed as null.
 */
public final class d {
    private d() {
    }
}
