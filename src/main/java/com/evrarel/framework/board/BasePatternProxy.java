/*
 * Holds the touch and selection logic behind a 3×3 pattern grid, and leaves drawing, reset and the
 * four touch handlers to subclasses. The owning BasePatternView forwards touch events to
 * onTouchEvent, which dispatches them to onTouchDown, onTouchMove, onTouchUp or onTouchCancel.
 * Subclasses call updateSelection to turn coordinates into cells through getRowAt and getColumnAt,
 * which read square sizes and padding from the view. Each added cell is written both to an ordered
 * pattern list and to a 3×3 lookup grid. notifyPatternComplete schedules a reset 2000 ms later
 * through the handler, and notifyPatternStart and notifyPatternEnd cancel it.
 */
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

public abstract class BasePatternProxy implements PatternRenderer {
    /**
     * Property references for vibrator, cells, patternDrawLookup and pattern, in that order,
     * filled once in the static block.
     */
    static final KProperty[] PROPERTIES;
    public static final Companion Companion;
    private static final long[] DURATIONS;
    /**
     * Only stored and returned here; setDisplayMode also redraws the view.
     */
    private int displayMode;
    private boolean vibrateEnabled;
    private boolean tracking;
    private boolean pathVisible;
    /**
     * Written and read only through the protected setStealthMode and isStealthMode.
     */
    private boolean stealthMode;
    /**
     * Supplies padding, square sizes, its own enabled state and the listener, and is the target of
     * invalidate.
     */
    private final BasePatternView view;
    private final Context context;
    private final Lazy<Vibrator> vibrator;
    /**
     * Starts true; while false, onTouchEvent returns false for every event without calling any
     * handler.
     */
    private boolean enabled;
    /**
     * Lazily built 3×3 grid indexed [row][column]; getCell hands out these same instances each
     * time.
     */
    private final Lazy<PatternCell[][]> cells;
    /**
     * Lazily built 3×3 flags, true for each cell already in the pattern; getSelectableCellAt reads
     * it so that no cell is taken twice.
     */
    private final Lazy<Boolean[][]> patternDrawLookup;
    /**
     * Ordered selected cells, oldest first; updateSelection reads the last entry to find a cell
     * that was jumped over.
     */
    private final Lazy<ArrayList<PatternCell>> pattern;
    /**
     * Carries the delayed message 10 to ProxyMessageCallback, which calls reset.
     */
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
        // Vibrator timings in ms, off and on by turns: no wait, 1 on, 26 off, 30 on.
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
     * Marks the cell in both the lookup grid and the list, as appendCell does, but sends no
     * onPatternCellAdded; only the constructor uses it.
     */
    private final void addCellToPattern(PatternCell patternCell) {
        getPatternDrawLookup()[patternCell.getRow()][patternCell.getColumn()] = true;
        getPattern().add(patternCell);
    }

    /**
     * Example: paddingLeft 10 and square width 100 put the center of column 1 at 10 + 100 + 50 =
     * 160.
     */
    protected float getColumnCenterX(int column) {
        return this.view.getPaddingLeft() + (column * this.view.getSquareWidth()) + (this.view.getSquareWidth() / 2.0f);
    }

