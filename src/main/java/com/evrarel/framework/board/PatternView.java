/*
 * A concrete pattern view whose proxy is a ResourcePatternProxy built from the app's resources and
 * package name, with vibration and tracking turned off. The base class supplies measuring, sizing
 * and forwarding of events.
 */
package com.evrarel.framework.board;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import kotlin.jvm.internal.Intrinsics;

public final class PatternView extends BasePatternView {

    /**
     * Runs once, on the first getProxy call. The flags set here can be changed later through the
     * proxy's public setters.
     */
    @Override
    public BasePatternProxy createProxy() {
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        String packageName = context.getPackageName();
        Resources res = context.getResources();
        BasePatternProxy proxy = new ResourcePatternProxy(this, res, packageName);
        proxy.setVibrateEnabled(false);
        proxy.setTracking(false);
        return proxy;
    }

    /**
     * Each constructor only passes through to the matching base constructor.
     */
    public PatternView(Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    public PatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attrs, "attrs");
    }

    public PatternView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attrs, "attrs");
    }
}
