/*
 * Paints a three-by-three pattern board with drawables and colours found by name in a given
 * package, and maps the four touch actions onto a pattern's start, growth, completion or
 * cancelling. draw reads the inherited pattern list, draw lookup, display mode, path flag and
 * stealth flag, and paints the path before the cells so the drawables cover its ends. The tracking
 * flag links the touch handlers: in this class only startOnHit turns it on, and up and cancel act
 * only while it is on.
 */
package com.evrarel.framework.board;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Draws the grid with the app's drawables and path colours, looked up by name, and handles the
 * four touch actions.
 */
public class ResourcePatternProxy extends BasePatternProxy {
    private final Drawable cellDefault;
    private final Drawable cellSelected;
    private final Drawable cellWrong;
    private final int pathColor;
    private final int pathWrongColor;
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ResourcePatternProxy(BasePatternView view, Resources res, String packageName) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(res, "res");
        Intrinsics.checkParameterIsNotNull(packageName, "packageName");
        // Names are resolved once here rather than on every frame; a name absent from the package
        // yields identifier 0, getDrawable then throws Resources.NotFoundException, and the proxy
        // cannot be built.
        this.cellDefault = res.getDrawable(res.getIdentifier("pattern_cell_default", "drawable", packageName), null);
        this.cellSelected = res.getDrawable(res.getIdentifier("pattern_cell_selected", "drawable", packageName), null);
        this.cellWrong = res.getDrawable(res.getIdentifier("pattern_cell_wrong", "drawable", packageName), null);
        this.pathColor = res.getColor(res.getIdentifier("pattern_path", "color", packageName), null);
        this.pathWrongColor = res.getColor(res.getIdentifier("pattern_path_wrong", "color", packageName), null);
        this.pathPaint.setStyle(Paint.Style.STROKE);
        // Round caps let consecutive segments meet cleanly at a shared cell centre.
        this.pathPaint.setStrokeCap(Paint.Cap.ROUND);
        this.pathPaint.setStrokeWidth(dpToPx(getContext(), 4.0f));
    }

    /**
     * The path goes under the cells; in stealth mode no path shows and every cell draws unselected.
     */
    @Override
    public void draw(Canvas canvas) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
        // Only display mode 1 switches cells and path to the wrong variants; any other value draws
        // the normal ones.
        boolean wrong = getDisplayMode() == 1;
        if (isPathVisible() && !isStealthMode()) {
            this.pathPaint.setColor(wrong ? this.pathWrongColor : this.pathColor);
            ArrayList<PatternCell> pattern = getPattern();
            // Starting at index 1 joins each cell to the one before it, so n cells give n - 1
            // segments and zero or one cell draws no line.
            for (int i = 1; i < pattern.size(); i++) {
                PatternCell from = pattern.get(i - 1);
                PatternCell to = pattern.get(i);
                canvas.drawLine(getColumnCenterX(from.getColumn()), getRowCenterY(from.getRow()),
                        getColumnCenterX(to.getColumn()), getRowCenterY(to.getRow()), this.pathPaint);
            }
        }
        // Each drawable fills the cell's hit area, the central 60% of its square.
        float halfWidth = getView().getSquareWidth() * 0.3f;
        // With 100-pixel squares the half size is 30, so a cell centred at 165 gets bounds 135 to
        // 195.
        float halfHeight = getView().getSquareHeight() * 0.3f;
        for (int row = 0; row <= 2; row++) {
            for (int column = 0; column <= 2; column++) {
                Drawable drawable = this.cellDefault;
                if (!isStealthMode() && getPatternDrawLookup()[row][column]) {
                    drawable = wrong ? this.cellWrong : this.cellSelected;
                }
                float x = getColumnCenterX(column);
                float y = getRowCenterY(row);
                drawable.setBounds((int) (x - halfWidth), (int) (y - halfHeight), (int) (x + halfWidth), (int) (y + halfHeight));
                drawable.draw(canvas);
            }
        }
    }

    /**
     * Empties the pattern and the lookup, stops tracking and goes back to display mode 0.
     */
    @Override
    public void reset() {
        // Listener notices are left to the callers: onTouchDown follows this with a hit check, and
        // onTouchCancel follows it with notifyPatternEnd.
        getPattern().clear();
        resetCellStates();
        setTracking(false);
        setDisplayMode(0);
    }

    /**
     * A new touch clears the old pattern first.
     */
    @Override
    protected boolean onTouchDown(MotionEvent motionEvent) {
        Intrinsics.checkParameterIsNotNull(motionEvent, "event");
        reset();
        // updateSelection gives null on a miss; the tests show its cell-added notice arriving
        // before the start notice sent from startOnHit.
        startOnHit(updateSelection(motionEvent.getX(), motionEvent.getY()));
        return true;
    }

    @Override
    protected boolean onTouchMove(MotionEvent motionEvent) {
        Intrinsics.checkParameterIsNotNull(motionEvent, "event");
        // Because startOnHit can also start tracking, a touch that goes down between cells begins
        // the pattern on the first cell a move reaches.
        startOnHit(updateSelection(motionEvent.getX(), motionEvent.getY()));
        return true;
    }

    @Override
    protected boolean onTouchUp(MotionEvent motionEvent) {
        Intrinsics.checkParameterIsNotNull(motionEvent, "event");
        // A touch that never hit a cell leaves tracking off, so lifting it sends no completion.
        if (isTracking()) {
            setTracking(false);
            notifyPatternComplete();
            invalidatePattern();
        }
        return true;
    }

    @Override
    protected boolean onTouchCancel(MotionEvent motionEvent) {
        Intrinsics.checkParameterIsNotNull(motionEvent, "event");
        if (isTracking()) {
            // Reset comes first, so the pattern is already empty when the end notice goes out.
            reset();
            notifyPatternEnd();
        }
        return true;
    }

    /**
     * The first hit of a pattern not yet tracked starts it; every hit redraws.
     */
    private final void startOnHit(PatternCell patternCell) {
        if (patternCell == null) {
            return;
        }
        if (!isTracking()) {
            setTracking(true);
            notifyPatternStart();
        }
        invalidatePattern();
    }
}