    /**
     * Returns the column whose hit band holds x, or -1 for gaps and points outside the grid.
     * Example: padding 10 and square width 100 give hitSize 60 and offset 30, so the bands are
     * 30–90, 130–190 and 230–290; x = 100 falls in a gap and returns -1.
     */
    protected int getColumnAt(float x) {
        float squareWidth = this.view.getSquareWidth();
        // Only the central 60% of each square counts as a hit.
        float hitSize = squareWidth * 0.6f;
        float offset = this.view.getPaddingLeft() + ((squareWidth - hitSize) / 2.0f);
        for (int i = 0; i <= 2; i++) {
            float left = (i * squareWidth) + offset;
            if (x >= left && x <= left + hitSize) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before the cast truncates; for example, 1 dp at
     * density 2.75 gives 3.25, then 3.
     */
    protected final int dpToPx(Context context, float dp) {
        Intrinsics.checkParameterIsNotNull(context, "ctx");
        Resources resources = context.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "ctx.resources");
        return (int) ((dp * resources.getDisplayMetrics().density) + 0.5f);
    }

    /**
     * Unlike getSelectableCellAt, returns the cell even if it is already in the pattern; returns
     * null if either coordinate misses a hit band. The row is tested first, so getColumnAt runs
     * only when the row hits.
     */
    protected PatternCell getCellAt(float x, float y) {
        int rowAt = getRowAt(y);
        if (rowAt < 0) {
            return null;
        }
        int columnAt = getColumnAt(x);
        if (columnAt >= 0) {
            return getCell(rowAt, columnAt);
        }
        return null;
    }

    /**
     * Rejects indices outside 0–2. getCellAt and getSelectableCellAt check for -1 before calling,
     * and the neighbour that updateSelection computes is always row or column 1 when it moves, so
     * it stays in range.
     */
    protected synchronized PatternCell getCell(int row, int column) {
        if (row < 0 || row > 2) {
            throw new IllegalArgumentException("row must be in range 0-2");
        } else if (column < 0 || column > 2) {
            throw new IllegalArgumentException("column must be in range 0-2");
        } else {
            return getCells()[row][column];
        }
    }

    /**
     * Writes the cell to both structures and then passes the whole list to the listener. There is
     * no check for a duplicate here; updateSelection filters out used cells before it calls this.
     */
    protected void appendCell(PatternCell patternCell) {
        Intrinsics.checkParameterIsNotNull(patternCell, "newCell");
        getPatternDrawLookup()[patternCell.getRow()][patternCell.getColumn()] = true;
        getPattern().add(patternCell);
        notifyCellAdded();
    }

    /**
     * Only stored; onTouchEvent checks it together with the view's own enabled state.
     */
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    protected abstract boolean onTouchCancel(MotionEvent motionEvent);

    protected float getRowCenterY(int row) {
        return this.view.getPaddingTop() + (row * this.view.getSquareHeight()) + (this.view.getSquareHeight() / 2.0f);
    }

    /**
     * Same banding as getColumnAt, applied vertically with paddingTop and the square height.
     */
    protected int getRowAt(float y) {
        float squareHeight = this.view.getSquareHeight();
        // Only the central 60% of each square counts as a hit.
        float hitSize = squareHeight * 0.6f;
        float offset = this.view.getPaddingTop() + ((squareHeight - hitSize) / 2.0f);
        for (int i = 0; i <= 2; i++) {
            float top = (i * squareHeight) + offset;
            if (y >= top && y <= top + hitSize) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns null when the point misses a hit band or when the cell is already flagged in the
     * lookup grid, so moving back over a used cell selects nothing.
     */
    protected PatternCell getSelectableCellAt(float x, float y) {
        int rowAt = getRowAt(y);
        if (rowAt < 0) {
            return null;
        }
        int columnAt = getColumnAt(x);
        if (columnAt < 0) {
            return null;
        }
        if (getPatternDrawLookup()[rowAt][columnAt]) {
            return null;
        }
        return getCell(rowAt, columnAt);
    }

    /**
     * Sets every flag in the lookup grid to false; the pattern list is left as it is.
     */
    protected void resetCellStates() {
        for (int row = 0; row <= 2; row++) {
            for (int column = 0; column <= 2; column++) {
                getPatternDrawLookup()[row][column] = false;
            }
        }
    }

    protected final void setStealthMode(boolean stealthMode) {
        this.stealthMode = stealthMode;
    }

    protected abstract boolean onTouchDown(MotionEvent motionEvent);

    /**
     * Adds the free cell under (x, y), returns it, or returns null. A cell that was jumped over in
     * a straight line or a full diagonal is added first, if it is free. Examples: from (0,0) to
     * (0,2) the column change is 2 and the row change 0, so (0,1) goes in first; from (0,0) to
     * (2,2) (1,1) goes in; from (0,0) to (2,1) the row change is 2 but the column change is 1, so
     * nothing is skipped. Vibration follows only an actual addition and depends on vibrateEnabled.
     */
    protected PatternCell updateSelection(float x, float y) {
        PatternCell selectableCellAt = getSelectableCellAt(x, y);
        if (selectableCellAt != null) {
            PatternCell skippedCell = null;
            if (!getPattern().isEmpty()) {
                PatternCell lastCell = getPattern().get(getPattern().size() - 1);
                Intrinsics.checkExpressionValueIsNotNull(lastCell, "pattern[pattern.size - 1]");
                int rowChange = selectableCellAt.getRow() - lastCell.getRow();
                int columnChange = selectableCellAt.getColumn() - lastCell.getColumn();
                int skippedRow = lastCell.getRow();
                int skippedColumn = lastCell.getColumn();
                // A row jump of 2 counts only when the column did not move by exactly 1, which
                // leaves moves such as (0,0) to (2,1) without a middle cell.
                if (Math.abs(rowChange) == 2 && Math.abs(columnChange) != 1) {
                    skippedRow = lastCell.getRow() + (rowChange > 0 ? 1 : -1);
                }
                if (Math.abs(columnChange) == 2 && Math.abs(rowChange) != 1) {
                    skippedColumn = lastCell.getColumn() + (columnChange > 0 ? 1 : -1);
                }
                // When nothing was jumped over, skippedRow/skippedColumn still equal the last
                // cell, which is already selected and so skipped below.
                skippedCell = getCell(skippedRow, skippedColumn);
            }
            // Add the cell that was jumped over, if it is not selected yet.
            if (skippedCell != null && !getPatternDrawLookup()[skippedCell.getRow()][skippedCell.getColumn()]) {
                appendCell(skippedCell);
            }
            appendCell(selectableCellAt);
            vibrate(false);
        }
        return selectableCellAt;
    }

    /**
     * Invalidates the view so that the next draw uses the new mode.
     */
    public final void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
        invalidatePattern();
    }

    public final void setPathVisible(boolean pathVisible) {
        this.pathVisible = pathVisible;
    }

    protected abstract boolean onTouchMove(MotionEvent motionEvent);

    protected final PatternCell[][] getCells() {
        return this.cells.getValue();
    }

    /**
     * Looked up once, on first use; it is null when the context provides no Vibrator, and vibrate
     * checks for that.
     */
    protected final Vibrator getVibrator() {
        return this.vibrator.getValue();
    }

    protected final Context getContext() {
        return this.context;
    }

    public final void setTracking(boolean tracking) {
        this.tracking = tracking;
    }

    protected abstract boolean onTouchUp(MotionEvent motionEvent);

    public final int getDisplayMode() {
        return this.displayMode;
    }

    public final void setVibrateEnabled(boolean vibrateEnabled) {
        this.vibrateEnabled = vibrateEnabled;
    }

    /**
     * Returns the live list, not a copy.
     */
    protected final ArrayList<PatternCell> getPattern() {
        return this.pattern.getValue();
    }

    protected final Boolean[][] getPatternDrawLookup() {
        return this.patternDrawLookup.getValue();
    }

    protected final BasePatternView getView() {
        return this.view;
    }

    protected final boolean isStealthMode() {
        return this.stealthMode;
    }

    /**
     * Passes the four main actions to the subclass handlers only while both this proxy and the
     * view are enabled. Any other action, including multi-pointer ones, returns false, and so does
     * every event while either is disabled.
     */
    public boolean onTouchEvent(MotionEvent motionEvent) {
        Intrinsics.checkParameterIsNotNull(motionEvent, "event");
        if (this.enabled && this.view.isEnabled()) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    return onTouchDown(motionEvent);
                case MotionEvent.ACTION_UP:
                    return onTouchUp(motionEvent);
                case MotionEvent.ACTION_MOVE:
                    return onTouchMove(motionEvent);
                case MotionEvent.ACTION_CANCEL:
                    return onTouchCancel(motionEvent);
            }
        }
        return false;
    }

