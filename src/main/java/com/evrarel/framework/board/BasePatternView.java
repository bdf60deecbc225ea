/*
 * A View that measures itself and splits its padded area into a 3×3 grid, while a lazily created
 * BasePatternProxy, built by the subclass's createProxy, handles touch and drawing. onSizeChanged
 * computes the width and height of one square, and the proxy reads those values and the padding
 * for hit tests and cell centers. onTouchEvent and onDraw forward to the proxy. The proxy reads
 * the registered PatternListener when cells are added and when a pattern starts, completes or
 * ends.
 */
package com.evrarel.framework.board;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.List;

public abstract class BasePatternView extends View {
    static final KProperty[] PROPERTIES;
    public static final Companion Companion;
    /**
     * May stay null; the proxy checks for null before each callback.
     */
    private PatternListener listener;
    /**
     * 0 makes the view square, 1 caps the height at the width, 2 caps the width at the height; any
     * other value keeps both resolved sizes.
     */
    private int sizeMode;
    /**
     * One third of the width inside the horizontal padding, set in onSizeChanged; it is 0 until
     * the first size change.
     */
    private float squareWidth;
    private float squareHeight;
    /**
     * Built on the first getProxy call and then reused, so every forward below goes to the same
     * proxy.
     */
    private final Lazy<BasePatternProxy> proxy = LazyKt.lazy(new ProxyProvider(this));

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl proxyProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BasePatternView.class), "proxy",
                "getProxy()Lcom/evrarel/framework/board/BasePatternProxy;");
        Reflection.property1(proxyProperty);
        properties[0] = proxyProperty;
        PROPERTIES = properties;
        Companion = new Companion(null);
    }

    /**
     * Callbacks made by the proxy; the cell-added and complete callbacks receive the proxy's live
     * pattern list.
     */
    public interface PatternListener {
        void onPatternCellAdded(List<PatternCell> list);

        void onPatternComplete(List<PatternCell> list);

        void onPatternStart();

        void onPatternEnd();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * An exact spec gives its size, an at-most spec caps the minimum, an unspecified one keeps it.
     */
    private final int resolveDimension(int measureSpec, int size) {
        // View.resolveSize takes the size first, so the arguments are passed in the reverse order
        // of this method's parameters.
        return resolveSize(size, measureSpec);
    }

    private final void init(Context context) {
    }

    /**
     * Example: 76 dp at density 2 gives 152 px.
     */
    protected final int dpToPx(Context context, float dp) {
        Intrinsics.checkParameterIsNotNull(context, "ctx");
        Resources resources = context.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "ctx.resources");
        return (int) ((dp * resources.getDisplayMetrics().density) + 0.5f);
    }

    public abstract BasePatternProxy createProxy();

    public PatternListener getListener() {
        return this.listener;
    }

    protected final BasePatternProxy getProxy() {
        return this.proxy.getValue();
    }

    public final float getSquareHeight() {
        return this.squareHeight;
    }

    public final float getSquareWidth() {
        return this.squareWidth;
    }

    /**
     * Four times 76 dp, which at density 2 is 152 × 4 = 608 px; onMeasure uses this as the size it
     * asks for.
     */
    @Override
    protected int getSuggestedMinimumHeight() {
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        return dpToPx(context, 76) * 4;
    }

    @Override
    protected int getSuggestedMinimumWidth() {
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        return dpToPx(context, 76) * 4;
    }

    /**
     * A Throwable from the proxy's draw is printed and not rethrown, so a drawing error leaves the
     * frame partly drawn but does not propagate out of onDraw.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
        try {
            getProxy().draw(canvas);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Example: if the specs allow 1080 wide and 1600 high, sizeMode 0 gives 1080 × 1080, mode 1
     * also gives 1080 × 1080 because it caps the height, and mode 2 keeps 1080 × 1600.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveDimension(widthMeasureSpec, getSuggestedMinimumWidth());
        int height = resolveDimension(heightMeasureSpec, getSuggestedMinimumHeight());
        switch (this.sizeMode) {
            case 0:
                width = Math.min(width, height);
                height = width;
                break;
            case 1:
                height = Math.min(width, height);
                break;
            case 2:
                width = Math.min(width, height);
                break;
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Example: width 1080 with 30 px padding on each side gives squares 340 px wide. A padding
     * change without a size change does not update these values.
     */
    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        this.squareWidth = ((width - getPaddingLeft()) - getPaddingRight()) / 3.0f;
        this.squareHeight = ((height - getPaddingTop()) - getPaddingBottom()) / 3.0f;
    }

    /**
     * The first touch may be what creates the proxy.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        Intrinsics.checkParameterIsNotNull(motionEvent, "event");
        return getProxy().onTouchEvent(motionEvent);
    }

    /**
     * Forwards to the proxy, which stores the mode and redraws.
     */
    public final void setDisplayMode(int displayMode) {
        getProxy().setDisplayMode(displayMode);
    }

    public void setListener(PatternListener patternListener) {
        this.listener = patternListener;
    }

    /**
     * Lets subclasses replace the computed height; the next onSizeChanged overwrites it.
     */
    protected final void setSquareHeight(float squareHeight) {
        this.squareHeight = squareHeight;
    }

    protected final void setSquareWidth(float squareWidth) {
        this.squareWidth = squareWidth;
    }

    /**
     * Each constructor ends in init; the two-argument and three-argument forms also throw if attrs
     * is null.
     */
    public BasePatternView(Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
        init(context);
    }

    public BasePatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attrs, "attrs");
        init(context);
    }

    public BasePatternView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attrs, "attrs");
        init(context);
    }
}
