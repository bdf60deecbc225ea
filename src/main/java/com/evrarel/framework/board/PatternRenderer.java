/*
 * Contract for drawing and resetting: the view's onDraw calls draw, and the delayed message 10
 * calls reset.
 */
package com.evrarel.framework.board;

import android.graphics.Canvas;

public interface PatternRenderer {
    void reset();

    void draw(Canvas canvas);
}
