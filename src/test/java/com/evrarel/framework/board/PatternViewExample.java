package com.evrarel.framework.board;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The example: a PatternView in an Activity, a listener that prints each call, and a pattern drawn
 * across the board from the top left corner to the bottom right and up to the top right.
 * Run with: mvn test -Dtest=PatternViewExample
 */
@RunWith(RobolectricTestRunner.class)
public class PatternViewExample {

    @Test
    public void drawAPattern() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PatternView view = new PatternView(activity);
        activity.setContentView(view);
        // Idling runs the pending layout, so getWidth and getSquareWidth are no longer 0 when the
        // touches are built.
        shadowOf(Looper.getMainLooper()).idle();
        view.setListener(new BasePatternView.PatternListener() {
            public void onPatternCellAdded(List<PatternCell> list) {
                System.out.println("onPatternCellAdded" + PatternViewTest.cells(list));
            }

            public void onPatternComplete(List<PatternCell> list) {
                System.out.println("onPatternComplete" + PatternViewTest.cells(list));
            }

            public void onPatternStart() {
                System.out.println("onPatternStart");
            }

            public void onPatternEnd() {
                System.out.println("onPatternEnd");
            }
        });
        // The board starts with cells 00 01 11 21, and the first ACTION_DOWN clears them.
        System.out.println("board " + view.getWidth() + " x " + view.getHeight()
                + ", starting pattern" + PatternViewTest.cells(view.getProxy().getPattern()));
        float square = view.getSquareWidth();
        // Down on (0,0), moves to (1,1) and (2,2), then a jump straight up to (0,2) over (1,2).
        float[][] points = {{0.5f, 0.5f}, {1.5f, 1.5f}, {2.5f, 2.5f}, {2.5f, 0.5f}};
        for (int i = 0; i < points.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            // x is the column and y the row, so {2.5, 0.5} lands on cell 02.
            view.onTouchEvent(MotionEvent.obtain(0, i * 50, action, points[i][0] * square, points[i][1] * square, 0));
        }
        // Expect onPatternComplete 00 11 22 12 02, with 12 reported as added on its own before 02.
        view.onTouchEvent(MotionEvent.obtain(0, 250, MotionEvent.ACTION_UP, 2.5f * square, 0.5f * square, 0));
        // This prints before the looper idles, so the two-second clear has not run yet.
        System.out.println("pattern" + PatternViewTest.cells(view.getProxy().getPattern()));
    }
}
