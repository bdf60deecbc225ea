package com.evrarel.framework.board;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazily builds the 3x3 selection lookup, every entry starting as false rather than null.
 */
final class LookupGridInitializer extends Lambda<Boolean[][]> implements Function0<Boolean[][]> {
    public static final LookupGridInitializer INSTANCE = new LookupGridInitializer();

    LookupGridInitializer() {
        super(0);
    }

    @Override
    public final Boolean[][] invoke() {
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
