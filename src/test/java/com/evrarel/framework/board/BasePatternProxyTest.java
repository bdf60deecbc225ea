/*
 * Checks the proxy's geometry on a PatternView laid out at 330 by 330 with padding 15, so each
 * square is 100 pixels and cell centres sit at 65, 165 and 265. The tests cover hit boundaries,
 * cells added on a jump, range checks on getCell and the measured size.
 */
package com.evrarel.framework.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.view.View.MeasureSpec;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the board rests on: hit areas, cells jumped over, the cell range and the measure. */
@RunWith(RobolectricTestRunner.class)
public class BasePatternProxyTest {
    private PatternView view;
    private BasePatternProxy proxy;

    /** Padding 15 on 330 gives squares of 100, so column 1's hit area spans 135 to 195. */
    @Before
    public void setUp() {
        view = new PatternView(RuntimeEnvironment.getApplication());
        view.setPadding(15, 15, 15, 15);
        view.layout(0, 0, 330, 330);
        proxy = view.getProxy();
    }

    @Test
    public void onlyTheCentralSixtyPercentOfASquareIsHit() {
        // Column 1's square spans 115 to 215 and its central 60% runs from 135 to 195, so 134.5
        // falls in the margin and 135.5 falls inside.
        assertEquals(-1, proxy.getColumnAt(134.5f));
        assertEquals(1, proxy.getColumnAt(135.5f));
        assertEquals(1, proxy.getColumnAt(194.5f));
        assertEquals(-1, proxy.getColumnAt(195.5f));
        assertEquals(-1, proxy.getRowAt(34.5f));
        assertEquals(0, proxy.getRowAt(35.5f));
        assertEquals(2, proxy.getRowAt(294.5f));
        // 330 lies past the content edge at 315, outside every row.
        assertEquals(-1, proxy.getRowAt(330f));
    }

    @Test
    public void aCellJumpedOverIsAddedFirstButAKnightsMoveAddsNone() {
        proxy.reset();
        proxy.updateSelection(65, 65);
        // The line from 00 to 22 passes through the centre of 11, which is added before 22.
        proxy.updateSelection(265, 265);
        assertEquals(" 00 11 22", PatternViewTest.cells(proxy.getPattern()));
        // No cell centre lies on the line from 22 to 01, so only 01 is added.
        proxy.updateSelection(165, 65);
        assertEquals(" 00 11 22 01", PatternViewTest.cells(proxy.getPattern()));
        proxy.reset();
        proxy.updateSelection(65, 65);
        proxy.updateSelection(265, 165);
        assertEquals(" 00 12", PatternViewTest.cells(proxy.getPattern()));
    }

    @Test
    public void cellsOutsideTheGridThrow() {
        assertEquals("row must be in range 0-2",
                assertThrows(IllegalArgumentException.class, () -> proxy.getCell(3, 0)).getMessage());
        assertEquals("column must be in range 0-2",
                assertThrows(IllegalArgumentException.class, () -> proxy.getCell(0, -1)).getMessage());
    }

    @Test
    public void measuresSquareOnTheSmallerSide() {
        view.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(200, MeasureSpec.AT_MOST));
        assertEquals(200, view.getMeasuredWidth());
        assertEquals(200, view.getMeasuredHeight());
        // Unspecified specs keep the 4 x 76dp minimum.
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // At Robolectric's default density of 1 the minimum is 304 pixels, and because neither
        // spec sets a limit, both sides take it.
        assertEquals(304, view.getMeasuredWidth());
        assertEquals(304, view.getMeasuredHeight());
    }
}
