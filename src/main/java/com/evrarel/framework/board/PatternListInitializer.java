/*
 * Gives each proxy a new, empty, growable list for its ordered pattern, created on first use.
 */
package com.evrarel.framework.board;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

final class PatternListInitializer extends Lambda<ArrayList<PatternCell>> implements Function0<ArrayList<PatternCell>> {
    public static final PatternListInitializer INSTANCE = new PatternListInitializer();

    PatternListInitializer() {
        super(0);
    }

    /**
     * A separate list for each call, so no two proxies share a pattern.
     */
    @Override
    public final ArrayList<PatternCell> invoke() {
        return new ArrayList<>();
    }
}