    /**
     * Vibrates DURATIONS once, with no repeat, when asked to or when vibration is enabled.
     */
    protected void vibrate(boolean force) {
        if (force || this.vibrateEnabled) {
            Vibrator vibrator = getVibrator();
            if (vibrator != null) {
                vibrator.vibrate(DURATIONS, -1);
            }
        }
    }

    /**
     * Default-argument bridge: bit 0 of the mask means force was not given and becomes false; a
     * non-null last argument throws.
     */
    public static void vibrate$default(BasePatternProxy basePatternProxy, boolean force, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: vibrate");
        }
        if ((mask & 1) != 0) {
            force = false;
        }
        basePatternProxy.vibrate(force);
    }

    public final boolean isPathVisible() {
        return this.pathVisible;
    }

    public final boolean isTracking() {
        return this.tracking;
    }

    /**
     * The listener receives the live pattern list itself, so a listener that keeps the list sees
     * all later changes to it.
     */
    protected void notifyCellAdded() {
        BasePatternView.PatternListener listener = this.view.getListener();
        if (listener != null) {
            listener.onPatternCellAdded(getPattern());
        }
    }

    /**
     * Cancels any pending delayed reset, so a pattern started within 2000 ms of the last
     * completion is not cleared while it is being drawn.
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
     * Also cancels any pending delayed reset, so a completion followed by an end keeps the pattern
     * until something else resets it.
     */
    protected void notifyPatternEnd() {
        BasePatternView.PatternListener listener = this.view.getListener();
        if (listener != null) {
            listener.onPatternEnd();
        }
        cancelDelayedClear();
    }

    /**
     * Requests a redraw; the view's onDraw then calls draw on this proxy.
     */
    protected void invalidatePattern() {
        this.view.invalidate();
    }

    /**
     * Removes only message 10 from this handler's queue.
     */
    protected void cancelDelayedClear() {
        this.handler.removeMessages(10);
    }

    public BasePatternProxy(BasePatternView basePatternView) {
        Intrinsics.checkParameterIsNotNull(basePatternView, "view");
        this.view = basePatternView;
        Context context = this.view.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "view.context");
        this.context = context;
        // The lazy members must be assigned before the addCellToPattern calls below, which read
        // both the lookup grid and the list.
        this.vibrator = LazyKt.lazy(new VibratorProvider(this));
        this.enabled = true;
        this.cells = LazyKt.lazy(CellGridInitializer.INSTANCE);
        this.patternDrawLookup = LazyKt.lazy(LookupGridInitializer.INSTANCE);
        this.pattern = LazyKt.lazy(PatternListInitializer.INSTANCE);
        // Handler(Callback) binds to the Looper of the constructing thread and throws if that
        // thread has none.
        this.handler = new Handler(new ProxyMessageCallback(this));
        // The proxy starts with four cells already in the list and flagged in the grid, (0,0),
        // (0,1), (1,1) and (2,1), and no listener is notified of them.
        addCellToPattern(new PatternCell(0, 0));
        addCellToPattern(new PatternCell(0, 1));
        addCellToPattern(new PatternCell(1, 1));
        addCellToPattern(new PatternCell(2, 1));
    }
}
