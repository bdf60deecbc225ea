package com.evrarel.framework.board;

/**
 * Supplies the view's lazy proxy by calling createProxy once, on first use.
 */
final class ProxyProvider extends b.c.b.g<BasePatternProxy> implements b.c.a.a_2<BasePatternProxy> {
    final BasePatternView view;

    ProxyProvider(BasePatternView basePatternView) {
        super(0);
        this.view = basePatternView;
    }

    @Override
    public final BasePatternProxy a() {
        return this.view.createProxy();
    }
}
