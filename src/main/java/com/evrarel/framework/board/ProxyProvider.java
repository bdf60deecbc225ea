/*
 * Supplies the view's lazy proxy by calling the view's createProxy.
 */
package com.evrarel.framework.board;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ProxyProvider extends Lambda<BasePatternProxy> implements Function0<BasePatternProxy> {
    final BasePatternView view;

    ProxyProvider(BasePatternView basePatternView) {
        super(0);
        this.view = basePatternView;
    }

    /**
     * Because the call is deferred, createProxy does not run inside the base View constructor,
     * before the subclass is fully set up.
     */
    @Override
    public final BasePatternProxy invoke() {
        return this.view.createProxy();
    }
}
