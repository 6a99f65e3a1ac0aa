/*
 * Taps every tile of the home grid with real touch events and checks, in grid order, which screen
 * each one starts, then taps empty space and expects nothing to start.
 */
package com.welrabex.lazychathelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    /**
     * DOWN and UP fall at one point 50 ms apart and go to the grid, not the tile, so the grid's
     * own hit testing must find the item; performClick on a tile would skip that path.
     */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void eachTileStartsItsScreenAndEmptySpaceNothing() {
        MenuActivity activity = Robolectric.setupActivity(MenuActivity.class);
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recycler_menu);
        Class<?>[] screens = {MainActivity.class, ScanOCRActivity.class,
                ImageToTextActivity.class, TextToNumberActivity.class};
        // The child count must equal the number of screens, so every tile has to be laid out at
        // once.
        assertEquals(screens.length, grid.getChildCount());
        for (int i = 0; i < screens.length; i++) {
            View tile = grid.getChildAt(i);
            // getX and getY are relative to the grid, the same frame dispatchTouchEvent on the
            // grid uses, so this hits each tile's centre.
            tap(grid, tile.getX() + tile.getWidth() / 2f, tile.getY() + tile.getHeight() / 2f);
            assertEquals(screens[i].getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // The middle of the grid's last pixel row is taken to lie below every tile.
        tap(grid, grid.getWidth() / 2f, grid.getHeight() - 1);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
