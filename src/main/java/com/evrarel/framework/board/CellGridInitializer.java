package com.evrarel.framework.board;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazily builds the 3x3 cell grid, each cell holding its own row and column index.
 */
final class CellGridInitializer extends Lambda<PatternCell[][]> implements Function0<PatternCell[][]> {
    public static final CellGridInitializer INSTANCE = new CellGridInitializer();

    CellGridInitializer() {
        super(0);
    }

    @Override
    public final PatternCell[][] invoke() {
        PatternCell[][] grid = new PatternCell[3][];
        for (int i2 = 0; i2 < grid.length; i2++) {
            PatternCell[] rowCells = new PatternCell[3];
            for (int i3 = 0; i3 < rowCells.length; i3++) {
                rowCells[i3] = new PatternCell(i2, i3);
            }
            grid[i2] = rowCells;
        }
        return grid;
    }
}
