/*
 * Builds the proxy's 3×3 grid of cells once, on first use, and gives each cell the row and column
 * of its array position.
 */
package com.evrarel.framework.board;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CellGridInitializer extends Lambda<PatternCell[][]> implements Function0<PatternCell[][]> {
    /**
     * Has no state, so one shared instance serves the lazy cells of every proxy.
     */
    public static final CellGridInitializer INSTANCE = new CellGridInitializer();

    CellGridInitializer() {
        super(0);
    }

    /**
     * Example: grid[2][1] holds the cell with row 2 and column 1, which is what getCell(2, 1)
     * returns.
     */
    @Override
    public final PatternCell[][] invoke() {
        PatternCell[][] grid = new PatternCell[3][];
        for (int row = 0; row < grid.length; row++) {
            PatternCell[] rowCells = new PatternCell[3];
            for (int column = 0; column < rowCells.length; column++) {
                rowCells[column] = new PatternCell(row, column);
            }
            grid[row] = rowCells;
        }
        return grid;
    }
}
