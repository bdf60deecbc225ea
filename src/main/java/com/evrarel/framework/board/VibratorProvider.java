/*
 * Looks up the system vibrator for the proxy's lazy vibrator, once, on first use.
 */
package com.evrarel.framework.board;

import android.os.Vibrator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class VibratorProvider extends Lambda<Vibrator> implements Function0<Vibrator> {
    final BasePatternProxy proxy;

    VibratorProvider(BasePatternProxy basePatternProxy) {
        super(0);
        this.proxy = basePatternProxy;
    }

    /**
     * "vibrator" is the value of Context.VIBRATOR_SERVICE; a missing service or a result that is
     * not a Vibrator becomes null, and vibrate skips a null vibrator.
     */
    @Override
    public final Vibrator invoke() {
        Object systemService = this.proxy.getContext().getSystemService("vibrator");
        if (!(systemService instanceof Vibrator)) {
            systemService = null;
        }
        return (Vibrator) systemService;
    }
}
