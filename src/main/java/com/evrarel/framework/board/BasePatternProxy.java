package com.evrarel.framework.board;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Vibrator;
import android.view.MotionEvent;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;

/**
 * Shared touch and selection logic for a 3x3 pattern grid; subclasses supply drawing and the four
 * touch handlers.
 */
public abstract class BasePatternProxy implements PatternRenderer {
    static final KProperty[] PROPERTIES;
    public static final Companion Companion;
    private static final long[] DURATIONS;
    private int displayMode;
    private boolean vibrateEnabled;
    private boolean tracking;
    private boolean pathVisible;
    private boolean stealthMode;
    private final BasePatternView view;
    private final Context context;
    private final Lazy vibrator;
    private boolean enabled;
    private final Lazy cells;
    private final Lazy patternDrawLookup;
    private final Lazy pattern;
    private final Handler handler;

    static {
        KProperty[] properties = new KProperty[4];
        PropertyReference1Impl vibratorProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BasePatternProxy.class), "vibrator",
                "getVibrator()Landroid/os/Vibrator;");
        Reflection.property1(vibratorProperty);
        properties[0] = vibratorProperty;
        PropertyReference1Impl cellsProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BasePatternProxy.class), "cells",
                "getCells()[[Lcom/evrarel/framework/board/PatternCell;");
        Reflection.property1(cellsProperty);
        properties[1] = cellsProperty;
        PropertyReference1Impl lookupProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BasePatternProxy.class), "patternDrawLookup",
                "getPatternDrawLookup()[[Ljava/lang/Boolean;");
        Reflection.property1(lookupProperty);
        properties[2] = lookupProperty;
        PropertyReference1Impl patternProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BasePatternProxy.class), "pattern",
                "getPattern()Ljava/util/ArrayList;");
        Reflection.property1(patternProperty);
        properties[3] = patternProperty;
        PROPERTIES = properties;
        Companion = new Companion(null);
        // Indexes 0 to 3 hold 0, 1, 26 and 30.
        DURATIONS = new long[]{0L, 1L, 26L, 30L};
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Same as appendCell but without notifying the listener, so it is usable from the constructor
     * before any listener is set.
     */
    private final void addCellToPattern(PatternCell patternCell) {
        getPatternDrawLookup()[patternCell.getRow()][patternCell.getColumn()] = true;
        getPattern().add(patternCell);
    }

    protected float getColumnCenterX(int i) {
        return ((float) this.view.getPaddingLeft()) + (((float) i) * this.view.getSquareWidth()) + (this.view.getSquareWidth() / 2.0f);
    }

    /**
     * Returns 0 to 2, or -1 when x falls in the outer 20% margin of a square or outside the grid.
     * Example: square 100, hit 60, offset padding+20, column 1 spans 120 to 180.
     */
    protected int getColumnAt(float f) {
        float squareWidth = this.view.getSquareWidth();
        // Only the central 60% of each square counts as a hit.
        float hitSize = squareWidth * 0.6f;
        float offset = ((float) this.view.getPaddingLeft()) + ((squareWidth - hitSize) / 2.0f);
        for (int i = 0; i <= 2; i++) {
            float left = (((float) i) * squareWidth) + offset;
            if (f >= left && f <= left + hitSize) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Rounds to the nearest pixel; 10dp at density 2.75 gives (int)(27.5+0.5) = 28.
     */
    protected final int dpToPx(Context context, float f) {
        Intrinsics.checkParameterIsNotNull(context, "ctx");
        Resources resources = context.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "ctx.resources");
        return (int) ((f * resources.getDisplayMetrics().density) + 0.5f);
    }

    /**
     * Unlike getSelectableCellAt, this also returns cells already in the pattern.
     */
    protected PatternCell getCellAt(float f, float f2) {
        int rowAt = getRowAt(f2);
        if (rowAt < 0) {
            return null;
        }
        int columnAt = getColumnAt(f);
        if (columnAt >= 0) {
            return getCell(rowAt, columnAt);
        }
        return null;
    }

    /**
     * Rows and columns outside 0 to 2 throw instead of returning null.
     */
    protected synchronized PatternCell getCell(int i, int i2) {
        if (i < 0 || i > 2) {
            throw new IllegalArgumentException("row must be in range 0-2");
        } else if (i2 < 0 || i2 > 2) {
            throw new IllegalArgumentException("column must be in range 0-2");
        } else {
            return getCells()[i][i2];
        }
    }

    /**
     * Marks the cell first, so a listener reading the lookup sees it as selected.
     */
    protected void appendCell(PatternCell patternCell) {
        Intrinsics.checkParameterIsNotNull(patternCell, "newCell");
        getPatternDrawLookup()[patternCell.getRow()][patternCell.getColumn()] = true;
        getPattern().add(patternCell);
        notifyCellAdded();
    }

    public final void setEnabled(boolean z) {
        this.enabled = z;
    }

    protected abstract boolean onTouchCancel(MotionEvent motionEvent);

    protected float getRowCenterY(int i) {
        return ((float) this.view.getPaddingTop()) + (((float) i) * this.view.getSquareHeight()) + (this.view.getSquareHeight() / 2.0f);
    }

    /**
     * Same hit rule as getColumnAt, applied vertically with top padding.
     */
    protected int getRowAt(float f) {
        float squareHeight = this.view.getSquareHeight();
        // Only the central 60% of each square counts as a hit.
        float hitSize = squareHeight * 0.6f;
        float offset = ((float) this.view.getPaddingTop()) + ((squareHeight - hitSize) / 2.0f);
        for (int i = 0; i <= 2; i++) {
            float top = (((float) i) * squareHeight) + offset;
            if (f >= top && f <= top + hitSize) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Null when the point misses every hit area or the cell is already in the pattern, so no cell
     * is added twice.
     */
    protected PatternCell getSelectableCellAt(float f, float f2) {
        int rowAt = getRowAt(f2);
        if (rowAt < 0) {
            return null;
        }
        int columnAt = getColumnAt(f);
        if (columnAt < 0) {
            return null;
        }
        if (getPatternDrawLookup()[rowAt][columnAt].booleanValue()) {
            return null;
        }
        return getCell(rowAt, columnAt);
    }

    /**
     * Only clears the lookup flags; the pattern list keeps its cells.
     */
    protected void resetCellStates() {
        for (int i = 0; i <= 2; i++) {
            for (int i2 = 0; i2 <= 2; i2++) {
                getPatternDrawLookup()[i][i2] = false;
            }
        }
    }

    protected final void setStealthMode(boolean z) {
        this.stealthMode = z;
    }

    protected abstract boolean onTouchDown(MotionEvent motionEvent);

    /**
     * Adds the touched cell and, when the move jumps straight over a middle cell, that middle cell
     * first. Example: last (0,0) to (0,2) also adds (0,1); (0,0) to (2,1) is a knight move and
     * adds nothing.
     */
    protected PatternCell updateSelection(float f, float f2) {
        PatternCell selectableCellAt = getSelectableCellAt(f, f2);
        if (selectableCellAt != null) {
            PatternCell cell = null;
            // With an empty pattern no cell is skipped over.
            if (!getPattern().isEmpty()) {
                Object obj = getPattern().get(getPattern().size() - 1);
                Intrinsics.checkExpressionValueIsNotNull(obj, "pattern[pattern.size - 1]");
                PatternCell patternCell = (PatternCell) obj;
                int row = selectableCellAt.getRow() - patternCell.getRow();
                int column = selectableCellAt.getColumn() - patternCell.getColumn();
                int row2 = patternCell.getRow();
                int column2 = patternCell.getColumn();
                // A row jump of 2 with column change 0 or 2 steps one row toward the target;
                // column change 1 leaves no cell in between.
                if (Math.abs(row) == 2 && Math.abs(column) != 1) {
                    row2 = patternCell.getRow() + (row > 0 ? 1 : -1);
                }
                if (Math.abs(column) == 2 && Math.abs(row) != 1) {
                    column2 = patternCell.getColumn() + (column > 0 ? 1 : -1);
                }
                // When nothing was jumped over, row2/column2 still equal the last cell, which is
                // already selected and so skipped below.
                cell = getCell(row2, column2);
            }
            // Add the cell that was jumped over, if it is not selected yet.
            if (cell != null && !getPatternDrawLookup()[cell.getRow()][cell.getColumn()]) {
                appendCell(cell);
            }
            appendCell(selectableCellAt);
            // Calls vibrate(false).
            vibrate$default(this, false, 1, null);
        }
        return selectableCellAt;
    }

    /**
     * Redraws at once so the new mode shows without a touch.
     */
    public final void setDisplayMode(int i) {
        this.displayMode = i;
        invalidatePattern();
    }

    public final void setPathVisible(boolean z) {
        this.pathVisible = z;
    }

    protected abstract boolean onTouchMove(MotionEvent motionEvent);

    /**
     * Built once on first access; the same PatternCell instances are returned every time.
     */
    protected final PatternCell[][] getCells() {
        Lazy lazy = this.cells;
        KProperty property = PROPERTIES[1];
        return (PatternCell[][]) lazy.getValue();
    }

    protected final Vibrator getVibrator() {
        Lazy lazy = this.vibrator;
        KProperty property = PROPERTIES[0];
        return (Vibrator) lazy.getValue();
    }

    protected final Context getContext() {
        return this.context;
    }

    public final void setTracking(boolean z) {
        this.tracking = z;
    }

    protected abstract boolean onTouchUp(MotionEvent motionEvent);

    public final int getDisplayMode() {
        return this.displayMode;
    }

    public final void setVibrateEnabled(boolean z) {
        this.vibrateEnabled = z;
    }

    protected final ArrayList<PatternCell> getPattern() {
        Lazy lazy = this.pattern;
        KProperty property = PROPERTIES[3];
        return (ArrayList) lazy.getValue();
    }

    protected final Boolean[][] getPatternDrawLookup() {
        Lazy lazy = this.patternDrawLookup;
        KProperty property = PROPERTIES[2];
        return (Boolean[][]) lazy.getValue();
    }

    protected final BasePatternView getView() {
        return this.view;
    }

    protected final boolean isStealthMode() {
        return this.stealthMode;
    }

    /**
     * Touches are ignored, returning false, when either this proxy or its view is disabled;
     * actions other than down, up, move and cancel also return false.
     */
    public boolean onTouchEvent(MotionEvent motionEvent) {
        Intrinsics.checkParameterIsNotNull(motionEvent, "event");
        boolean z = false;
        if (this.enabled && this.view.isEnabled()) {
            switch (motionEvent.getAction()) {
                case 0:
                    return onTouchDown(motionEvent);
                case 1:
                    return onTouchUp(motionEvent);
                case 2:
                    return onTouchMove(motionEvent);
                case 3:
                    return onTouchCancel(motionEvent);
            }
        }
        return z;
    }

    /**
     * Vibrates DURATIONS once, with no repeat, when asked to or when vibration is enabled.
     */
    protected void vibrate(boolean z) {
        if (z || this.vibrateEnabled) {
            Vibrator vibrator = getVibrator();
            if (vibrator != null) {
                vibrator.vibrate(DURATIONS, -1);
            }
        }
    }

    /**
     * Default-argument bridge: bit 0 of the mask means z was not given and becomes false; a
     * non-null last argument throws.
     */
    public static void vibrate$default(BasePatternProxy basePatternProxy, boolean z, int i, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: vibrate");
        }
        if ((i & 1) != 0) {
            z = false;
        }
        basePatternProxy.vibrate(z);
    }

    public final boolean isPathVisible() {
        return this.pathVisible;
    }

    public final boolean isTracking() {
        return this.tracking;
    }

    protected void notifyCellAdded() {
        BasePatternView.PatternListener listener = this.view.getListener();
        if (listener != null) {
            listener.onPatternCellAdded(getPattern());
        }
    }

    /**
     * Also drops a pending delayed reset so a new pattern is not wiped mid-drawing.
     */
    protected void notifyPatternStart() {
        BasePatternView.PatternListener listener = this.view.getListener();
        if (listener != null) {
            listener.onPatternStart();
        }
        cancelDelayedClear();
    }

    /**
     * Sends message 10, which clears the completed pattern 2000 ms later.
     */
    protected void notifyPatternComplete() {
        BasePatternView.PatternListener listener = this.view.getListener();
        if (listener != null) {
            listener.onPatternComplete(getPattern());
        }
        this.handler.sendEmptyMessageDelayed(10, 2000L);
    }

    /**
     * A pending delayed reset is cancelled here as well.
     */
    protected void notifyPatternEnd() {
        BasePatternView.PatternListener listener = this.view.getListener();
        if (listener != null) {
            listener.onPatternEnd();
        }
        cancelDelayedClear();
    }

    protected void invalidatePattern() {
        this.view.invalidate();
    }

    /**
     * Message 10 is the one ProxyMessageCallback turns into reset().
     */
    protected void cancelDelayedClear() {
        this.handler.removeMessages(10);
    }

    /**
     * The pattern starts with four cells, (0,0), (0,1), (1,1), (2,1), all marked in the lookup.
     */
    public BasePatternProxy(BasePatternView basePatternView) {
        Intrinsics.checkParameterIsNotNull(basePatternView, "view");
        this.view = basePatternView;
        Context context2 = this.view.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context2, "view.context");
        this.context = context2;
        this.vibrator = LazyKt.lazy(new VibratorProvider(this));
        this.enabled = true;
        this.cells = LazyKt.lazy(CellGridInitializer.INSTANCE);
        this.patternDrawLookup = LazyKt.lazy(LookupGridInitializer.INSTANCE);
        this.pattern = LazyKt.lazy(PatternListInitializer.INSTANCE);
        // The handler uses the looper of the creating thread, so the proxy must be built on a
        // thread that has one.
        this.handler = new Handler(new ProxyMessageCallback(this));
        addCellToPattern(new PatternCell(0, 0));
        addCellToPattern(new PatternCell(0, 1));
        addCellToPattern(new PatternCell(1, 1));
        addCellToPattern(new PatternCell(2, 1));
    }
}
