/*
 * Exercises two UI helpers inside a Robolectric activity. The first test lays out a 100-row list
 * with a SmoothLinearLayoutManager. It then advances the main looper's fake clock to watch
 * smoothScrollToPosition pass through intermediate rows and settle with the target visible. The
 * second test shows a dialog, places its content at a known rectangle and feeds synthetic touches
 * to an OutsideTouchListener. Touches inside must be left alone, while touches outside must be
 * consumed and close the dialog.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.dialog.OutsideTouchListener;
import app.ui.scroll.SmoothLinearLayoutManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UiHelpersTest {

    @Test
    public void layoutManagerScrollsSmoothlyToAFarPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recycler = new RecyclerView(activity);
        SmoothLinearLayoutManager manager = new SmoothLinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        recycler.setLayoutManager(manager);
        recycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                // Fixed 50-pixel rows in a 500-pixel-high list show about ten rows, so position 80
                // starts far off screen and needs a long scroll.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("row " + position);
            }

            @Override
            public int getItemCount() {
                return 100;
            }
        });
        activity.setContentView(recycler, new ViewGroup.LayoutParams(400, 500));
        // Idling the paused main looper runs the pending layout pass, so rows are attached before
        // any visible positions are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, manager.findFirstVisibleItemPosition());

        recycler.smoothScrollToPosition(80);
        assertTrue(manager.isSmoothScrolling());
        // Advancing only 100 ms catches the scroll in flight: the list has moved past row 0 but
        // has not yet reached row 80.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        int midway = manager.findFirstVisibleItemPosition();
        assertTrue(midway > 0 && midway < 80);
        // Five seconds gives the scroller time to finish, after which row 80 must fall between the
        // first and last visible positions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(manager.isSmoothScrolling());
        assertTrue(manager.findLastVisibleItemPosition() >= 80 && manager.findFirstVisibleItemPosition() <= 80);
    }

    /**
     * Builds a single-pointer event stamped with the current uptime as both down and event time,
     * with no meta state.
     */
    static MotionEvent touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    @Test
    public void outsideTouchReachesTheDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(new FrameLayout(activity), new ViewGroup.LayoutParams(200, 100));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        View decor = dialog.getWindow().getDecorView();
        View content = decor.findViewById(android.R.id.content);
        // Puts the content at 10..210 by 10..110 in decor coordinates, so (50, 50) lands inside it
        // and (300, 300) lands outside.
        content.layout(10, 10, 210, 110);
        OutsideTouchListener listener = new OutsideTouchListener(dialog, new Rect(0, 0, 0, 0));
        decor.setOnTouchListener(listener);

        assertFalse(listener.onTouch(decor, touch(MotionEvent.ACTION_UP, 50, 50)));
        assertTrue(dialog.isShowing());
        // A touch outside the content is consumed, and with cancel-on-touch-outside enabled the
        // dialog stops showing.
        assertTrue(listener.onTouch(decor, touch(MotionEvent.ACTION_UP, 300, 300)));
        assertFalse(dialog.isShowing());
    }
}
