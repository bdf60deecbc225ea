package com.evrarel.framework.board;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

/**
 * Pattern view whose proxy is a ResourcePatternProxy built from this view's resources and package
 * name, with vibration and tracking switched off.
 */
public final class PatternView extends BasePatternView {

    @Override
    public BasePatternProxy createProxy() {
        Context context = getContext();
        b.c.b.f.a(context, "context");
        String str = context.getPackageName();
        Context context2 = getContext();
        b.c.b.f.a(context2, "context");
        Resources res = context2.getResources();
        Object companion = ResourcePatternProxy.Companion;
        BasePatternProxy proxy = new ResourcePatternProxy(this, res, str);
        // Both flags are turned off before the proxy is handed back, so no touch is handled with
        // the defaults.
        proxy.setVibrateEnabled(false);
        proxy.setTracking(false);
        return proxy;
    }

    public PatternView(Context context) {
        super(context);
        b.c.b.f.b(context, "context");
    }

    public PatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        b.c.b.f.b(context, "context");
        b.c.b.f.b(attrs, "attrs");
    }

    public PatternView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        b.c.b.f.b(context, "context");
        b.c.b.f.b(attrs, "attrs");
    }
}
