/*
 * Drives a PatternView inside a Robolectric Activity, with native graphics so that rendered pixels
 * are real, and checks listener calls, pattern contents and pixel colours. setUp installs a
 * listener that appends one string per call to heard. Pixels are read at cell centres, where
 * drawables lie, and on square borders, where only the path can paint. The board starts with the
 * pattern 00 01 11 21 selected, and several tests rely on that.
 */
package com.evrarel.framework.board;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** One test for each thing the board does, through a PatternView in an Activity as an app uses it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PatternViewTest {
    /**
     * Each value must match a rendered pixel as a whole ARGB int, alpha included.
     */
    private static final int DEFAULT = 0xFF9E9E9E;
    private static final int SELECTED = 0xFF42A5F5;
    private static final int WRONG = 0xFFEF5350;
    private static final int PATH = 0xFF1565C0;
    private static final int PATH_WRONG = 0xFFC62828;

    private Activity activity;
    private PatternView view;
    /**
     * JUnit makes a new instance for each test, so every test starts with an empty list.
     */
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new PatternView(activity);
        activity.setContentView(view);
        // Idling the main looper runs the pending layout pass, so the view has its size before any
        // test reads getSquareWidth.
        shadowOf(Looper.getMainLooper()).idle();
        view.setListener(new BasePatternView.PatternListener() {
            public void onPatternCellAdded(List<PatternCell> list) {
                heard.add("added" + cells(list));
            }

            public void onPatternComplete(List<PatternCell> list) {
                heard.add("complete" + cells(list));
            }

            public void onPatternStart() {
                heard.add("start");
            }

            public void onPatternEnd() {
                heard.add("end");
            }
        });
    }

    /**
     * Each cell becomes a space followed by its row and column digits, so cells 00 and 12 give "
     * 00 12" and an empty list gives an empty string.
     */
    static String cells(List<PatternCell> list) {
        StringBuilder text = new StringBuilder();
        for (PatternCell cell : list) {
            text.append(' ').append(cell.getRow()).append(cell.getColumn());
        }
        return text.toString();
    }

    private float center(int i) {
        // The square width serves both axes; with a width of 100, index 2 maps to 250.
        return view.getSquareWidth() * (i + 0.5f);
    }

    private boolean touch(int action, int row, int column) {
        // Column gives x and row gives y, and the return value shows whether onTouchEvent took the
        // event.
        return view.onTouchEvent(MotionEvent.obtain(0, 0, action, center(column), center(row), 0));
    }

    private Bitmap render() {
        // A new ARGB_8888 bitmap starts fully transparent, so any pixel nothing paints reads 0.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private int cellColour(Bitmap bitmap, int row, int column) {
        return bitmap.getPixel((int) center(column), (int) center(row));
    }

    @Test
    public void showsNineCellsWithTheFourStartingOnesSelected() {
        // The content frame gives exact sizes; the board fills its smaller side.
        View frame = (View) view.getParent();
        int side = Math.min(frame.getWidth(), frame.getHeight());
        assertEquals(side, view.getWidth());
        assertEquals(side, view.getHeight());
        Bitmap bitmap = render();
        for (int row = 0; row <= 2; row++) {
            for (int column = 0; column <= 2; column++) {
                // Row 0's first two cells plus all of column 1 make up the starting pattern 00 01
                // 11 21.
                boolean selected = (row == 0 && column <= 1) || column == 1;
                assertEquals("cell " + row + column, selected ? SELECTED : DEFAULT, cellColour(bitmap, row, column));
            }
        }
    }

    @Test
    public void listenerHearsADrawnPatternAndANewTouchClearsIt() {
        assertTrue(touch(MotionEvent.ACTION_DOWN, 0, 0));
        touch(MotionEvent.ACTION_MOVE, 0, 2);
        touch(MotionEvent.ACTION_MOVE, 0, 0);
        touch(MotionEvent.ACTION_UP, 0, 0);
        touch(MotionEvent.ACTION_DOWN, 2, 2);
        // Moving from 00 to 02 jumps over 01, and each added cell gets its own call. Moving back
        // to 00 adds nothing, and the second down resets without an end notice.
        assertEquals(List.of("added 00", "start", "added 00 01", "added 00 01 02", "complete 00 01 02", "added 22", "start"), heard);
    }

    @Test
    public void cancelClearsTheBoardAndEndsThePattern() {
        touch(MotionEvent.ACTION_DOWN, 1, 0);
        touch(MotionEvent.ACTION_CANCEL, 1, 0);
        assertEquals("end", heard.get(heard.size() - 1));
        assertTrue(view.getProxy().getPattern().isEmpty());
        assertFalse(view.getProxy().getPatternDrawLookup()[1][0]);
        assertFalse(view.getProxy().isTracking());
    }

    @Test
    public void disabledViewOrProxyIgnoresTouches() {
        view.setEnabled(false);
        assertFalse(touch(MotionEvent.ACTION_DOWN, 2, 2));
        view.setEnabled(true);
        view.getProxy().setEnabled(false);
        assertFalse(touch(MotionEvent.ACTION_DOWN, 2, 2));
        // Both refused touches leave the starting pattern as it was and produce no notice.
        assertEquals(" 00 01 11 21", cells(view.getProxy().getPattern()));
        assertTrue(heard.isEmpty());
    }

    @Test
    public void wrongModeRedrawsSelectedCellsAndPathAsWrongUntilReset() {
        view.getProxy().setPathVisible(true);
        // Clearing first makes the next check see only the invalidation caused by setDisplayMode.
        shadowOf(view).clearWasInvalidated();
        view.setDisplayMode(1);
        assertTrue(shadowOf(view).wasInvalidated());
        Bitmap bitmap = render();
        assertEquals(WRONG, cellColour(bitmap, 1, 1));
        assertEquals(DEFAULT, cellColour(bitmap, 1, 2));
        // An x of one square width is the border between columns 0 and 1, outside both drawables,
        // so only the segment from 00 to 01 can paint there.
        assertEquals(PATH_WRONG, bitmap.getPixel((int) view.getSquareWidth(), (int) center(0)));
        view.getProxy().reset();
        assertEquals(0, view.getProxy().getDisplayMode());
    }

    @Test
    public void pathJoinsThePatternUnlessInStealthMode() {
        view.getProxy().setPathVisible(true);
        int between00And01 = (int) view.getSquareWidth();
        int between01And02 = (int) (view.getSquareWidth() * 2);
        Bitmap bitmap = render();
        assertEquals(PATH, bitmap.getPixel(between00And01, (int) center(0)));
        // 02 is not in the pattern, so no segment reaches the border between columns 1 and 2.
        assertEquals(0, bitmap.getPixel(between01And02, (int) center(0)));
        view.getProxy().setStealthMode(true);
        bitmap = render();
        assertEquals(0, bitmap.getPixel(between00And01, (int) center(0)));
        assertEquals(DEFAULT, cellColour(bitmap, 0, 0));
    }

    @Test
    public void completedPatternClearsAfterTwoSecondsUnlessANewOneStarts() {
        touch(MotionEvent.ACTION_DOWN, 0, 0);
        touch(MotionEvent.ACTION_UP, 0, 0);
        // One millisecond short of two seconds the completed pattern remains, and the next
        // millisecond clears it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertEquals(1, view.getProxy().getPattern().size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(view.getProxy().getPattern().isEmpty());

        touch(MotionEvent.ACTION_DOWN, 0, 0);
        touch(MotionEvent.ACTION_UP, 0, 0);
        touch(MotionEvent.ACTION_DOWN, 2, 2);
        // A down before the delay ends leaves the new pattern standing once two seconds have
        // passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(" 22", cells(view.getProxy().getPattern()));
    }

    @Test
    public void addedCellVibratesOnlyWhenEnabled() {
        Vibrator vibrator = activity.getSystemService(Vibrator.class);
        touch(MotionEvent.ACTION_DOWN, 0, 0);
        // Vibration is off by default, so the first added cell does not vibrate.
        assertFalse(shadowOf(vibrator).isVibrating());
        view.getProxy().setVibrateEnabled(true);
        touch(MotionEvent.ACTION_MOVE, 0, 1);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertArrayEquals(new long[]{0L, 1L, 26L, 30L}, shadowOf(vibrator).getPattern());
        // A repeat of -1 plays the vibration pattern once.
        assertEquals(-1, shadowOf(vibrator).getRepeat());
    }
}
