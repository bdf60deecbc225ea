/*
 * Immutable row and column of one grid cell; with no equals, code compares coordinates, not
 * objects.
 */
package com.evrarel.framework.board;

public final class PatternCell {
    private final int row;
    private final int column;

    public PatternCell(int row, int column) {
        this.row = row;
        this.column = column;
    }

    public final int getColumn() {
        return this.column;
    }

    public final int getRow() {
        return this.row;
    }
}
