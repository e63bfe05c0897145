/*
 * Measures AutoRecyclerView at exact widths and reads the span count of its staggered layout
 * manager, showing that measuring recomputes the columns from the width and the configured column
 * width.
 */
package com.evvivan.wifipassword.view;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;

import com.evvivan.wifipassword.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AutoRecyclerViewTest {

    private static int spansAt(AutoRecyclerView view, int width) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        return view.getStaggeredLayoutManager().getSpanCount();
    }

    @Test
    public void columnCountFollowsTheWidthAndColumnWidth() {
        // The main screen's list asks for columns of 300dp, 300 px on this screen.
        AutoRecyclerView grid = (AutoRecyclerView) LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.activity_main, null);
        // 1000 px with 300 px columns gives 3 columns; 200 px, narrower than one column, still
        // gives 1.
        assertEquals(3, spansAt(grid, 1000));
        assertEquals(1, spansAt(grid, 200));

        // Built in code with no column width attribute, the view stays at one column even at 350
        // px.
        assertEquals(1, spansAt(new AutoRecyclerView(RuntimeEnvironment.getApplication()), 350));
    }
}
