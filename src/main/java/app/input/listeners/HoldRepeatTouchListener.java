/*
 * Turns a held touch into repeated clicks. ACTION_DOWN clicks once at once and schedules the
 * runnable, which reposts itself and clicks again until ACTION_UP or ACTION_CANCEL removes it.
 * Both cases return true, so the view's own click handling does not also fire for those events.
 */
package app.input.listeners;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

public final class HoldRepeatTouchListener implements View.OnTouchListener {

    // Delay (ms) before the repeat runnable first fires
    public final int initialDelay = 400;
    /**
     * Gap in milliseconds between repeats once the initial delay has passed.
     */
    public final int repeatInterval = 100;
    // A reference to the real click listener
    public final View.OnClickListener clickListener;

    // Handler for scheduling the repeat runnable
    public final Handler handler = new Handler();
    /**
     * Reposts itself before clicking, so the repeats go on until removeCallbacks runs; a 650 ms
     * hold gives clicks at 0, 400, 500 and 600 ms.
     */
    public final Runnable repeatRunnable = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, repeatInterval);
            clickListener.onClick(pressedView);
        }
    };
    // Track which view is pressed (for setPressed state)
    public View pressedView;

    public HoldRepeatTouchListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Removes any pending repeat before scheduling a new one, so only one chain of
                // repeats ever runs.
                handler.removeCallbacks(repeatRunnable);
                handler.postDelayed(repeatRunnable, initialDelay);
                pressedView = view;
                pressedView.setPressed(true);
                clickListener.onClick(view);
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(repeatRunnable);
                // Clears the pressed look and drops the view reference once the repeats have
                // stopped.
                pressedView.setPressed(false);
                pressedView = null;
                return true;
            default:
                return false;
        }
    }
}
