/*
 * Linear layout manager whose smooth scrolls move at a fixed time per pixel scaled by screen
 * density, which is slower than the default LinearSmoothScroller.
 */
package app.ui.scroll;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SmoothLinearLayoutManager extends LinearLayoutManager {

    public SmoothLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Change the 100.0f value returned to adjust the speed
                return 100.0f / displayMetrics.densityDpi;
            }
        };

        // At 480 dpi the speed is 100 / 480, about 0.21 ms per pixel, so a 1000-pixel scroll takes
        // about 208 ms. The library default of 25 / dpi would take a quarter of that time.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
