/*
 * Builds the proxy's 3×3 selected-cell flags, with every flag false at the start.
 */
package com.evrarel.framework.board;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LookupGridInitializer extends Lambda<Boolean[][]> implements Function0<Boolean[][]> {
    public static final LookupGridInitializer INSTANCE = new LookupGridInitializer();

    LookupGridInitializer() {
        super(0);
    }

    /**
     * Every slot is set to false because a new Boolean array holds nulls, and getSelectableCellAt
     * would throw when it unboxes one.
     */
    @Override
    public final Boolean[][] invoke() {
        Boolean[][] grid = new Boolean[3][];
        for (int row = 0; row < grid.length; row++) {
            Boolean[] rowFlags = new Boolean[3];
            for (int column = 0; column < rowFlags.length; column++) {
                rowFlags[column] = false;
            }
            grid[row] = rowFlags;
        }
        return grid;
    }
}
