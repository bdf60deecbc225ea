package b.c.b;

import kotlin.reflect.KDeclarationContainer;

/**
 * Stand-in for kotlin.jvm.internal.PropertyReference1Impl under its ProGuard name.
 */
public class i extends kotlin.jvm.internal.PropertyReference1Impl implements b.e.g {
    public i(KDeclarationContainer owner, String name, String signature) {
        super(owner, name, signature);
    }
}
