package com.evrarel.framework.board;

/**
 * Lazily builds the 3x3 selection lookup, every entry starting as false rather than null.
 */
final class LookupGridInitializer extends b.c.b.g<Boolean[][]> implements b.c.a.a_2<Boolean[][]> {
    public static final LookupGridInitializer INSTANCE = new LookupGridInitializer();

    LookupGridInitializer() {
        super(0);
    }

    @Override
    public final Boolean[][] a() {
        Boolean[][] grid = new Boolean[3][];
        for (int i2 = 0; i2 < grid.length; i2++) {
            Boolean[] rowFlags = new Boolean[3];
            for (int i3 = 0; i3 < rowFlags.length; i3++) {
                rowFlags[i3] = Boolean.valueOf(false);
            }
            grid[i2] = rowFlags;
        }
        return grid;
    }
}
