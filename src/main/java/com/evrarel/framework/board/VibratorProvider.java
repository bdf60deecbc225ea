package com.evrarel.framework.board;

import android.os.Vibrator;

/**
 * Returns the system vibrator, or null when the service is missing or not a Vibrator.
 */
final class VibratorProvider extends b.c.b.g<Vibrator> implements b.c.a.a_2<Vibrator> {
    final BasePatternProxy proxy;

    VibratorProvider(BasePatternProxy basePatternProxy) {
        super(0);
        this.proxy = basePatternProxy;
    }

    @Override
    public final Vibrator a() {
        Object systemService = this.proxy.getContext().getSystemService("vibrator");
        if (!(systemService instanceof Vibrator)) {
            systemService = null;
        }
        return (Vibrator) systemService;
    }
}
