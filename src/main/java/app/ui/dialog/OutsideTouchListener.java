/*
 * Lets touches inside a dialog's content view pass through and sends touches outside it to the
 * dialog as a copied event. The content bounds are the content view's position offset by the rect
 * given at construction. An outside ACTION_UP becomes ACTION_OUTSIDE. Below Android P, the copy is
 * instead made an ACTION_DOWN placed just beyond the window's touch slop.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class OutsideTouchListener implements View.OnTouchListener {
    public final int touchSlop;
    public final Dialog dialog;
    public final int left;
    public final int top;

    public OutsideTouchListener(Dialog dialog, Rect rect) {
        this.dialog = dialog;
        left = rect.left;
        top = rect.top;
        final ViewConfiguration vc = ViewConfiguration.get(dialog.getContext());
        touchSlop = vc.getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        View innerView = v.findViewById(android.R.id.content);
        // For example, a rect left of 40 and a content left of 10 with width 200 give x from 50 to
        // 250, so a touch at x 300 is forwarded.
        int left = this.left + innerView.getLeft();
        int right = left + innerView.getWidth();
        int top = this.top + innerView.getTop();
        int bottom = top + innerView.getHeight();
        RectF innerRect = new RectF(left, top, right, bottom);
        if (innerRect.contains(event.getX(), event.getY())) {
            return false; // pass through dialog
        } else {
            MotionEvent copy = MotionEvent.obtain(event);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                copy.setAction(MotionEvent.ACTION_OUTSIDE);
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                /*
                 * Below Android P, report the event as a down placed
                 * just outside the dialog window.
                 */
                copy.setAction(MotionEvent.ACTION_DOWN);
                // This also replaces any ACTION_OUTSIDE set above. With a slop of 16 px the point
                // is (-17, -17), which is outside the window by more than the slop.
                copy.setLocation(-touchSlop - 1, -touchSlop - 1);
            }
            v.performClick();
            return dialog.onTouchEvent(copy);
        }
    }
}
