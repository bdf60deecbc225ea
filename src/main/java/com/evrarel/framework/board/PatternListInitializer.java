package com.evrarel.framework.board;

import java.util.ArrayList;

/**
 * Gives the pattern an initially empty list, created only on first access.
 */
final class PatternListInitializer extends b.c.b.g<ArrayList<PatternCell>> implements b.c.a.a_2<ArrayList<PatternCell>> {
    public static final PatternListInitializer INSTANCE = new PatternListInitializer();

    PatternListInitializer() {
        super(0);
    }

    @Override
    public final ArrayList<PatternCell> a() {
        return new ArrayList<>();
    }
}
