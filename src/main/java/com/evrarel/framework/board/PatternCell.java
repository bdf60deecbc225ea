package com.evrarel.framework.board;

/**
 * Immutable row and column pair; no range check is made here.
 */
public final class PatternCell {
    private final int row;
    private final int column;

    public PatternCell(int i, int i2) {
        this.row = i;
        this.column = i2;
    }

    public final int getColumn() {
        return this.column;
    }

    public final int getRow() {
        return this.row;
    }
}
